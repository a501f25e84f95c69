/*
 * Like ChooseFileFrame, but the button opens a directory dialog from the field's path and writes
 * the chosen directory back.
 */
package com.drarotix.eclipse.ui.widgets;

import java.io.File;

import org.eclipse.swt.widgets.Composite;

public class ChooseFolderFrame extends ChooseFileFrame {

  public ChooseFolderFrame(Composite parent, int style) {
    super(parent, style);
  }

  protected void onButtonSelected() {
    String directoryName = XFileDialog.openDirectoryDialog(getShell(), new File(text.getText()));
    if (directoryName != null) {
      text.setText(directoryName);
    }
  }
}
