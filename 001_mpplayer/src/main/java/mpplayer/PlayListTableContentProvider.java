/*
 * Supplies a playlist table's rows: the input must be a non-null PlayListDocument, and the tracks
 * in its tracks property become the rows, in array order.
 */
package mpplayer;

import mpplayer.model.PlayListDocument;
import mpplayer.model.Tracks;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class PlayListTableContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		final PlayListDocument playList = (PlayListDocument)inputElement;
		final Tracks tracks = playList.tracks.get();
		return tracks.toArray();  
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

}
