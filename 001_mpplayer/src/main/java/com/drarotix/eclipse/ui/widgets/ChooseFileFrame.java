/*
 * A StringButtonFrame whose button opens a file-open dialog, starting from the path in the text
 * field and using the filter hooks below, then writes the chosen path back into the field.
 */
package com.drarotix.eclipse.ui.widgets;

import java.io.File;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

public class ChooseFileFrame extends StringButtonFrame {

  public String[] getFilterExtension() {
    return null;
  }
  
  public String[] getFilterNames() {
    return null;
  }
  
  public ChooseFileFrame(Composite parent, int style) {
    super(parent, style);
  }

  protected void onButtonSelected() {
    String fileName = XFileDialog.openFileDialog(getShell()
                                               , new File(text.getText())
                                               , SWT.OPEN
                                               , getFilterExtension()
                                               , getFilterNames());
    // A null result leaves the current text as it was.
    if (fileName != null) {
      text.setText(fileName);
    }
  }
}
