/*
 * Node value that is invalid when its text is null or empty.
 */
package com.drarotix.eclipse.ui.model;

import org.dom4j.Node;

public class NonEmptyNodeValue extends NodeValue
{
    public NonEmptyNodeValue(Node node)
    {
        super(node);
    }

    public NonEmptyNodeValue(Node node, String name)
    {
        super(node, name);
    }

    public Problems getProblems(boolean firstOnly)
    {
        Problems result = new Problems();

        String value = get();
        // Only zero length counts as empty, so a single space passes. With the name "Title", an
        // empty node gives "Title must not be empty"; firstOnly needs no check because there is at
        // most one problem.
        if(value == null || value.length() == 0)
            result.add(new Problem(ProblemSeverity.error, getName() + " must not be empty"));

        return result;
    }
}
