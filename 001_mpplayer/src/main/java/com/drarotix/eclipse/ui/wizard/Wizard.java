/*
 * A JFace wizard base whose finish runs the subclass's doFinish in the container's progress
 * runner, on a forked thread with no cancel, and shows an error dialog when doFinish throws.
 */
package com.drarotix.eclipse.ui.wizard;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class Wizard extends org.eclipse.jface.wizard.Wizard
{
   public boolean performFinish()
   {
      IRunnableWithProgress op = new IRunnableWithProgress()
      { public void run(IProgressMonitor monitor)
         throws InvocationTargetException
         { try
            { doFinish(monitor);
            }
            finally
            { monitor.done();
            }
         }
      };
      boolean ok;

      try
      { getContainer().run(true, false, op);
         ok = true;
      }
      catch (Exception e)
      {
         ok = false;
         // Only failures thrown from doFinish arrive wrapped in InvocationTargetException and get
         // a dialog; an InterruptedException just makes the method return false with no message.
         if (e instanceof InvocationTargetException)
         {
            Throwable realException = ((InvocationTargetException)e).getTargetException();
            MessageDialog.openError(getShell(), getWindowTitle(), realException.getMessage());
         }
      }
      return ok;
   }

   /**
    * Subclass hook. With fork true it runs off the UI thread, and the monitor's done is called
    * after it even if it throws.
    */
   public void doFinish(IProgressMonitor monitor)
   {
   }
}
