/*
 * Playlist document over a root XML node held in the delegate property. Tracks are read from the
 * root's track children, and the file property keeps the last file loaded or saved to. load and
 * save(File) record that file, and save() then reuses it. A document from create has no file until
 * it is saved to an explicit path.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;
import com.drarotix.xml.XmlNodes;

import java.io.File;

import mpplayer.MpplayerException;
import mpplayer.lang.FileProperty;
import mpplayer.lang.StringElementProperty;

public class PlayListDocument {

    public final Delegate delegate = new Delegate();

    public final TracksProperty tracks = new TracksProperty("tracks") {
        public Tracks get() {
            Tracks result = new Tracks();
            // Rebuilds Tracks from the track children on every get, so the result is a snapshot of
            // the XML at that moment.
            XmlNodes.Iterator tracks = PlayListDocument.this.delegate.get().getAll("track").iterator();
            while (tracks.hasNext()) {
                result.add(new Track(tracks.next()));
            }
            return result;
        }
    };

    public static PlayListDocument create() {
        return new PlayListDocument(new XmlNode("playlist"));
    }

    public static PlayListDocument load(File aFile) {
        PlayListDocument result = new PlayListDocument(new XmlNode(aFile));
        // Remembering the source file lets a later save() write back to it.
        result.file.set(aFile);
        return result;
    }

    public final FileProperty file = new FileProperty("file");

    public void save() {
        save(null);
    }

    public void save(File aFile) {
        if (aFile == null) {
           // The no-argument path needs a remembered file; a document from create that was never
           // saved to a path throws here.
           if (!file.isSet()) {
                throw new MpplayerException("Unable to save document. It has not yet been loaded.");
           } else {
               aFile = file.get();
           }
        } else {
           // write to new file
           file.set(aFile);
        }
        delegate.get().save(aFile);
    }

    public PlayListDocument(XmlNode aDelegate) {
        delegate.set(aDelegate);
    }

    public Track addTrack() {
        return new Track().create(delegate.get().add("track"));
    }

    public static void main(String[] args) {
        PlayListDocument d = PlayListDocument.create();
        Track t = d.addTrack();
        t.file.set("d:/qq.mp4");
        t.title.set("Global Distinct");
        System.out.println(d.delegate.get().toPrettyXml());
        for (Tracks.Iterator tracks = d.tracks.get().iterator(); tracks.hasNext(); ) {
            t = tracks.next();
            StringElementProperty f = t.file;
            System.out.println(f.getName() + "=" + f.get());
        }
    }
}
