/*
 * Wraps one marker element, which has a file child and any number of position children. Positions
 * come back as new MarkerPosition wrappers sorted by numeric value. Two Marker objects are equal
 * when they wrap equal nodes, so wrappers made at different times for the same node match in
 * lists.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;
import com.drarotix.xml.XmlNodes;

import java.util.Collections;
import java.util.Comparator;

public class Marker {
    private XmlNode _delegate;

    public Marker(XmlNode delegate) {
        setDelegate(delegate);
    }

    /**
     * Appends an empty position child; set its value before calling getPositions, which parses
     * every position as a float.
     */
    public MarkerPosition addPosition() {
        return new MarkerPosition(getDelegate().add("position"));
    }

    public MarkerPositions getPositions() {
        MarkerPositions result = new MarkerPositions();
        XmlNodes.Iterator positions = getDelegate().getAll("position").iterator();
        while (positions.hasNext()) {
            XmlNode pos = positions.next();
            result.add(new MarkerPosition(pos));
        }
        // Sorts ascending by parsed float, so texts "12.5" and "3.0" come back as 3.0 then 12.5.
        // The order in the XML is unchanged.
        Collections.sort(result.getDelegate(),  new Comparator() {
            public int compare(Object o1, Object o2) {
                MarkerPosition p1 = (MarkerPosition) o1;
                MarkerPosition p2 = (MarkerPosition) o2;
                return new Float(p1.getValue()).compareTo(new Float(p2.getValue()));
            }
        });
        return result;
    }

    public void setFile(String file) {
        // Writes into the file child that MarkersDocument.addMarker creates with each marker.
        getDelegate().get("file").setValue(file);
    }

    public String getFile() {
        return getDelegate().getValue("file");
    }

    public XmlNode getDelegate() {
        return _delegate;
    }

    public void setDelegate(XmlNode delegate) {
        _delegate = delegate;
    }

    public void remove() {
        getDelegate().remove();
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Marker) {
            Marker other = (Marker) obj;
            if (other.getDelegate().equals(getDelegate())) {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        return getDelegate().hashCode();
    }
}
