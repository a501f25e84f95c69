/*
 * Node value whose text must parse through Range.parse to an int that its Range accepts. When it
 * does not, one error problem names the range's bounds.
 */
package com.drarotix.eclipse.ui.model;

import com.drarotix.util.Range;

import org.dom4j.Node;

public class NumberNodeValue extends NodeValue
{
    private Range _range;

    public NumberNodeValue(Range range, Node node, String name)
    {
        super(node, name);
        setRange(range);
    }

    /**
     * Without a range any number is valid.
     */
    public NumberNodeValue(Node node)
    {
        super(node);
        setRange(Range.UNBOUNDED);
    }

    public Problems getProblems(boolean firstOnly)
    {
        Problems result = new Problems();
        
        String value = get();
        Range range = getRange();

        int nr = 0;
        boolean nan = true;
        // Any exception from parsing leaves nan true, so text such as "abc" gets the same message
        // as an out-of-range number.
        try
        {
            nr = Range.parse(value);
            nan = false;
        }
        catch(Exception e)
        {
        }
        
        // The short-circuit means isValid is never called with the placeholder 0 after a failed
        // parse.
        if(nan || !range.isValid(nr))
            result.add(new Problem(ProblemSeverity.error, getName() + ": Please enter a valid number between " + range.getMin() + " and " + range.getMax()));

        return result;
    }

    public Range getRange()
    {
        return _range;
    }

    protected void setRange(Range range)
    {
        _range = range;
    }
}
