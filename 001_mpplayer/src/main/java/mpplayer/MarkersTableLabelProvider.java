package mpplayer;

import mpplayer.model.MarkerPosition;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class MarkersTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Elements must be MarkerPositions. Column 0 shows the Nr, the index that the digit keys jump
	 * to; any other column the position in seconds.
	 */
	public String getColumnText(Object element, int columnIndex) {
		final MarkerPosition position = (MarkerPosition) element;
		String text;
		if (0 == columnIndex) {
			text = String.valueOf(position.getIndex());
		} else {
			text = position.toString();
		}
		return text;
	}
}
