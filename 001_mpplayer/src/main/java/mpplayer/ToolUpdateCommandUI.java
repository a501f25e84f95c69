/*
 * Adapts an SWT ToolItem to UpdateCmdUi: enabled state and image pass straight through, and
 * checked maps onto the item's selection.
 */
package mpplayer;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolItem;

public class ToolUpdateCommandUI extends UpdateCmdUi {

	/**
	 * Set once by the constructor; every method delegates to it.
	 */
	private ToolItem _tool;

	public ToolUpdateCommandUI(ToolItem tool) {
		setTool(tool);
	}

	public void setEnabled(boolean enabled) {
		getTool().setEnabled(enabled);
	}
	
	public boolean getEnabled() {
		return getTool().getEnabled();
	}

	public void setChecked(boolean checked) {
		getTool().setSelection(checked);
	}
	
	public boolean getChecked() {
		return getTool().getSelection();
	}
	
	public ToolItem getTool() {
		return _tool;
	}
	
	protected void setTool(ToolItem tool) {
		_tool = tool;
	}
	
	public void setImage(Image image) {
		getTool().setImage(image);
	}
}
