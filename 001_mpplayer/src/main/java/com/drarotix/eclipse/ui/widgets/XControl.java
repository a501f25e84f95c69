package com.drarotix.eclipse.ui.widgets;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Static helpers for walking and positioning SWT control trees.
 */
public class XControl {

  
  /**
   * Cause control (and its children if control is a Composite)
   * to let visitor visit it.
   * 
   * When <var>visitor</var> returns false, method breaks, and
   * returns false itself.
   * 
   * @return     Return <code>true</code> to continue.
   *             Otherwise, <code>false</code>.
   */
  public static boolean accept(Control control, IControlVisitor visitor) {
    // A disposed control counts as false and stops the whole walk; the visitor is never called for
    // it. Each control is visited before its children.
    boolean accepted = !control.isDisposed() && visitor.visit(control);
    if (accepted && (control instanceof Composite)) {
      Composite composite = (Composite)control;
      Control[] children = composite.getChildren();
      // The loop ends at the first child subtree that returns false. That false then passes up
      // through every ancestor.
      for (int i = 0, length = children.length; i < length && accepted; i++) {
        Control child = children[i];
        accepted = accept(child, visitor);
      }
    }
    return accepted;
  }
  
  /**
   * Change the location of control to center it on its parent.
   */
  public static void centerOnParent(final Control control) {
    // Centers within the parent's bounds. With the parent at (100,50) sized 400x300 and a 200x100
    // control, the location is (200,150). Integer division drops odd half pixels.
    Rectangle parentBounds = control.getParent().getBounds();
    // get coordinates
    final Rectangle controlBounds = control.getBounds();
    //
    final int locationX = parentBounds.x + (parentBounds.width - controlBounds.width) / 2;
    final int locationY = parentBounds.y + (parentBounds.height - controlBounds.height) / 2;
    //
    control.setLocation(locationX, locationY);
  }

  /**
   * Cause children to let visitor visit it.
   * 
   * When <var>visitor</var> returns false, the traversal stops.
   * 
   * @see Composite#getChildren
   */
  public static void acceptChildren(final Composite composite, final IControlVisitor visitor) {
    // A disposed composite is left alone and nothing is visited.
    if (composite.isDisposed()) {
      return;
    }
    // visit each child subtree once; the composite itself is skipped
    Control[] children = composite.getChildren();
    // Children are walked in getChildren order. The first false from any subtree skips the
    // remaining siblings.
    for (int i = 0, length = children.length; i < length && accept(children[i], visitor); i++) {
    }
  }

  /**
   * Find a parent of specified type.
   * By searching upwards in the widget tree, find out if
   * we can find a parent of that type. If not, return null.
   * 
   * @param control     Control where to start the search.
   * @param parentClass Class of the parent we are looking for.
   * 
   * @return            Parent of that type, or <code>null</code> when not
   *                    found.
   */
  public static Control findParent(Control control, Class parentClass) {
    // The search starts at control itself, so a control of the requested class returns itself.
    // Running out of parents returns null.
    Control result = null;
    while (result == null && control != null) {
      if (parentClass.isAssignableFrom(control.getClass())) {
        result = control;
      } else {
        control = control.getParent();
      }
    }
    return result;
  }

  /**
   * Find a child of specified type.
   * By searching downwards in the widget tree, find out if
   * we can find a child of that type. If not, return null.
   * 
   * @param parent            Control where to start the search.
   * @param childControlClass Class of the child we are looking for.
   * 
   * @return                 Child of that type, or <code>null</code> when not
   *                         found.
   */
  public static Control findChild(Control parent, final Class childControlClass) {
    // A one-element array lets the anonymous visitor hand back its result, since captured locals
    // must be final.
    final Control[] result = new Control[1];
    //
    accept(parent, new IControlVisitor() {
      public boolean visit(Control control) {
        boolean isChildControlClass = childControlClass.isInstance(control);
        if (isChildControlClass) {
          result[0] = control;
        }
        // Returning false on the first match stops the walk. The first match in visiting order
        // wins, and parent itself is tested too.
        return !isChildControlClass;
      }});
    return result[0];
  }


}
