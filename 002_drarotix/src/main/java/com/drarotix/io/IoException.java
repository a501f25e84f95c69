/*
 * Exception for I/O failures that may name the file involved; when it is built from a cause,
 * getFile returns null.
 */
package com.drarotix.io;

import java.io.File;

public class IoException extends com.drarotix.lang.RuntimeException
{
    public IoException(File file, String message)
    {
        super( message );
        setFile( file );
    } // end ctor

    public IoException(Throwable e)
    {
        super( e );
    } // end ctor

    public File getFile()
    {
        return _file;
    } // end method

    protected void setFile(File file)
    {
        _file = file;
    } // end method

    private File _file;
}
