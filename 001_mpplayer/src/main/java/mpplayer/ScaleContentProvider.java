/*
 * Returns the marker positions of a Marker input, or an empty list when the input is null.
 */
package mpplayer;

import java.util.List;

import mpplayer.lang.Strings;
import mpplayer.model.Marker;
import mpplayer.widgets.IScaleContentProvider;

final class ScaleContentProvider implements IScaleContentProvider
{
	public List getMarkers(Object input)
	{
		List result = (new Strings()).getDelegate();
		if (input != null)
			result = ((Marker)input).getPositions().getDelegate();
		return result;
	}
}
