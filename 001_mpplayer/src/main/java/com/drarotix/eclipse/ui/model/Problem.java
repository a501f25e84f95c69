/*
 * Pairs a ProblemSeverity with a message; the setters are protected, so outside the package a
 * problem can only be read once built.
 */
package com.drarotix.eclipse.ui.model;

public class Problem
{
    /**
     * Shared marker for no problem, with empty text, used by status updates when the problem list
     * is empty.
     */
    public static final Problem NONE = new Problem(ProblemSeverity.none, "");

    private ProblemSeverity _severity;

    private String _text;

    public Problem(ProblemSeverity severity, String text)
    {
        setSeverity(severity);
        setText(text);
    }

    public ProblemSeverity getSeverity()
    {
        return _severity;
    }

    protected void setSeverity(ProblemSeverity severity)
    {
        _severity = severity;
    }

    public String getText()
    {
        return _text;
    }

    protected void setText(String text)
    {
        _text = text;
    }
}
