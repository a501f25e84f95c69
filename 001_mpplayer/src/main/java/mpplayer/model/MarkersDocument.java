/*
 * Owns the markers root node. It creates an empty root or builds one from a file, appends marker
 * elements, lists them as Marker wrappers and writes the tree back with save.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;
import com.drarotix.xml.XmlNodes;

import java.io.File;

public class MarkersDocument {

    public static MarkersDocument create() {
        return new MarkersDocument(new XmlNode("markers"));
    }

    public static MarkersDocument load(File aFile) {
        return new MarkersDocument(new XmlNode(aFile));
    }

    private XmlNode _delegate;

    public MarkersDocument(XmlNode delegate) {
        setDelegate(delegate);
    }

    public void save(File aFile) {
        getDelegate().save(aFile);
    }

    public Marker addMarker() {
        XmlNode marker = getDelegate().add("marker");
        // Each new marker gets an empty file child, so Marker.setFile has a node to write into.
        marker.add("file");
        return new Marker(marker);
    }

    public Markers getMarkers() {
        // Makes a new list and new wrappers on each call; changing the list does not change the
        // XML.
        Markers result = new Markers();
        XmlNodes.Iterator nodes = getDelegate().getAll("marker").iterator();
        while (nodes.hasNext()) {
            XmlNode marker = nodes.next();
            result.add(new Marker(marker));
        }
        return result;
    }

    public XmlNode getDelegate() {
        return _delegate;
    }

    public void setDelegate(XmlNode delegate) {
        _delegate = delegate;
    }

}
