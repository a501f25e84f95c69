/*
 * Builds a label above a row that holds a bordered text field and a button. Button clicks go to
 * onButtonSelected, which does nothing here; subclasses override it to act on the text field. The
 * label, text and button are public fields, so callers set their texts and read the content.
 */
package com.drarotix.eclipse.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class StringButtonFrame extends Composite {

  public Label label;
  public Text text;
  public Button button;
  
  public StringButtonFrame(Composite parent, int style) {
    super(parent, style);

    //--------------------
    // Layout
    //--------------------

    GridLayout layout = new GridLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.horizontalSpacing = 0;
    layout.verticalSpacing = 0;

    // link
    setLayout(layout);
    
    //--------------------
    // Composite
    //--------------------

    Composite composite = new Composite(this, SWT.NONE);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    //--------------------
    // Layout
    //--------------------

    layout = new GridLayout();
    layout.verticalSpacing = 2;
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    layout.horizontalSpacing = 0;

    // link
    composite.setLayout(layout);
    
    //--------------------
    // Label
    //--------------------
    
    Label label = new Label(composite, SWT.NONE);
    label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // link
    this.label = label;

    //--------------------
    // Composite
    //--------------------

    composite = new Composite(composite, SWT.NONE);
    composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    //--------------------
    // Layout
    //--------------------

    layout = new GridLayout();
    layout.verticalSpacing = 0;
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    // Two columns place the text and button side by side. Only the text fills horizontally, so the
    // button keeps its preferred width.
    layout.numColumns = 2;

    // link
    composite.setLayout(layout);
    
    //--------------------
    // Text
    //--------------------
    
    Text text = new Text(composite, SWT.BORDER);
    text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    
    // link
    this.text = text;
    
    //--------------------
    // Button
    //--------------------

    Button button = new Button(composite, SWT.NONE);
    
    // link
    this.button = button;
    
    //
    button.addSelectionListener(new SelectionListener() {
      public void widgetSelected(SelectionEvent event) {
        // ChooseFileFrame and ChooseFolderFrame override this hook to open their dialogs.
        onButtonSelected();
      }
      // Default selection is ignored, so only a normal selection calls the hook.
      public void widgetDefaultSelected(SelectionEvent event) {
      }});
  }

  
  protected void onButtonSelected() {
  }
}
