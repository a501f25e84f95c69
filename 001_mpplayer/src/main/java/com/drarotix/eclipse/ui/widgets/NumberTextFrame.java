/*
 * A TextFrame whose field is a NumberText, supplied through the createText hook; getNumberText
 * returns that field with its own type.
 */
package com.drarotix.eclipse.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class NumberTextFrame extends TextFrame {

  public NumberTextFrame(Composite parent, int style) {
    super(parent, style);
  }

  protected Text createText() {
    return new NumberText(this, SWT.BORDER);
  }
  
  
  public NumberText getNumberText() {
    return (NumberText)text;
  }
}
