/*
 * IoException that carries the missing file; the one-argument form writes a default message with
 * the path as given, not made absolute.
 */
package com.drarotix.io;

import java.io.File;

public class FileNotFoundException extends IoException
{
    public FileNotFoundException(File file)
    {
        this(file, new StringBuffer("file not found: '").append(file).append("'").toString());
    } // end ctor

    public FileNotFoundException(File file, String message)
    {
        super(file, message);
    } // end ctor
} // end class
