/*
 * Reads playlist files of three formats into a PlayListDocument, each format being an anonymous
 * subclass held in a static constant whose name is also its file extension. A caller picks a
 * reader with parse, either by name or from a file's extension, and then calls create, which makes
 * an empty document and hands it to that reader's read method to fill. The name feeds
 * getExtension, getFilter and getFilterName, so a reader's name, its extension and its file-dialog
 * filter text always agree.
 */
package mpplayer.playlist;

import com.drarotix.io.XFile;
import com.drarotix.xml.XmlNode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import mpplayer.MpplayerException;
import mpplayer.lang.Strings;
import mpplayer.model.PlayListDocument;
import mpplayer.model.Track;

public abstract class PlayListReader {
    /**
     * Passes the parsed XML of the whole file to the document's underlying node as children, so
     * this format needs no track-by-track loop.
     */
    public static final PlayListReader mppp = new PlayListReader("mpppl") {

        public String getTitle() {
            return "Musician's Practicing Player"; //$NON-NLS-1$
        }

        public void read(PlayListDocument playList, File playListFile) {
            playList.delegate.get().addChildren(new XmlNode(playListFile));
        }
    };

    public static final PlayListReader rmp = new PlayListReader("rmp") { //$NON-NLS-1$

        public String getTitle() {
            return "RealOne Player"; //$NON-NLS-1$
        }

        public void read(PlayListDocument playList, File playListFile) {
            String content = XFile.getContents(playListFile);
            // pos carries over between searches, so each tag is looked for only after the previous
            // one; once no further <TRACK> is found it becomes -1 and ends the loop.
            int pos = 0;
            do {
                final String trackTag = "<TRACK>"; //$NON-NLS-1$
                pos = content.indexOf(trackTag, pos);
                if (pos != -1) {
                    final String titleTag = "<TITLE>"; //$NON-NLS-1$
                    pos = content.indexOf(titleTag, pos);
                    // The title runs from the end of <TITLE> to the next '<'; searching from pos +
                    // 1 skips the tag's own '<'. For <TRACK><TITLE>Song</TITLE> this gives Song.
                    final String title =
                        content.substring(
                            pos + titleTag.length(),
                            content.indexOf("<", pos + 1)); //$NON-NLS-1$

                    final String fileNameTag = "<FILENAME>"; //$NON-NLS-1$
                    pos = content.indexOf(fileNameTag, pos);
                    String fileName =
                        content.substring(
                            pos + fileNameTag.length(),
                            content.indexOf("<", pos + 1)); //$NON-NLS-1$

                    // Each <TRACK> block yields one track, added in file order.
                    Track track = playList.addTrack();
                    track.title.set(title);
                    track.file.set(fileName);
                }
            } while (pos != -1);
        }
    };

    public static final PlayListReader m3u = new PlayListReader("m3u") {

        public String getTitle() {
            return "m3u"; //$NON-NLS-1$
        }

        public void read(PlayListDocument playList, File playListFile) {
            try (BufferedReader reader =
                    new BufferedReader(new FileReader(playListFile))) {
                // Every line is trimmed first, so blank lines become empty strings and leading
                // spaces cannot hide a # prefix.
                Strings lines = new Strings();
                String line;
                while ((line = reader.readLine()) != null)
                    lines.add(line.trim());
                if (!lines.isEmpty()) {
                    String dir =
                        playListFile.getAbsolutePath().replace(
                            '\\',
                            '/');
                    dir = dir.substring(0, dir.lastIndexOf('/') + 1);

                    // Extended mode is chosen only when the first trimmed line is exactly #EXTM3U;
                    // the loop then starts at 1 to skip that header.
                    boolean isExtendFormat = lines.get(0).equals("#EXTM3U"); //$NON-NLS-1$
                    int n = lines.size();
                    for (int i = (isExtendFormat ? 1 : 0); i < n; ++i) {
                        line = lines.get(i);
                        String title = null, file = null;
                        if (isExtendFormat) {
                            // Only #EXTINF lines produce tracks here. The title is the trimmed
                            // text after the first comma and the next line is the file, so
                            // #EXTINF:215,Artist - Song followed by song.mp3 gives a track titled
                            // Artist - Song. With no comma, indexOf gives -1 and the whole line
                            // becomes the title. Any other line, including a path with no #EXTINF
                            // before it, is skipped.
                            if (line.startsWith("#EXTINF")) { //$NON-NLS-1$
                                title = line.substring(line.indexOf(',') + 1);
                                title = title.trim();
                                file = lines.get(i + 1);
                                // Steps past the file line so it is not read again as a line of
                                // its own.
                                ++i;
                            }
                        } else {
                            // In plain mode, every non-blank line not starting with # is a file
                            // and also serves as its title.
                            if (line.length() > 0 && !line.startsWith("#")) { //$NON-NLS-1$
                                file = line;
                                title = line;
                            }
                        }

                        if (title != null && file != null) {
                            Track track = playList.addTrack();
                            track.title.set(title);
                            track.file.set(file);
                        }
                    }
                }

            } catch (Exception ex) {
                // Any failure, whether reading or parsing, is rethrown wrapped in
                // MpplayerException; the reader is closed either way.
                throw new MpplayerException(ex);
            }
        }
    };

    protected void setName(String name) {
        _name = name;
    }

    public String getName() {
        return _name;
    }

    private String _name;

    protected PlayListReader(String name) {
        setName(name);
    }

    public String toString() {
        return getName();
    }

    /**
     * Matches only the exact lowercase names; any other string, null included, throws
     * MpplayerException.
     */
    public static PlayListReader parse(String s) {
        PlayListReader playListReader;
        if ("mpppl".equals(s)) //$NON-NLS-1$
            playListReader = mppp;
        else if ("rmp".equals(s)) //$NON-NLS-1$
            playListReader = rmp;
        else if ("m3u".equals(s)) //$NON-NLS-1$
            playListReader = m3u;
        else
            throw new MpplayerException("name not in enumeration: " + s);
        return playListReader;
    }

    public boolean isMppp() {
        return this.equals(mppp);
    }

    public boolean isRmp() {
        return this.equals(rmp);
    }

    public boolean isM3u() {
        return this.equals(m3u);
    }

    /**
     * Builds a new list on each call, in the order mppp, rmp, m3u.
     */
    public static List getAll() {
        List list = new ArrayList();
        list.add(mppp);
        list.add(rmp);
        list.add(m3u);
        return list;
    }

    public abstract void read(PlayListDocument playList, File playListFile);

    public abstract String getTitle();

    /**
     * For m3u this gives *.m3u, and getFilterName then gives m3u (*.m3u).
     */
    public String getFilter() {
        return '*' + getExtension();
    }

    public String getExtension() {
        return '.' + getName();
    }

    public String getFilterName() {
        return getTitle() + " (" + getFilter() + ')'; //$NON-NLS-1$
    }

    public PlayListDocument create(File file) {
        PlayListDocument playList = PlayListDocument.create();
        read(playList, file);
        return playList;
    }

    /**
     * Takes the text after the last dot and lowercases it, so Mix.M3U finds the m3u reader even
     * though parse(String) is case-sensitive. A name without a dot, or with an unknown extension,
     * returns null instead of throwing.
     */
    public static PlayListReader parse(File file) {
        PlayListReader playListReader = null;
        String name = file.getName();
        int i = name.lastIndexOf('.');
        if (i != -1) {
            String s = name.substring(i + 1).toLowerCase();
            try {
                playListReader = parse(s);
            } catch (Exception ex) {
                // unknown extension: no reader
            }
        }
        return playListReader;
    }
}
