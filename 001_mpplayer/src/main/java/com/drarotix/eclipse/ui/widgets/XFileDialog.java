/*
 * Static helpers open an SWT directory or file dialog that starts in the folder of a given file,
 * and return the chosen path with forward slashes. Both public openers go through openDialog. It
 * sets the starting folder from getParentName and, for a file dialog not styled SWT.OPEN, proposes
 * a file name from getNextFile that does not yet exist on disk.
 */
package com.drarotix.eclipse.ui.widgets;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

public class XFileDialog
{
   public static String openDirectoryDialog(Shell shell, File initialFile)
   {
      return openDialog(new DirectoryDialog(shell), initialFile, null,
                        null);
   }

   public static String openFileDialog(Shell shell,
                                       File initialFile,
                                       int style,
                                       String[] filterExtensions,
                                       String[] filterNames)
   {
      return openDialog(new FileDialog(shell, style), initialFile,
                        filterExtensions, filterNames);
   }

   public static String getParentName(File file)
   {
      // A directory is its own starting folder. For a plain file, or a path that does not exist,
      // isDirectory is false, so the parent is used; that parent is null for a bare name such as
      // "a.mp3", and the method then returns null.
      File parent = file.isDirectory() ? file : file.getParentFile();
      return parent != null ? parent.toString() : null;
   }

   protected static String openDialog(Dialog dlg,
                                      File initialFile,
                                      String[] filterExtensions,
                                      String[] filterNames)
   {
      // Only these two dialog kinds are handled; the casts let the shared code reach the
      // subclass-specific setFilterPath and open.
      DirectoryDialog dd = (dlg instanceof DirectoryDialog ? (DirectoryDialog)dlg
                                                          : null);
      FileDialog fd = (dlg instanceof FileDialog ? (FileDialog)dlg : null);
      String parentName = initialFile != null ? getParentName(initialFile)
                                             : null;
      if (parentName != null)
      {
         if (dd != null)
            dd.setFilterPath(parentName);
         else
            fd.setFilterPath(parentName);
      }
      String result;

      if (dd != null)
         result = dd.open();
      else
      {
         // only propose a fresh file name when saving
         if ((fd.getStyle() & SWT.OPEN) == 0 && initialFile != null)
            fd.setFileName(getNextFile(initialFile).getName());
         if (filterExtensions != null)
            fd.setFilterExtensions(filterExtensions);
         if (filterNames != null)
            fd.setFilterNames(filterNames);
         result = fd.open();
      }

      // open gives null when the user cancels, and that null is passed through. Otherwise
      // backslashes become '/', so C:\music\a.mp3 is returned as C:/music/a.mp3.
      return result != null ? result.replace('\\', '/') : null;
   }

   public static File getNextFile(File file)
   {
      String parent = file.getParent();
      String fileName = file.getName();
      // The extension starts at the first dot, so "live.set.mp3" splits into "live" and
      // ".set.mp3", and a name with no dot gets an empty extension.
      int extPos = fileName.indexOf('.');
      String ext;

      if (extPos != -1)
      {
         ext = fileName.substring(extPos, fileName.length());
         fileName = fileName.substring(0, extPos);
      }
      else
         ext = "";
      File result = file;
      int i = 1;

      // If the given file does not exist, it is returned unchanged. Otherwise numbering counts up
      // from 1 until a free name is found; with song.mp3 and song (1).mp3 present, the result is
      // song (2).mp3 in the same folder.
      while (result.exists())
      {
         result = new File(parent, new StringBuffer(String.valueOf(fileName))
            .append(" (")
            .append(i)
            .append(")")
            .append(ext)
            .toString());
         ++i;
      }

      return result;
   }
}
