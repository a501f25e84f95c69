package com.drarotix.xml;

/**
 * Thrown when a document cannot be read, written or searched.
 */
public class XmlException extends com.drarotix.lang.RuntimeException
{
    public XmlException(String message)
    {
        super( message );
    } // end ctor

    public XmlException(Throwable cause)
    {
        super( cause );
    } // end ctor
}
