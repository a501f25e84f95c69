/*
 * Reads and writes one position's number as node text, and finds where that position falls among
 * its marker's sorted positions.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;

/**
 * View over one "position" node whose text holds a float. Positions order by that value.
 */
public class MarkerPosition implements Comparable {
    private XmlNode _delegate;

    public MarkerPosition(XmlNode delegate) {
        setDelegate(delegate);
    }

    public float getValue() {
        // Parses the node text on every call; text that is not a float makes Float.parseFloat
        // throw NumberFormatException.
        return Float.parseFloat(getDelegate().getValue());
    }

    public void setValue(float value) {
        getDelegate().setValue(String.valueOf(value));
    }

    public XmlNode getDelegate() {
        return _delegate;
    }

    public void setDelegate(XmlNode delegate) {
        _delegate = delegate;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof MarkerPosition) {
            MarkerPosition other = (MarkerPosition) obj;
            if (other.getDelegate().equals(getDelegate())) {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        return getDelegate().hashCode();
    }

    public int compareTo(Object o) {
        return Float.compare(getValue(), ((MarkerPosition) o).getValue());
    }

    public void remove() {
        getDelegate().remove();
    }

    /**
     * Builds a new Marker wrapper on each call; it still equals any other wrapper of the same
     * node.
     */
    public Marker getParent() {
        return new Marker(getDelegate().getParentNode());
    }

    /**
     * Gives the index in sorted order, not document order, so positions 5.0, 1.0, 3.0 give 3.0 the
     * index 1. Each call re-reads and re-sorts all siblings, finds this position by delegate
     * equality and returns -1 if it is absent.
     */
    public int getIndex() {
        return getParent().getPositions().indexOf(this);
    }

    public String toString() {
        return String.valueOf(getValue());
    }

}
