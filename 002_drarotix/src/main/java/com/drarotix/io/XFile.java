package com.drarotix.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.channels.FileChannel;

public class XFile
{
    public static boolean accept(File file, IFileVisitor v)
    {
        return accept( file, v, null );
    } // end method

    /**
     * This walks depth first, visiting a folder before its children. The walk stops as soon as any
     * visit returns false, and that false is the result. A folder whose own visit returns false is
     * not entered. A folder that cannot be listed is walked as empty.
     */
    public static boolean accept(File file, IFileVisitor v, Object param)
    {
        boolean result = v.visit( file, param );

        if( result && file.isDirectory() )
        {
            File[] kids = file.listFiles();

            for( int i = 0, n = (kids == null ? 0 : kids.length); (i < n) && result; i++ )
            {
                if( !(result = accept( kids[i], v, param )) )
                {
                    break;
                } // end if
            } // end for
        } // end if

        return result;
    } // end method

    public static String getContents(File file)
    {
        BufferedReader reader = null;

        try
        {
            int len = (int)file.length();
            char[] buf = new char[len];
            reader = new BufferedReader( new FileReader( file ) );
            // the byte length is an upper bound for the char count
            int count = 0;
            // One read may return fewer chars than asked, so this repeats until end of stream or a
            // full buffer.
            int nRead;
            while( count < len && (nRead = reader.read( buf, count, len - count )) != -1 ) count += nRead;
            reader.close();
            return new String( buf, 0, count );
        }
        catch( Exception e )
        {
            throw new IoException(e);
        }
        finally
        {
            try
            {
                if( reader != null ) reader.close();
            }
            catch( Exception ignored )
            { }
        } // end try
    } // end method

    /**
     * This overwrites any existing file and writes in the platform default charset.
     */
    public static void setContents(File file, String contents)
    {
        FileWriter writer = null;
        try
        {
            writer = new FileWriter(file);
            writer.write(contents);
        }
        catch(Exception e)
        {
            throw new IoException(e);
        }
        finally
        {
            if (writer != null)
            {
                try
                {
                    writer.close();
                }
                catch(Exception ignoreClose)
                {}
            } // end if
        } // end try
    } // end method

    /**
     * Only the last extension is cut: "a.tar.gz" gives "a.tar".
     */
    public static String getLocalName(String name)
    {
        int pos = name.lastIndexOf('.');

        if( pos != -1 ) name = name.substring( 0, pos ); // cut any extension

        return name;
    } // end method

    /**
     * Missing parent folders are created too. The argument is returned for chaining.
     */
    public static File createFolder(File folder)
    {
        if( folder.exists() == false ) folder.mkdirs();
        return folder;
    } // end method

    /**
     * Unlike File.delete(), a failure throws instead of returning false. A non-empty folder cannot
     * be deleted this way.
     */
    public static void delete(File file)
    {
        if( file.delete() == false ) throw new CannotDeleteFileException(file);
    } // end method

    /**
     * The name splits at the first dot, so "a.tar.gz" gives "tar.gz".
     */
    public static String getExtension(String name)
    {
        int pos = name.indexOf('.');

        String result =
                ( pos != -1 ) ?
                ( name.substring( pos + 1 ) ) :
                ( name );

        return result;
    } // end method

    /**
     * This overwrites dest, creating its missing parent folders first.
     */
    public static void copy(File src, File dest)
    {
        FileChannel srcChannel = null;
        FileChannel destChannel = null;

        try
        {
            // if not exist, create destination directory
            File destParent = dest.getParentFile();
            if (destParent != null && destParent.exists() == false)
            {
                destParent.mkdirs();
            } // end if

            srcChannel = new FileInputStream(src).getChannel();
            destChannel = new FileOutputStream(dest).getChannel();
            // One transfer may move fewer bytes than asked (at most 2 GB on Linux), so it repeats
            // until all is moved or nothing more comes.
            long size = srcChannel.size(), moved = 1;
            for (long done = 0; done < size && moved > 0; done += moved)
            {
                moved = srcChannel.transferTo(done, size - done, destChannel);
            } // end for
        }
        catch(Exception e)
        {
            throw new IoException(e);
        }
        finally
        {
            try
            {
                if (srcChannel != null) srcChannel.close();
            }
            catch(Exception ignoreClose) {}

            try
            {
                if (destChannel != null) destChannel.close();
            }
            catch(Exception ignoreClose) {}
        } // end try
    } // end method

    /**
     * file must lie under ancestor. One leading separator is dropped, e.g. "/a/b/c.txt" under "/a"
     * gives "b/c.txt".
     */
    public static String getPath(File file, File ancestor)
    {
        String filePath = file.getAbsolutePath();
        String result = filePath.substring(ancestor.getAbsolutePath().length(), filePath.length());

        if (result.startsWith("/") || result.startsWith("\\"))
        {
            result = result.substring(1);
        }  // end if

        return result;
    } // end method

}
