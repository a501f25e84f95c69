/*
 * Shows a gray hint inside an empty Text or Combo while that control does not have focus. addTo
 * attaches a new prompter as a paint listener, together with a focus listener that redraws the
 * control whenever it gains or loses focus. paintControl draws only when a prompt is set, the
 * control is not focused and its text is empty.
 */
package com.drarotix.eclipse.ui.widgets;

import com.drarotix.lang.XString;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class ControlPrompter implements PaintListener {

  //--------------------
  // Factory method
  //--------------------
  
  public static ControlPrompter addTo(Control control, String prompt) {
    // Each call makes its own prompter; changing its prompt later shows only after the control
    // next repaints.
    final ControlPrompter prompter = new ControlPrompter(prompt);
    //
    control.addPaintListener(prompter);
    //
    control.addFocusListener(new FocusListener() {
      protected void onFocus(Control control) {
        // The redraw makes paintControl run again and re-check the focus state.
        control.redraw();
      }
      public void focusGained(FocusEvent event) {
        onFocus((Control)event.widget);
      }
      public void focusLost(FocusEvent event) {
        onFocus((Control)event.widget);
      }});
    return prompter;
  }
  
  //--------------------
  // members
  //--------------------
  private String _prompt;


  //--------------------
  // Constructors
  //--------------------

  /**
   * Constructor for ControlPrompter.
   */
  public ControlPrompter() {
    super();
  }

  /**
   * Constructor for ControlPrompter.
   */
  public ControlPrompter(String prompt) {
    super();
    //
    setPrompt(prompt);
  }

  //--------------------
  // Behaviours
  //--------------------

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
   */
  public void paintControl(PaintEvent event) {
    final Control control = (Control)event.widget;
    //
    if (!hasPrompt()) {
      return;
    }
    // The hint is hidden while the control has focus, so it never overlaps typing.
    if (control.isFocusControl()) {
      return;
    }
    //
    String controlText = null;
    Rectangle bounds = null;
    if (control instanceof Text) {
      final Text text = (Text)control;
      controlText = text.getText();
      bounds = text.getClientArea();
    } else
    // skip if no Combo
    if (control instanceof Combo) {
      final Combo combo = (Combo)control;
      controlText = combo.getText();
      bounds = combo.getClientArea();
    }
    //
    if (controlText == null) {
      // Any control other than a Text or Combo leaves controlText null and returns here, before
      // the null bounds are used.
      return;
    }
    if (controlText.length() > 0) {
      return;
    }
    final GC gc = event.gc;
    gc.setForeground(control.getDisplay().getSystemColor(SWT.COLOR_GRAY));
    // The hint starts 2 pixels from the left edge; true draws it with a transparent background.
    gc.drawText(getPrompt(), bounds.x + 2, bounds.y, true);
  }

  //--------------------
  // Properties
  //--------------------

  /**
   * @return Returns the prompt.
   */
  public String getPrompt() {
    return _prompt;
  }

  /**
   * Test if the ControlPrompter has a prompt string.
   */
  public boolean hasPrompt() {
    return XString.isSet(getPrompt());
  }

  /**
   * @param prompt The prompt to set.
   */
  public void setPrompt(String prompt) {
    this._prompt = prompt;
  }
}
