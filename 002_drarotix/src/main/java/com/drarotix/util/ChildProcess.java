package com.drarotix.util;

import java.io.InputStream;

/**
 * Runs a command (cmd[0], the rest its arguments) as a child process and waits for it. What the
 * child writes to its error output is copied into the System.err current at run time.
 */
public class ChildProcess
{
    public ChildProcess(String[] cmd)
    {
        _cmd = cmd;
    } // end ctor

    public void run()
    {
        try
        {
            Process process = new ProcessBuilder( _cmd ).redirectOutput( ProcessBuilder.Redirect.DISCARD ).start();
            InputStream err = process.getErrorStream();
            err.transferTo( System.err );
            System.err.flush();
            process.waitFor();
        }
        catch( Exception e )
        {
            throw new UtilException( e );
        }
    } // end method

    private String[] _cmd;
}
