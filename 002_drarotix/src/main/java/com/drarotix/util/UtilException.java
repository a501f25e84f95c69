package com.drarotix.util;

/**
 * Wraps a failure inside one of the utilities.
 */
public class UtilException extends com.drarotix.lang.RuntimeException
{
    public UtilException(Throwable cause)
    {
        super( cause );
    } // end ctor
}
