package mpplayer;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

class ExternalPlayerContentProvider implements IStructuredContentProvider {
	/**
	 * The input is ignored. The rows are the players of the settings in use, read anew on each
	 * call.
	 */
	public Object[] getElements(Object inputElement) {
		return Main.getInstance().getSettings().getPlayers().toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
