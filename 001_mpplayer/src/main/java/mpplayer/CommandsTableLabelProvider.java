/*
 * Labels a two-column command table: column 0 shows the key to press, column 1 shows the command's
 * info text, and no column has an image.
 */
package mpplayer;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class CommandsTableLabelProvider extends LabelProvider implements ITableLabelProvider
{
   public CommandsTableLabelProvider()
   { super();
   }

   public Image getColumnImage(Object element, int columnIndex)
   { return null;
   }

   public String getColumnText(Object element, int columnIndex)
   {
      Command cmd = (Command)element;
      // getKey is read for every column, so an unset key prints its warning even when only the
      // info column is drawn.
      char key = cmd.getKey();
      String text;

      // Some commands show fixed or extra key names: home with key 'h' shows "h, Home", play
      // always shows "Space", and jump to marker shows "0 - 9".
      if (columnIndex == 0)
         if (cmd.isJumpToMarker())
            text = "0 - 9";
         else if (cmd.isBackToLastMarker())
            text = new StringBuffer(String.valueOf(key)).append(", Back").toString();
         else if (cmd.isPlay())
            text = "Space";
         else if (cmd.isHome())
            text = new StringBuffer(String.valueOf(key)).append(", Home").toString();
         else
            text = String.valueOf(key);
      else
         text = cmd.getInfo();
      return text;
   }
}
