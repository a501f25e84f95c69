/*
 * Base for two-way links between an SWT control and an IValue. bind stores the value and control,
 * and puts the binding into the control's data under BOUND_CONTROL_DATA_KEY. The static helpers
 * use that key to find bindings while XControl.accept walks a control. When a subclass listener
 * reports a user edit, onControlContentChanged writes the control into the value with events off.
 * It then recolors the control from the value's first problem and calls each registered
 * IValueChangedListener. The _doEvents flag is the shared state that keeps programmatic updates
 * from being taken for user edits.
 */
package com.drarotix.eclipse.ui.model;

import com.drarotix.eclipse.ui.widgets.IControlVisitor;
import com.drarotix.eclipse.ui.widgets.XControl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

public abstract class ModelControlBinding
{
    /**
     * Shared by all bindings and created once on the default display, so every control with the
     * same status shows the same color object.
     */
    private static Color _errorColor;

    private static Color _warningColor;

    /**
     * Key under which a control's data points back at its binding; bind sets and clears it, and
     * isBoundControl tests for it.
     */
    public static final String BOUND_CONTROL_DATA_KEY = ModelControlBinding.class.getName();

    /**
     * Null means not set yet and reads as true.
     */
    private Boolean _doEvents;

    private Control _control;

    private IValue _value;

    private ValueChangedListeners _valueChangedListeners;

    public static boolean isBoundControl(Control control)
    {
        // instanceof is false for null, so a control with nothing, or with other data, under the
        // key counts as unbound.
        return (control.getData(BOUND_CONTROL_DATA_KEY) instanceof ModelControlBinding);
    }

    public static void addValueChangedListener(Control control, final IValueChangedListener listener)
    {
        XControl.accept(control, new IControlVisitor()
        {
            public boolean visit(Control control)
            {
                if(ModelControlBinding.isBoundControl(control))
                {
                    ModelControlBinding mcb = (ModelControlBinding)control.getData(ModelControlBinding.BOUND_CONTROL_DATA_KEY);
                    mcb.addValueChangedListener(listener);
                }

                return true;
            }
        });
    }

    /**
     * Validates through the control rather than the value alone, so any bound controls the walk
     * visits under this control are included.
     */
    public Problems getProblems(boolean firstOnly)
    {
        return getProblems(getControl(), firstOnly);
    }

    /**
     * Collects problems from every bound control the walk visits into one shared result. In
     * first-only mode the visitor answers false once any problem has been gathered, and true
     * otherwise.
     */
    public static Problems getProblems(Control control, final boolean firstOnly)
    {
        final Problems result = new Problems();
        XControl.accept(control, new IControlVisitor()
        {
            public boolean visit(Control control)
            {
                boolean go = true;
                if(ModelControlBinding.isBoundControl(control))
                {
                    ModelControlBinding mcb = (ModelControlBinding)control.getData(ModelControlBinding.BOUND_CONTROL_DATA_KEY);
                    // Each bound value is asked with the same firstOnly flag, and its problems are
                    // appended to the shared result.
                    result.addAll(mcb.getValue().getProblems(firstOnly));
                    if(!result.isEmpty() && firstOnly)
                        go = false;
                }

                return go;
            }
        });

        return result;
    }

    /**
     * True only once both a value and a control are set, that is, after a bind.
     */
    protected boolean hasBinding()
    {
        if(getValue() != null && getControl() != null)
            return true;
        else
            return false;
    }

    protected abstract void unbind();

	protected void bind(IValue value, Control control)
	{
	    // An earlier binding is removed first, so this object does not keep a listener on its old
	    // control, and the old control no longer counts as bound.
	    if(hasBinding())
	    {
	        unbind();
	        getControl().setData(BOUND_CONTROL_DATA_KEY, null);
	    }

		setValue(value);
		setControl(control);

		// Storing the binding on the control is what lets isBoundControl and the static helpers
		// find it.
		control.setData(BOUND_CONTROL_DATA_KEY, this);
	}

	protected abstract void doDataExchange(boolean saveAndValidate);

	public Control getControl()
	{
		return _control;
	}

	protected void setControl(Control control)
	{
		_control = control;
	}

	/**
	 * The finally block turns events back on even if the runnable throws; it sets true rather than
	 * restoring the earlier value.
	 */
	protected void runWithoutEvents(Runnable runnable)
	{
		try
		{
			setDoEvents(false);
			runnable.run();
		}
		finally
		{
			setDoEvents(true);
		}
	}

	public boolean getDoEvents()
	{
		if(_doEvents == null)
			_doEvents = Boolean.TRUE;

		return _doEvents;
	}

	public void setDoEvents(boolean doEvents)
	{
		_doEvents = doEvents;
	}

	/**
	 * Exchange and status refresh run together with events off, so widget changes made during the
	 * exchange are not handled as new edits.
	 */
	protected void doDataExchangeWithoutEvents(final boolean saveAndValidate)
	{
		runWithoutEvents(new Runnable()
		{
			public void run()
			{
				doDataExchange(saveAndValidate);
				updateStatus();
			}
		});
	}

    public IValue getValue()
    {
        return _value;
    }

    protected void setValue(IValue value)
    {
        _value = value;
    }

	public void addValueChangedListener(IValueChangedListener listener)
	{
		getValueChangedListeners().add(listener);
	}

	public void removeValueChangedListener(IValueChangedListener listener)
	{
		getValueChangedListeners().remove(listener);
	}

	/**
	 * Does nothing while events are off. Otherwise it saves the control into the value, refreshes
	 * the status and only then notifies listeners, so they see the updated value and colors.
	 */
	protected void onControlContentChanged()
	{
		if(getDoEvents())
		{
			doDataExchangeWithoutEvents(true);
			fireValueChanged();
		}
	}

	/**
	 * Maps a problem to a look: a warning gives the shared warning color, an error the error
	 * color, and anything else the list background. The tool tip shows the text only for errors
	 * and warnings; Problem.NONE, for example, gives the list background and an empty tool tip.
	 */
	public static void applyStatus(Control control, Problem problem)
	{
	    ProblemSeverity severity = problem.getSeverity();
	    boolean isError = severity.isError();
	    boolean isWarning = severity.isWarning();

	    Color color = (isWarning ? getWarningColor() : (isError ? getErrorColor() : control.getDisplay().getSystemColor(SWT.COLOR_LIST_BACKGROUND)));
        control.setBackground(color);
        control.redraw();
        control.setToolTipText((isError || isWarning ? problem.getText() : ""));
	}

    public void updateStatus()
	{
	    Problems problems = getProblems(true);
        // Falls back to Problem.NONE when nothing is wrong, so a valid value resets the control's
        // look.
        applyStatus(getControl(), (problems.isEmpty() ? Problem.NONE : problems.getFirst()));
	}

    public ValueChangedListeners getValueChangedListeners()
    {
        // Created on first use, so a binding that never gets a listener never builds the list.
        if(_valueChangedListeners == null)
            _valueChangedListeners = new ValueChangedListeners();
        return _valueChangedListeners;
    }

    protected void fireValueChanged()
    {
        for(ValueChangedListeners.Iterator iterator = getValueChangedListeners().iterator();iterator.hasNext();)
            iterator.next().changed();
    }

    /**
     * Built on first use from the RGB triple 255, 105, 105 and reused after that; the warning
     * color works the same way with 255, 255, 171.
     */
    public static Color getErrorColor()
    {
        if(_errorColor == null)
            _errorColor = new Color(Display.getDefault(), 255, 105, 105);
        return _errorColor;
    }

    public static Color getWarningColor()
    {
        if(_warningColor == null)
            _warningColor = new Color(Display.getDefault(), 255, 255, 171);
        return _warningColor;
    }
}
