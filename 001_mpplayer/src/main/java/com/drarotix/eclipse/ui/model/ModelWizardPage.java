/*
 * JFace wizard page whose message area and completion follow the problems of the bound controls
 * inside its control. setControl registers one shared listener on every bound control the walk
 * reaches. On each change, and each time the page becomes visible, the page recomputes the first
 * problem and shows it as an error, a warning or nothing. Bindings must already exist when
 * setControl runs, because controls bound later never get the listener.
 */
package com.drarotix.eclipse.ui.model;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Control;

public abstract class ModelWizardPage extends WizardPage
{
    private IValueChangedListener _valueChangedListener;

    public ModelWizardPage(String pageName)
    {
        super(pageName);
    }

    public Problem getStatus()
    {
        // First-only mode, so the first problem the walk meets decides the whole page status.
        Problems problems = ModelControlBinding.getProblems(getControl(), true);
        return (problems.isEmpty() ? Problem.NONE : problems.getFirst());
    }

    public void updateStatus()
    {
        // Skipped until the page's control exists, since before that there is nothing to walk.
        if(isControlCreated())
        {
            Problem status = getStatus();
            applyToStatusLine(status);
        }
    }

    protected void applyToStatusLine(Problem status)
    {
        ProblemSeverity severity = status.getSeverity();
        if(severity.isError())
        {
            setMessage(null);
            setErrorMessage(status.getText());
        }
        else
        if(severity.isWarning())
        {
            setMessage(status.getText(), WizardPage.WARNING);
            setErrorMessage(null);
        }
        else
        {
            setMessage(null);
            setErrorMessage(null);
        }

        // Only an error blocks completion; a warning or no problem lets the user go on.
        setPageComplete(status.getSeverity().canContinue());
    }

    public void setVisible(boolean visible)
    {
        super.setVisible(visible);

        // Revalidates when shown, so the page shows the current state each time it is reached.
        if(visible)
            updateStatus();
    }

    protected void setControl(Control control)
    {
        super.setControl(control);
        ModelControlBinding.addValueChangedListener(control, getValueChangedListener());
    }

    public IValueChangedListener getValueChangedListener()
    {
        if(_valueChangedListener == null)
            _valueChangedListener = new IValueChangedListener()
            {
                public void changed()
                {
                    updateStatus();
                }
            };
        return _valueChangedListener;
    }
}
