package mpplayer;

import mpplayer.model.Track;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class PlayListTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * Elements must be Tracks. Column 0 shows the track's place in the list, counted from 1; any
	 * other column its title.
	 */
	public String getColumnText(Object element, int columnIndex) {
		final Track track = (Track) element;
		String text;
		if (0 == columnIndex) {
			text = String.valueOf(track.delegate.get().getIndex());
		} else {
			text = track.title.get();
		}
		return text;
	}
}
