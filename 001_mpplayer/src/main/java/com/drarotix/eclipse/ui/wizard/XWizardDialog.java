/*
 * A wizard dialog whose shell can be resized and whose Finish button reads OK. Its open builds the
 * controls under a busy cursor when no live shell exists yet.
 */
package com.drarotix.eclipse.ui.wizard;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class XWizardDialog extends WizardDialog
{

   public XWizardDialog(Shell parentShell, IWizard newWizard)
   {
      super(parentShell, newWizard);
   }

   public int getShellStyle()
   {
      return super.getShellStyle() | SWT.RESIZE;
   }

   public int open()
   {
      Shell shell = getShell();

      // create runs only when there is no shell yet or the old one was disposed, so a dialog
      // already built is not rebuilt before super.open shows it.
      if (shell == null || shell.isDisposed())
         BusyIndicator.showWhile(Display.getCurrent(), new Runnable()
         { public void run()
            { create();
            }
         });
      return super.open();
   }

   protected Control createButtonBar(Composite parent)
   {
      Control control = super.createButtonBar(parent);
      // The Finish button exists only after super.createButtonBar has run, so the relabel must
      // follow that call.
      getButton(IDialogConstants.FINISH_ID).setText("OK");
      return control;
   }
}
