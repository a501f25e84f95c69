/*
 * Feeds a table viewer with every command from Command.getAll, in that fixed order, whatever the
 * viewer input is.
 */
package mpplayer;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class CommandsTableContentProvider implements IStructuredContentProvider
{
   public CommandsTableContentProvider()
   { super();
   }

   public void dispose()
   {
   }

   /**
    * Each call builds a new array from the shared list.
    */
   public Object[] getElements(Object input)
   { return Command.getAll().toArray(new Command[0]);
   }

   public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
   {
   }
}
