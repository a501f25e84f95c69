/*
 * Node value holding a boolean as text, for which any text passes validation.
 */
package com.drarotix.eclipse.ui.model;

import org.dom4j.Node;

public class BooleanNodeValue extends NodeValue
{
    public BooleanNodeValue(Node node)
    {
        super(node);
    }

    public BooleanNodeValue(Node node, String name)
    {
        super(node, name);
    }

    /**
     * Always returns empty problems list
     * @see com.drarotix.eclipse.ui.model.IValue#getProblems(boolean)
     */
    public Problems getProblems(boolean firstOnly)
    {
        // Reports no problem for any text, even text that is not a boolean, whatever firstOnly is.
        return Problems.EMPTY_LIST;
    }
}
