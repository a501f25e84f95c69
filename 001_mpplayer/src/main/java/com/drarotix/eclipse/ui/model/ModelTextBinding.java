/*
 * Binds an SWT Text's content to an IValue as plain text. bind fills the widget from the value
 * with events off, then adds a modify listener. Later edits then flow through
 * onControlContentChanged into the value, the status colors and any value listeners.
 */
package com.drarotix.eclipse.ui.model;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class ModelTextBinding extends ModelControlBinding
{
	/**
	 * Created once and reused, so unbind removes the same listener bind added.
	 */
	private ModifyListener _modifyListener;

	public Text getText()
	{
		return (Text)getControl();
	}

	protected void unbind()
	{
		((Text)getControl()).removeModifyListener(getModifyListener());
	}

	public void bind(IValue value, Text text)
	{
		bind(value, (Control)text);
	}

    protected void bind(IValue value, Control control)
    {
        super.bind(value, control);
        Text text = (Text)control;

        // Fills the widget before the listener is added and with events off, so the initial text
        // is not taken as an edit.
        doDataExchangeWithoutEvents(false);
        text.addModifyListener(getModifyListener());
    }

    public ModifyListener getModifyListener()
    {
        if(_modifyListener == null)
            _modifyListener = new ModifyListener()
            {
                public void modifyText(ModifyEvent e)
                {
                    if(getDoEvents())
                        onControlContentChanged();
                }
            };
        return _modifyListener;
    }

    protected void doDataExchange(boolean saveAndValidate)
    {
        if(saveAndValidate)
        {
            getValue().set(getText().getText());
        }
        else
        {
            // SWT's Text.setText throws on null, so the bound value must return a non-null string
            // here.
            getText().setText(getValue().get());
        }
    }
}
