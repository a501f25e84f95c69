/*
 * Stand-in for SWT's Windows-only OleListener: hears the events of an OleControlSite.
 */
package org.eclipse.swt.ole.win32;

public interface OleListener {

    void handleEvent(OleEvent event);
}
