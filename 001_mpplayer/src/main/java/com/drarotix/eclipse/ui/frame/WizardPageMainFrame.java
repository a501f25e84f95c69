/*
 * Frame used as a wizard page's main area; its constructor only adds registration with
 * BorderPainter.addTo.
 */
package com.drarotix.eclipse.ui.frame;

import com.drarotix.eclipse.ui.widgets.BorderPainter;

import org.eclipse.swt.widgets.Composite;

public class WizardPageMainFrame extends Frame
{
    public WizardPageMainFrame(Composite parent, int style)
    {
        super(parent, style);

        BorderPainter.addTo(this);
    }
}
