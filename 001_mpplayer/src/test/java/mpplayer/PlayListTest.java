/*
 * Tests play lists: plain and extended m3u files and rmp files open into the play list table. The
 * recent lists menu reopens them in most-recent-first order and reports a deleted file. Tracks are
 * added, removed and saved as an mpppl list that opens again, and the readers choose a format by
 * file extension.
 */
package mpplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import mpplayer.model.PlayListDocument;
import mpplayer.playlist.PlayListReader;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayListTest extends WindowTestSupport {

    @TempDir
    Path dir;

    private File write(String name, String content) throws Exception {
        // Writes the content into the test's temporary directory and returns the file.
        return Files.writeString(dir.resolve(name), content).toFile();
    }

    private Table table() {
        return (Table) main.getFrame()._playListTable.getControl();
    }

    private String row(int i) {
        // The number column and the name column joined by a space, such as "1 /music/a.wav".
        return table().getItem(i).getText(0) + " " + table().getItem(i).getText(1);
    }

    @Test
    void everyKindOfPlayListOpensAndTheRecentOnesReopen() throws Exception {
        // The comment line and the blank lines are skipped, leaving two tracks.
        File plain = write("plain.m3u", "# comment\n/music/a.wav\n\n/music/b.wav\n\n");
        File extended = write("ext.m3u", "#EXTM3U\n#EXTINF:215,Blue Moon\n/music/moon.wav\n#EXTINF:10\n/music/x.wav\n");
        File rmp = write("list.rmp", "<TRACKLIST><TRACK><TITLE>Intro</TITLE><FILENAME>a.rm</FILENAME></TRACK>"
                + "<TRACK><TITLE>Outro</TITLE><FILENAME>b.rm</FILENAME></TRACK></TRACKLIST>");

        main.openPlayList(plain);
        assertEquals(2, table().getItemCount());
        assertEquals("1 /music/a.wav", row(0));
        // Lists the process's open file descriptors on Linux; none may still resolve to the list
        // file, so the reader must have closed it.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(plain.getCanonicalPath(), fd.getCanonicalPath());
        }
        assertEquals("plain.m3u", main.getFrame()._playListLabel.getText());
        main.openPlayList(extended);
        // The EXTINF title names the first track; an EXTINF line with no comma and no title is
        // shown as it stands as the second track's name.
        assertEquals("1 Blue Moon", row(0));
        assertEquals("2 #EXTINF:10", row(1));
        main.openPlayList(rmp);
        assertEquals("2 Outro", row(1));
        // The file name is kept as written in the rmp list, not resolved against the list's
        // folder.
        assertEquals("b.rm", main.getTracks().get(1).file.get());
        // Opening the extended list again puts it first among the recent lists.
        main.openPlayList(extended);

        restart();
        MenuItem[] recent = main.createRecentPlayListsMenu().getItems();
        // Four opens of three files give three entries, most recent first: extended, rmp, then
        // plain; the third entry reopens plain.
        assertEquals(3, recent.length);
        assertEquals(extended.getPath(), recent[0].getText());
        assertEquals(rmp.getPath(), recent[1].getText());
        recent[2].notifyListeners(SWT.Selection, new Event());
        assertEquals("plain.m3u", main.getFrame()._playListLabel.getText());
        assertEquals(2, table().getItemCount());

        plain.delete();
        // Reopening plain put it first, so its entry now points at the deleted file and gives a
        // "does not exist" message.
        MenuItem gone = main.createRecentPlayListsMenu().getItems()[0];
        assertTrue(message(() -> gone.notifyListeners(SWT.Selection, new Event())).contains("does not exist"));
        File text = write("list.txt", "a.wav\n");
        // A list with an unknown extension gives a message naming the file.
        assertTrue(message(() -> main.openPlayList(text)).contains("list.txt"));
    }

    @Test
    void tracksAreAddedRemovedAndSavedAsMppplThatOpensAgain() throws Exception {
        // The files are never created; adding tracks needs only their names.
        main.addTracks(new File[] { new File(dir.toFile(), "a.wav"), new File(dir.toFile(), "b.wav"), new File(dir.toFile(), "c.wav") });
        assertEquals(3, table().getItemCount());
        assertEquals("3 c.wav", row(2));
        // With no row selected, removing tracks is disabled.
        assertFalse(Command.playListRemoveTracks.updateToolUI().getEnabled());

        File saved = new File(dir.toFile(), "set.mpppl");
        main.savePlayList(saved);
        assertEquals("set.mpppl", main.getFrame()._playListLabel.getText());

        table().setSelection(1);
        // setSelection sends no event, so Selection is fired by hand so that the window registers
        // the chosen row before 'r' removes it; the rows are then numbered again.
        main.getFrame()._playListTable.getControl().notifyListeners(SWT.Selection, new Event());
        press('r');
        assertEquals(2, table().getItemCount());
        assertEquals("2 c.wav", row(1));
        // 'c' clears the list, and the remove-all command is then disabled.
        press('c');
        assertEquals(0, table().getItemCount());
        assertFalse(Command.playListRemoveAllTracks.updateToolUI().getEnabled());

        // The saved list holds the full paths of all three tracks.
        main.openPlayList(saved);
        assertEquals(3, table().getItemCount());
        assertEquals("2 b.wav", row(1));
        assertEquals(new File(dir.toFile(), "b.wav").getPath(), main.getTracks().get(1).file.get());
    }

    @Test
    void readersRejectUnknownExtensionsAndReadEmptyLists() throws Exception {
        // Parsing a file returns null for an unknown extension or for none, and matches the
        // extension in any case; parsing a name throws for an unknown one.
        assertNull(PlayListReader.parse(new File("list.txt")));
        assertNull(PlayListReader.parse(new File("list")));
        assertSame(PlayListReader.m3u, PlayListReader.parse(new File("Set.M3U")));
        assertThrows(MpplayerException.class, () -> PlayListReader.parse("txt"));
        assertEquals("m3u (*.m3u)", PlayListReader.m3u.getFilterName());
        // An empty file gives an empty track list, while a missing file throws.
        PlayListDocument empty = PlayListReader.m3u.create(write("empty.m3u", ""));
        assertTrue(empty.tracks.get().isEmpty());
        assertThrows(MpplayerException.class, () -> PlayListReader.m3u.create(new File(dir.toFile(), "missing.m3u")));
    }
}
