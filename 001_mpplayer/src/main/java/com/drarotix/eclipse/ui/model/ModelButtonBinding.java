/*
 * Binds an SWT Button's selection state to an IValue as the text "true" or "false". bind fills the
 * button from the value with events off, then adds a selection listener. The listener routes user
 * clicks through onControlContentChanged, which writes the state back, refreshes the status and
 * notifies listeners.
 */
package com.drarotix.eclipse.ui.model;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

public class ModelButtonBinding extends ModelControlBinding
{
	/**
	 * Created lazily and reused, so unbind removes the very listener that bind added.
	 */
	private SelectionListener _modifyListener;

	public Button getButton()
	{
		return (Button)getControl();
	}

	protected void unbind()
	{
		getButton().removeSelectionListener(getSelectionListener());
	}

	public void bind(IValue value, Button text)
	{
		bind(value, (Control)text);
	}

    protected void bind(IValue value, Control control)
    {
        super.bind(value, control);
        Button text = (Button)control;

        // Fills the button before the listener is attached and with events off, so the initial
        // fill is not written back as a user change.
        doDataExchangeWithoutEvents(false);
        text.addSelectionListener(getSelectionListener());
    }

    public SelectionListener getSelectionListener()
    {
        if(_modifyListener == null)
            _modifyListener = new SelectionListener()
            {
                public void widgetSelected(SelectionEvent e)
                {
                    if(getDoEvents())
                        onControlContentChanged();
                }

                // Default selection needs no handling; only widgetSelected reports changes.
                public void widgetDefaultSelected(SelectionEvent e)
                {
                }
            };
        return _modifyListener;
    }

    protected void doDataExchange(boolean saveAndValidate)
    {
        if(saveAndValidate)
        {
            getValue().set(String.valueOf(getButton().getSelection()));
        }
        else
        {
            // Boolean.valueOf gives false for null and for any text other than "true" in any
            // letter case, so an empty node shows as unselected.
            getButton().setSelection(Boolean.valueOf(getValue().get()));
        }
    }
}
