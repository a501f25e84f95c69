/*
 * Draws a one-pixel rectangle around the client area of a Composite on every paint event.
 * getInstance hands out one shared painter and addTo attaches it, so a color set on it applies to
 * every control it was added to. The public constructors make separate painters with their own
 * colors. When no color is set, the display's dark shadow system color is used.
 */
package com.drarotix.eclipse.ui.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public class BorderPainter implements PaintListener {

  //--------------------
  // Singleton method
  //--------------------
  
  private static BorderPainter _instance;
  
  /**
   * Creates the shared painter on the first call and returns that same object on every later call.
   */
  public static BorderPainter getInstance() {
    if (_instance == null) {
      _instance = new BorderPainter();
    }
    return _instance;
  }

  //--------------------
  // Factory method
  //--------------------
  
  /**
   * Add the shared painter to <var>control</var>.
   * 
   * @return Added painter to <var>control</var>.
   */
  public static BorderPainter addTo(Control control) {
    BorderPainter painter = BorderPainter.getInstance();
    control.addPaintListener(painter);
    return painter;
  }
  
  //--------------------
  // members
  //--------------------
  private Color _color;
  
  //--------------------
  // Constructor
  //--------------------
  
  public BorderPainter() {
    super();
  }
  
  //--------------------
  // Constructor
  //--------------------

  public BorderPainter(Color color) {
    this();
    // Passing null here leaves the color unset, so getColor falls back to the system color.
    setColor(color);
  }

  //--------------------

  /* (non-Javadoc)
   * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
   */
  public void paintControl(PaintEvent event) {
    GC gc = event.gc;
    gc.setForeground(getColor());
    // The cast requires that this listener only be added to Composite sources; any other control
    // would throw ClassCastException when painted.
    Rectangle bounds = ((Composite)event.getSource()).getClientArea();
    // drawRectangle covers width + 1 pixels, so subtracting 1 keeps the right and bottom edges
    // inside: for a width of 100 the line runs from x to x + 99.
    gc.drawRectangle(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
  }


  //--------------------
  // Properties
  //--------------------
  
  
   /**
   * @return Returns the color.
   */
  public Color getColor() {
    // Display.getCurrent() is non-null only on a UI thread, so the first call without a set color
    // must happen there.
    if (_color == null) {
      _color = Display.getCurrent().getSystemColor(SWT.COLOR_WIDGET_DARK_SHADOW);
    }
    return _color;
  }
  
  /**
   * @param color The color to set.
   */
  public void setColor(Color color) {
    this._color = color;
  }
}
