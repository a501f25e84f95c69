/*
 * Base SWT composite for form frames: it carries a dirty flag and a JFace selection, and offers an
 * empty doDataExchange hook for subclasses. It also applies a shared look to controls.
 * applyFrameStyle hands the frame, or any control, to XControl.accept with a visitor. The visitor
 * sets the list background on each visited control and adds the Win32StandardTextFocusListener to
 * Text widgets. A bound control is found through the binding stored under ModelControlBinding's
 * data key, and if its problems say it cannot continue, it keeps the status background that
 * ModelControlBinding.applyStatus gave it.
 */
package com.drarotix.eclipse.ui.frame;

import com.drarotix.eclipse.ui.model.ModelControlBinding;
import com.drarotix.eclipse.ui.widgets.IControlVisitor;
import com.drarotix.eclipse.ui.widgets.Win32StandardTextFocusListener;
import com.drarotix.eclipse.ui.widgets.XControl;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class Frame extends Composite
{
    private ISelection _selection;

    /**
     * Boxed so it can start unset; getDirty turns null into false on first read, and setDirty
     * autoboxes the flag.
     */
    private Boolean _dirty;

    public Frame(Composite parent, int style)
    {
        super(parent, style);
    }

    /**
     * Helps data transfer from and to the form gui
     * Implement getters and setters in subclasses to hide internal data model from outside.
     * @param saveAndValidate true to read from the gui, false to write to it
     */
    public void doDataExchange(boolean saveAndValidate)
    {
    }

    public void applyFrameStyle()
    {
        applyFrameStyle(this);
    }

    public static void applyFrameStyle(Control control)
    {
        XControl.accept(control, new IControlVisitor()
        {
            public boolean visit(Control control)
            {
                // Unbound controls always get the list background; for bound ones it depends on
                // the check below.
                boolean doSetBackground = true;
                if(ModelControlBinding.isBoundControl(control))
                {
                    ModelControlBinding mcb = (ModelControlBinding)control.getData(ModelControlBinding.BOUND_CONTROL_DATA_KEY);
                    // Asks the binding for its problems in first-only mode; when they report that
                    // the form cannot continue, the background is left alone so the status color
                    // stays visible.
                    doSetBackground = (mcb.getProblems(true).canContinue());
                }

                if(doSetBackground)
                    control.setBackground(control.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND));

                if(control instanceof Text)
                    Win32StandardTextFocusListener.addTo((Text)control);

                // Answers true for every control, so this visitor never asks the walk to stop.
                return true;
            }
        });
    }

    public boolean getDirty()
    {
        if(_dirty == null)
            _dirty = Boolean.FALSE;

        return _dirty;
    }

    public void setDirty(boolean dirty)
    {
        _dirty = dirty;
    }

    public void setDirty()
    {
        setDirty(true);
    }

    public ISelection getSelection()
    {
        return _selection;
    }

    public void setSelection(ISelection selection)
    {
        _selection = selection;
    }
}
