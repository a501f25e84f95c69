/*
 * Feeds every byte of a stream into a CRC16 and returns its value as a decimal string.
 */
package com.drarotix.util;

import java.io.InputStream;

import sun.misc.CRC16;

public class XCrc16
{
  public static String getInputStreamCRC( CRC16 crc16, InputStream inputStream )
  {
    try
    {

      byte b[] = new byte[ 1024 ];
      int nRead = 0;

      while ( ( nRead = inputStream.read( b ) ) != -1 )
      {
        for ( int i = 0; i < nRead; i++ )
        {
          crc16.update( b[ i ] );
        }
      }

      return String.valueOf( crc16.value );
    }
    catch ( Exception e )
    {
      // Any read failure is rethrown wrapped in UtilException.
      throw new UtilException( e );
    }
  }

}
