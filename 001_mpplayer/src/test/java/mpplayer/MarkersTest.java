/*
 * Tests markers on the loaded track: adding them with 'm' after a seek, and the sorted table and
 * scale view. It checks that markers are kept per track across a play list save and a restart, and
 * that deleting one or all of them persists. It also checks the keys and the scale click that move
 * the play position to a marker.
 */
package mpplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import mpplayer.model.MarkerPosition;
import mpplayer.model.MarkerPositions;
import mpplayer.widgets.Scale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MarkersTest extends WindowTestSupport {

    @TempDir
    Path dir;

    @BeforeEach
    void twoPausedTracks() throws Exception {
        // Two 20-second tracks with the Windows Media Player active; the two spaces start the
        // first track and pause it, so seeks set the position without playback moving it on.
        usePlayer(ExternalPlayer.wmp);
        main.addTracks(new File[] { wav(dir.toFile(), "a.wav", 20f), wav(dir.toFile(), "b.wav", 20f) });
        press(' ');
        press(' ');
    }

    private float position() {
        return main.getPlayer().getPlayPosition();
    }

    /**
     * Seeks, then 'm' adds a marker at the current position.
     */
    private void markAt(float seconds) {
        main.seek(seconds);
        press('m');
    }

    private Table table() {
        return (Table) main.getFrame()._markersTable.getControl();
    }

    @Test
    void markersAreAddedInOrderShownAndKeptPerTrack() {
        // With no markers the remove-all command starts disabled.
        assertFalse(Command.removeAllMarkers.updateToolUI().getEnabled());
        markAt(10);
        markAt(2);
        markAt(6);
        // Added as 10, 2, 6, the rows come out sorted: row 0 is index "0" at "2.0" and row 2 holds
        // "10.0".
        assertEquals(3, table().getItemCount());
        assertEquals("0", table().getItem(0).getText(0));
        assertEquals("2.0", table().getItem(0).getText(1));
        assertEquals("10.0", table().getItem(2).getText(1));
        assertEquals(3, new ScaleContentProvider().getMarkers(main.getFrame()._scale.getInput()).size());
        MarkerPositions positions = main.getMarkerPositions();
        // Sorting the same markers given in reverse order must give a list equal to the window's.
        MarkerPositions reversed = new MarkerPositions(new MarkerPosition[] { positions.get(2), positions.get(1), positions.get(0) });
        reversed.sort();
        assertEquals(positions, reversed);

        File list = new File(dir.toFile(), "list.mpppl");
        main.savePlayList(list);
        // After saving the list and restarting, track 1 shows no markers and track 0 its three, so
        // markers are kept per track and across a restart.
        restart();
        main.openPlayList(list);
        main.loadTrack(1);
        assertEquals(0, table().getItemCount());
        main.loadTrack(0);
        assertEquals(3, table().getItemCount());

        table().setSelection(1);
        // 'd' removes the selected row 1 (6.0), leaving 2.0 and 10.0; 'x' removes the rest, and
        // the empty state must also survive a restart.
        press('d');
        assertEquals(2, table().getItemCount());
        assertEquals("10.0", table().getItem(1).getText(1));
        press('x');
        assertEquals(0, table().getItemCount());
        restart();
        main.openPlayList(list);
        main.loadTrack(0);
        assertEquals(0, table().getItemCount());
    }

    @Test
    void navigationGoesToTheRightMarker() {
        main.seek(3);
        // With no markers the marker keys and the digit 2 leave the position at 3.
        press('l');
        press('k');
        press('j');
        press('2');
        assertEquals(3f, position(), 0.01f);

        markAt(2);
        markAt(6);
        markAt(10);
        main.seek(1);
        // From 1 there is no earlier marker, so 'l' stays; 'j' moves forward to 2.
        press('l');
        assertEquals(1f, position(), 0.01f);
        press('j');
        assertEquals(2f, position(), 0.01f);
        main.seek(7);
        // Backspace behaves like 'l': from 7 it goes back to 6; a second 'j' at the last marker,
        // 10, stays there.
        press((char) 8, SWT.BS);
        assertEquals(6f, position(), 0.01f);
        press('j');
        assertEquals(10f, position(), 0.01f);
        press('j');
        assertEquals(10f, position(), 0.01f);
        main.seek(7);
        press('k');
        assertEquals(2f, position(), 0.01f);
        // Digits pick markers by zero-based index: '1' is 6, '0' is 2, and '3' names no marker, so
        // the position stays.
        press('1');
        assertEquals(6f, position(), 0.01f);
        press('3');
        assertEquals(6f, position(), 0.01f);
        press('0');
        assertEquals(2f, position(), 0.01f);

        Scale scale = main.getFrame()._scale;
        Event click = new Event();
        click.button = 1;
        // A click one pixel right of 10 at the top edge of the scale must still land exactly on
        // 10.
        click.x = scale.selectionToX(10) + 1;
        click.y = 1;
        scale.getChildren()[0].notifyListeners(SWT.MouseDown, click);
        assertEquals(10f, position(), 0.01f);
    }
}
