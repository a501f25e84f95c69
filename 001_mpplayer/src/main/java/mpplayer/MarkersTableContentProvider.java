/*
 * Supplies a markers table's rows: the input must be a Marker, whose positions become the rows,
 * and a null input gives an empty table.
 */
package mpplayer;

import mpplayer.model.Marker;
import mpplayer.model.MarkerPositions;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class MarkersTableContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		Object[] result;
		final Marker marker = (Marker) inputElement;
		if (null != marker) {
			final MarkerPositions positions = marker.getPositions();
			result = positions.toArray();
		} else {
			result = new Object[] {};
		}
		return result;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
