/*
 * Abstract base for UI elements that can be enabled, checked and given an image, so callers can
 * update them without knowing the widget type.
 */
package mpplayer;

import org.eclipse.swt.graphics.Image;

public abstract class UpdateCmdUi {

	public abstract void setEnabled(boolean enabled);
		
	public abstract boolean getEnabled();
	
	public abstract void setChecked(boolean checked);
		
	public abstract boolean getChecked();
	
	public abstract void setImage(Image image);
	
}
