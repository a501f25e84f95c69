package com.drarotix.lang;

/**
 * Base of the library's unchecked exceptions.
 */
public class RuntimeException extends java.lang.RuntimeException
{
    public RuntimeException()
    {
        super();
    } // end ctor

    public RuntimeException(String message)
    {
        super( message );
    } // end ctor

    public RuntimeException(Throwable cause)
    {
        super( cause );
    } // end ctor

    public RuntimeException(String message, Throwable cause)
    {
        super( message, cause );
    } // end ctor
}
