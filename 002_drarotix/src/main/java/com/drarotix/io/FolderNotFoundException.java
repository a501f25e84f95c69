/*
 * Same as FileNotFoundException, but its message reads folder not found; getFile still returns the
 * folder.
 */
package com.drarotix.io;

import java.io.File;

public class FolderNotFoundException extends FileNotFoundException
{
    public FolderNotFoundException(File folder)
    {
        super( folder, new StringBuffer("folder not found: '").append(folder).append("'").toString() );
    } // end ctor
} // end class
