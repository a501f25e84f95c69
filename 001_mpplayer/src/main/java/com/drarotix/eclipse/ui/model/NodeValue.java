/*
 * IValue kept as the text of a dom4j node. Subclasses supply validation through getProblems, and
 * isValid reduces that to yes or no. The node must be set before get and set are called, and
 * before getName is called without an explicit name.
 */
package com.drarotix.eclipse.ui.model;

import org.dom4j.Node;

public abstract class NodeValue implements IValue
{
    private Node _node;

    private String _name;

    public NodeValue(Node node, String name)
    {
        setNode(node);
        setName(name);
    }

    public NodeValue(Node node)
    {
        this(node, null);
    }

    public Node getNode()
    {
        return _node;
    }

    public void setNode(Node node)
    {
        _node = node;
    }

    public String get()
    {
        return getNode().getText();
    }

    public void set(String value)
    {
        getNode().setText(value);
    }

    public String getName()
    {
        // Falls back to the node's own name when none was given, so messages built from getName
        // still carry a label.
        return (hasName() ? _name : getNode().getName());
    }

    public void setName(String name)
    {
        _name = name;
    }

    public boolean hasName()
    {
        if(_name != null)
            return true;
        else
            return false;
    }

    public boolean isValid()
    {
        // First-only mode is enough, since one problem already makes the value invalid.
        return getProblems(true).isEmpty();
    }
}
