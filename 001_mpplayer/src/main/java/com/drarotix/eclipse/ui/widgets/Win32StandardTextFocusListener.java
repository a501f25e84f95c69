package com.drarotix.eclipse.ui.widgets;

import java.lang.reflect.Method;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Text;

/**
 * Selects all text of a Text box when it gains focus while the
 * left mouse button is up, e.g. when tabbing into it.
 */
public class Win32StandardTextFocusListener implements FocusListener {

  /**
   * The listener keeps no per-control state, so one shared instance serves every Text box.
   */
  public static void addTo(Text text) {
    text.addFocusListener(Win32StandardTextFocusListener.getInstance());
  }

  public static Win32StandardTextFocusListener _instance;

  public void focusGained(FocusEvent event) {
    // Reflection avoids a compile-time dependency on the win32-only internal class.
    try {
      // query the state of the left mouse button (VK_LBUTTON) through the internal win32 OS class
      Class cls = Class.forName("org.eclipse.swt.internal.win32.OS");
      Method m = cls.getMethod("GetKeyState", new Class[]{int.class});
      short mouseKey = ((Short)m.invoke(null, new Object[] {new Integer(1)})).shortValue();
      boolean button1Up = (mouseKey & 0x80) == 0;
      
      // Skipping select-all while the button is down leaves a mouse click free to place the caret.
      if (button1Up) {
        ((Text)event.widget).selectAll();
      }
    } catch (Exception e) {
      // not on win32 or call failed: keep default behaviour
    }
  }

  public void focusLost(FocusEvent event) {
  }

  /**
   * Lazily created on the first call. _instance is public, so whatever is assigned to it is what
   * addTo installs.
   */
  public static Win32StandardTextFocusListener getInstance() {
    if (_instance == null) {
      _instance = new Win32StandardTextFocusListener();
    }
    return _instance;
  }
}
