/*
 * Supplies the markers that Scale draws; each marker's text is parsed as its numeric position on
 * the scale.
 */
package mpplayer.widgets;

import java.util.List;

public interface IScaleContentProvider {
	public List getMarkers(Object input);
}
