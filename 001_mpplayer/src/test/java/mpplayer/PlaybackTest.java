/*
 * Tests playing through the window: choosing a player through the wizard or the players menu, and
 * keeping that choice across a restart. It covers play, pause, stop and seeking by keys and by a
 * click on the scale, and the play button image that follows the state. It also covers tracks that
 * follow one another, including a file that cannot be played.
 */
package mpplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import mpplayer.model.Player;
import mpplayer.widgets.Scale;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.jface.wizard.WizardDialog;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlaybackTest extends WindowTestSupport {

    @TempDir
    Path dir;

    @Test
    void choosePlayerDiscoversAndEmbedsTheChosenOne() {
        // No player is chosen on first start, and after the timer runs the choose-player tool
        // shows the discover image.
        assertNull(main.getPlayer());
        spin(Main.TIMER_INTERVAL * 2);
        assertSame(ExternalPlayer.getImageDiscover(), Command.choosePlayer.getTool().getImage());

        withDialog(() -> press('e'), dialog -> {
            WizardDialog wizard = (WizardDialog) dialog.getData();
            PlayerSelectionWizardPage page = (PlayerSelectionWizardPage) wizard.getCurrentPage();
            // Discover marks both players available; row 1 is selected and the page's handler
            // called directly, since setSelection sends no event.
            click(button(dialog, "&Discover"));
            Table table = page._playersTable.getTable();
            assertEquals("available", table.getItem(0).getText(1));
            assertEquals("available", table.getItem(1).getText(1));
            table.setSelection(1);
            page.onPlayersTableSelectionChanged();
            assertTrue(page.isPageComplete());
            click(button(dialog, "OK"));
        });
        // The choice is embedded at once and read back from the settings after a restart, and the
        // tool then shows that player's image.
        assertTrue(main.getPlayer() instanceof mpplayer.win32.realone.RealOne);
        restart();
        assertTrue(main.getPlayer() instanceof mpplayer.win32.realone.RealOne);
        spin(Main.TIMER_INTERVAL * 2);
        assertSame(ExternalPlayer.realOne.getImage(), Command.choosePlayer.getTool().getImage());

        // Item 0 of the players menu switches to the Windows Media Player and makes "wmp" the
        // active player in the settings.
        MenuItem[] items = main.createPlayersMenu().getItems();
        assertEquals("Windows Media Player", items[0].getText());
        items[0].notifyListeners(SWT.Selection, new Event());
        assertTrue(main.getPlayer() instanceof mpplayer.win32.wmp.Wmp);
        Player active = main.getSettings().getPlayers().getActivePlayer();
        assertEquals("wmp", active.getName());
    }

    @Test
    void playPauseStopSeekAndTheScale() throws Exception {
        usePlayer(ExternalPlayer.wmp);
        // One 3-second track; the scale maximum matches its length in seconds.
        main.addTracks(new File[] { wav(dir.toFile(), "a.wav", 3f) });
        press(' ');
        spin(400);
        assertTrue(main.getPlayer().getPlayState().isPlaying());
        // While playing, the tool shows the play command's second image.
        assertSame(Command.play.getImage2(), Command.play.getTool().getImage());
        Scale scale = main.getFrame()._scale;
        assertEquals(3, scale.getMax());

        press(' ');
        assertTrue(main.getPlayer().getPlayState().isPaused());
        // Paused after about 400 ms, so the position is past 0.2 s; after two timer intervals the
        // tool shows the first image again and the position has not moved.
        float paused = main.getPlayer().getPlayPosition();
        assertTrue(paused > 0.2f);
        spin(Main.TIMER_INTERVAL * 2);
        assertSame(Command.play.getImage(), Command.play.getTool().getImage());
        assertEquals(paused, main.getPlayer().getPlayPosition(), 0.0f);

        // 'f' goes to the end at 3 s and 'b' back to 0; Home returns to 0 from 2.5.
        press('f');
        assertEquals(3f, main.getPlayer().getPlayPosition(), 0.01f);
        press('b');
        assertEquals(0f, main.getPlayer().getPlayPosition(), 0.01f);
        main.seek(2.5f);
        press((char) 0, SWT.HOME);
        assertEquals(0f, main.getPlayer().getPlayPosition(), 0.01f);

        Event click = new Event();
        click.button = 1;
        // A click at the x of 2 s near the bottom of the scale seeks to 2 s and moves the scale's
        // selection to 2.
        click.x = scale.selectionToX(2);
        click.y = scale.getBounds().height - 2;
        scale.getChildren()[0].notifyListeners(SWT.MouseDown, click);
        assertEquals(2f, main.getPlayer().getPlayPosition(), 0.01f);
        assertEquals(2, scale.getSelection());

        // Stopping resets the position to 0.
        press('s');
        assertTrue(main.getPlayer().getPlayState().isStopped());
        assertEquals(0f, main.getPlayer().getPlayPosition(), 0.01f);
    }

    @Test
    void tracksFollowOneAnotherAndAFileThatIsNoAudioGivesAMessage() throws Exception {
        usePlayer(ExternalPlayer.wmp);
        File text = Files.writeString(dir.resolve("notes.txt"), "not audio").toFile();
        // Tracks of 0.5 s and 3 s, then a text file; before playing, next track is disabled.
        main.addTracks(new File[] { wav(dir.toFile(), "a.wav", 0.5f), wav(dir.toFile(), "b.wav", 3f), text });
        assertFalse(Command.nextTrack.updateToolUI().getEnabled());
        press(' ');
        assertEquals(0, main.getTrackIndex());
        assertFalse(Command.previousTrack.updateToolUI().getEnabled());
        // The first track ends at 0.5 s, so after 900 ms the second must be playing.
        spin(900);
        assertEquals(1, main.getTrackIndex());
        assertTrue(main.getPlayer().getPlayState().isPlaying());

        press('p');
        assertEquals(0, main.getTrackIndex());
        press('n');
        assertEquals(1, main.getTrackIndex());
        // Moving on to the text file fails with the player's message and leaves no track loaded,
        // index -1; loading track 0 plays again.
        assertEquals("The Media could not be loaded.", message(() -> press('n')));
        assertEquals(-1, main.getTrackIndex());
        main.loadTrack(0);
        assertTrue(main.getPlayer().getPlayState().isPlaying());
    }
}
