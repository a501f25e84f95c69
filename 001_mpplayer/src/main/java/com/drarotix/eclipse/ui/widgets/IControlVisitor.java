package com.drarotix.eclipse.ui.widgets;

import org.eclipse.swt.widgets.Control;

/**
 * Callback for XControl.accept. Returning false stops the whole traversal, not just the current
 * branch.
 */
public interface IControlVisitor {
  
  
  /**
   * Visit the <var>control</var>.
   * 
   * @return     Return <code>true</code> to continue.
   *              Otherwise, <code>false</code>.
   */
  public boolean visit(Control control);
  
}
