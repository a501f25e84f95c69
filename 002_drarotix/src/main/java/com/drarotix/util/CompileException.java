package com.drarotix.util;

/**
 * Thrown by Javac when the compiler reports errors: the message is the compiler's error output,
 * file and line are taken from its first line (line -1 when none could be read).
 */
public class CompileException extends com.drarotix.lang.RuntimeException
{
    public CompileException(String err, String file, int line)
    {
        super( err );
        _file = file;
        _line = line;
    } // end ctor

    public String getFile()
    {
        return _file;
    } // end method

    public int getLine()
    {
        return _line;
    } // end method

    private String _file;
    private int _line;
}
