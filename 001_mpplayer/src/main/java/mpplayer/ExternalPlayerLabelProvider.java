/*
 * Supplies text and icons for a two-column player table: column 0 shows the matching external
 * player's title and icon, and other columns show the availability state name. Elements must be
 * Player objects.
 */
package mpplayer;

import mpplayer.model.Player;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

class ExternalPlayerLabelProvider extends LabelProvider implements
		ITableLabelProvider {
	public String getColumnText(Object element, int columnIndex) {
		String result;
		try {
			final Player p = (Player) element;
			if (0 == columnIndex) {
				final ExternalPlayer ep = ExternalPlayer.valueOf(p.getName());
				result = ep.getTitle();
			} else {
				result = p.getPlayerAvailableState().getName();
			}
		} catch (Exception e) {
			// Any failure, such as a failed player lookup, becomes the cell text instead of
			// breaking the table.
			result = e.toString();
		}
		return result;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		Image result;
		if (0 == columnIndex) {
			final Player p = (Player) element;
			final ExternalPlayer ep = p.toExternalPlayer();
			result = ep.getImage();
		} else {
			result = null;
		}
		return result;
	}

}
