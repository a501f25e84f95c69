/*
 * Callback that bindings call after a control's content has been written into its value and its
 * status refreshed.
 */
package com.drarotix.eclipse.ui.model;

public interface IValueChangedListener
{
    public void changed();
}
