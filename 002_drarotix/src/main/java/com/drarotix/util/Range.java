package com.drarotix.util;

import com.drarotix.lang.XString;

public class Range
{
    public static int UNBOUNDED_MIN = Integer.MIN_VALUE;
    public static int UNBOUNDED_MAX = Integer.MAX_VALUE;

    private int _min;
    private int _max;
    /** if true, _min is the lowest value, otherwise _min+1 */
    private boolean _minIncl;
    /** if true, _max is the highest value, otherwise _max-1 */
    private boolean _maxIncl;
    /**
     * Must stay after UNBOUNDED_MIN and UNBOUNDED_MAX. Static fields initialize in textual order,
     * so moving it earlier would build the range from 0 and 0.
     */
    public static final Range UNBOUNDED = new Range( UNBOUNDED_MIN, UNBOUNDED_MAX );

    /**
     * Creates a new Range instance
     *
     * @param min       The lower boundary of this range
     * @param minIncl   if true, min itself is part of this range
     * @param max       The upper boundary of this range
     * @param maxIncl   if true, max itself is part of this range
     *
     */
    public Range( int min, boolean minIncl, int max, boolean maxIncl )
    {
        setMin( min );
        setMinIncl( minIncl );
        setMax( max );
        setMaxIncl( maxIncl );
    }

    public Range( int min, int max )
    {
        this( min, true, max, true );
    }

    /**
     * Compares against the effective bounds, e.g. Range(1, false, 5, false) accepts 2 through 4.
     */
    public boolean isValid( int number )
    {
        if ( number >= getMin() && number <= getMax() )
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Returns the max.
     * _max is returned, if _maxIncl is true, otherwise _max-1 is returned.
     *
     * @return int the max
     */
    public int getMax()
    {
        int max = _max;

        if ( !getMaxIncl() )
        {
            // An exclusive max of Integer.MIN_VALUE wraps around to Integer.MAX_VALUE; getMin
            // wraps the same way for an exclusive Integer.MAX_VALUE.
            max--;
        }
        return max;
    }

    /**
     * Returns the min.
     * _min is returned, if _minIncl is true, otherwise _min+1 is returned.
     *
     * @return int the min
     */
    public int getMin()
    {
        int min = _min;

        if ( !getMinIncl() )
        {
            min++;
        }
        return min;
    }

    /**
     * Returns the minIncl.
     *
     * @return boolean
     */
    public boolean getMinIncl()
    {
        return _minIncl;
    }

    /**
     * Sets the max.
     *
     * @param max The max to set
     */
    protected void setMax( int max )
    {
        _max = max;
    }

    /**
     * Sets the min.
     *
     * @param min The min to set
     */
    protected void setMin( int min )
    {
        _min = min;
    }

    /**
     * Sets the minIncl.
     *
     * @param minIncl The minIncl to set
     */
    protected void setMinIncl( boolean minIncl )
    {
        _minIncl = minIncl;
    }

    /**
     * Returns the maxIncl.
     *
     * @return boolean
     */
    public boolean getMaxIncl()
    {
        return _maxIncl;
    }

    /**
     * Sets the maxIncl.
     *
     * @param maxIncl The maxIncl to set
     */
    protected void setMaxIncl( boolean maxIncl )
    {
        _maxIncl = maxIncl;
    }

    public static int parse( String s )
    {
        int n = 0;

        // Checked first, so any string XString.isSet rejects means no upper limit. "-" means no
        // lower limit, and anything else must parse as an int or NumberFormatException is thrown.
        if ( isUnboundedMax( s ) )
        {
            n = UNBOUNDED_MAX;
        }
        else if ( isUnboundedMin( s ) )
        {
            n = UNBOUNDED_MIN;
        }
        else
        {
            n = Integer.parseInt( s );
        }

        return n;
    }

    public static boolean isUnboundedMin( String s )
    {
        return "-".equals( s );
    }

    public static boolean isUnboundedMin( int value )
    {
        if ( value == UNBOUNDED_MIN )
        {
            return true;
        }
        return false;
    }

    public static boolean isUnboundedMax( String s )
    {
        return !XString.isSet( s );
    }

    public static boolean isUnboundedMax( int value )
    {
        if ( value == UNBOUNDED_MAX )
        {
            return true;
        }
        return false;
    }
}
