/*
 * Stand-in for SWT's Windows-only OleFrame (org.eclipse.swt.ole.win32): a plain Composite that
 * hosts an OleControlSite. See OleControlSite.
 */
package org.eclipse.swt.ole.win32;

import org.eclipse.swt.widgets.Composite;

public class OleFrame extends Composite {

    public OleFrame(Composite parent, int style) {
        super(parent, style);
    }
}
