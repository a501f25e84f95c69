/*
 * Thrown by XFile.delete when File.delete returns false; the message quotes the absolute path.
 */
package com.drarotix.io;

import java.io.File;

public class CannotDeleteFileException extends RuntimeException
{
    public CannotDeleteFileException(File file)
    {
        super(new StringBuffer("cannot delete file: '").append(file.getAbsolutePath()).append("'").toString());
    }
}
