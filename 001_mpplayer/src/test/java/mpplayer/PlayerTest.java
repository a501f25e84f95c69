/*
 * Runs each embedded player directly, without the window, on a short silent WAV file: load,
 * duration, play, pause, seek and stop. It also checks the end-of-media notice of the Windows
 * Media Player, its refusal of a file that is not audio, and the exception when it is created for
 * an unknown control name.
 */
package mpplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The embedded players, created as the window creates them, on the OLE stand-in.
 */
class PlayerTest extends WindowTestSupport {

    @TempDir
    Path dir;

    @Test
    void bothPlayersPlayPauseStopAndSeek() throws Exception {
        File wav = wav(dir.toFile(), "a.wav", 1.5f);
        // The same steps run for both players, and the player's name is added to each failure
        // message.
        for (ExternalPlayer ep : new ExternalPlayer[] { ExternalPlayer.wmp, ExternalPlayer.realOne }) {
            IPlayer player = ep.create(shell, 0);
            player.load(wav.getPath());
            assertEquals(1.5f, player.getCurrentMediaDuration(), 0.01f, ep.getName());
            player.play();
            assertTrue(player.getPlayState().isPlaying());
            spin(300);
            float position = player.getPlayPosition();
            // After 300 ms of a 1.5 s file the position must lie between 0.2 and 1.0 s.
            assertTrue(position > 0.2f && position < 1.0f, ep.getName() + " " + position);
            player.pause();
            assertTrue(player.getPlayState().isPaused());
            spin(200);
            // Two reads in a row while paused must match exactly.
            assertEquals(player.getPlayPosition(), player.getPlayPosition(), 0.0f);
            player.setCurrentPlayPosition(1.0f);
            assertEquals(1.0f, player.getPlayPosition(), 0.01f);
            player.stop();
            assertTrue(player.getPlayState().isStopped());
            assertEquals(0f, player.getPlayPosition(), 0.01f);
            // The player is disposed first, then the frame it was created in.
            player.dispose();
            player.getFrame().dispose();
        }
    }

    @Test
    void wmpReportsTheEndOfTheMedia() throws Exception {
        IPlayer player = ExternalPlayer.wmp.create(shell, 0);
        final int[] ended = new int[1];
        // Counts end notices; the media is loaded by its URI string rather than by a path.
        player.addPlayerListener(() -> ended[0]++);
        player.load(wav(dir.toFile(), "short.wav", 0.3f).toURI().toString());
        player.play();
        spin(600);
        // 600 ms covers the 0.3 s file, after which exactly one notice has arrived and playback
        // has ended.
        assertEquals(1, ended[0]);
        assertFalse(player.getPlayState().isPlaying());
    }

    @Test
    void wmpRefusesWhatIsNoAudioAndNoControlIsEmbeddedForAnUnknownProgId() throws Exception {
        IPlayer player = ExternalPlayer.wmp.create(shell, 0);
        File text = Files.writeString(dir.resolve("notes.txt"), "not audio").toFile();
        MpplayerException e = assertThrows(MpplayerException.class, () -> player.load(text.getPath()));
        assertEquals("The Media could not be loaded.", e.getMessage());

        // An unknown control name must make the constructor throw.
        assertThrows(MpplayerException.class, () -> new mpplayer.win32.wmp.Wmp(shell, 0, "Other.Control"));
    }
}
