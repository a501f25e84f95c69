/*
 * A Composite with a label stacked above a text field, both filling the width. The field comes
 * from createText, which subclasses override to supply another kind of Text, as NumberTextFrame
 * does.
 */
package com.drarotix.eclipse.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class TextFrame extends Composite {

  public Label label;
  public Text text;

  public TextFrame(Composite parent, int style) {
    super(parent, style);

    //--------------------
    // Layout
    //--------------------

    GridLayout layout = new GridLayout();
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
    // TextControl
    //--------------------
    
    Text text = createText();
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // link
    this.text = text;
  }

  protected Text createText() {
    return new Text(this, SWT.BORDER);
  }
}
