/*
 * A Composite holding a label above a read-only combo, both stretched to the frame's width. Both
 * are public fields that callers fill with text and items.
 */
package com.drarotix.eclipse.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class ComboFrame extends Composite {

  public Label label;
  public Combo combo;

  public ComboFrame(Composite parent, int style) {
    super(parent, style);

    //--------------------
    // Layout
    //--------------------

    GridLayout layout = new GridLayout();
    // A new GridLayout has one column, so the label and combo stack vertically; zero margins let
    // the frame line up with neighbouring frames.
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.horizontalSpacing = 0;

    // link
    setLayout(layout);
    
    //--------------------
    // Label
    //--------------------
    
    Label label = new Label(this, SWT.NONE);
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // link
    this.label = label;

    //--------------------
    // Combo
    //--------------------
    
    Combo combo = new Combo(this, SWT.READ_ONLY);
    combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // link
    this.combo = combo;
  }

  
  protected void onButtonSelected() {
  }
}
