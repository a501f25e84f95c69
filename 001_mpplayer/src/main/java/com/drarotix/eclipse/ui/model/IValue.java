package com.drarotix.eclipse.ui.model;

/**
 * A named string value that a ModelControlBinding reads from and writes to its control.
 */
public interface IValue
{
    public String get();

    public void set(String value);

    /**
     * Returns the name identifying this value
     */
    public String getName();

    /**
     * Queries if a value is valid
     * @param firstOnly If true, the search may stop after the first problem found.
     * @return The problems found, each with a particular severity and its description.
     */
    public Problems getProblems(boolean firstOnly);
    /**
     * NodeValue treats a value as valid when a first-only problem search finds nothing.
     */
    public boolean isValid();
}
