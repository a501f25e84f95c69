/*
 * Copies one stream into another through a 2048-byte buffer, then flushes and closes the output;
 * the input stays open for the caller.
 */
package com.drarotix.io;

import java.io.InputStream;
import java.io.OutputStream;

public class Io
{
    public static void copy(InputStream from, OutputStream to)
    {
        try
        {
            final int nMax = 2048;
            byte[] buf = new byte[nMax];
            for( int nRead = -1; ((nRead = from.read( buf, 0, nMax )) != -1); ) to.write( buf, 0, nRead );

            to.flush();
            to.close();
        }
        catch( Exception e )
        {
            // Any read, write or flush failure is rethrown wrapped in IoException.
            throw new IoException(e);
        }
        finally
        {
            try
            {
                to.close();
            }
            catch( Exception ignored )
            {  }
        } // end try
    } // end method
}
