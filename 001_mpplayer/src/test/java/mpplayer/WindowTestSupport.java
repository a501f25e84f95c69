/*
 * Base of the window tests. Before each test it deletes the settings, markers and recent play
 * lists files and opens a fresh window on the display from the extension; afterwards it closes the
 * window if it is still open. Helpers restart the program on the same files, pick the active
 * player, run the event loop for a time and send keys to the commands table. Others handle a modal
 * dialog from a timer while the action that opened it blocks, find controls by type or text, and
 * write silent WAV files.
 */
package mpplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import mpplayer.model.Player;
import mpplayer.model.PlayerAvailableState;
import mpplayer.model.SettingsDocument;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * Starts the program's window as Main.main does, on the test thread, with empty state files.
 */
@ExtendWith(EquinoxExtension.class)
abstract class WindowTestSupport {

    /**
     * Shared for the whole run; main and shell are replaced on each restart.
     */
    Display display;
    Main main;
    Shell shell;

    @BeforeEach
    void start() {
        // Deleting the state files makes each test behave as a first start, with defaults written
        // again.
        for (String name : new String[] { SettingsDocument.SETTINGS_FILE, Main.MARKERS_FILE, Main.RECENT_PLAY_LISTS_FILE }) {
            Main.getDataFile(name).delete();
        }
        display = EquinoxExtension.display();
        restart();
    }

    @AfterEach
    void stop() {
        // Some tests close the window themselves, for example with 'q'.
        if (!shell.isDisposed()) {
            shell.dispose();
        }
    }

    /** Closes the window and starts the program again on the same state files. */
    void restart() {
        // The first call, from start, has no shell yet.
        if (null != shell && !shell.isDisposed()) {
            shell.dispose();
        }
        main = new Main();
        shell = main.open(display);
    }

    /** Makes the player available and active, as the player selection does, and restarts. */
    void usePlayer(ExternalPlayer externalPlayer) {
        // Every player is marked available so the chosen one can be made active; the settings are
        // saved and the program restarted so the new window embeds it.
        for (Player p : main.getSettings().getPlayers().toArray()) {
            p.setPlayerAvailableState(PlayerAvailableState.available);
            if (p.toExternalPlayer() == externalPlayer) {
                main.getSettings().getPlayers().setActivePlayer(p);
            }
        }
        main.saveSettings();
        restart();
    }

    void spin(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // When no event is waiting, a 10 ms timer wakes sleep again so the deadline is checked
            // even on an idle display.
            if (!display.readAndDispatch()) {
                display.timerExec(10, () -> { });
                display.sleep();
            }
        }
    }

    void press(char character, int keyCode) {
        Event e = new Event();
        e.character = character;
        e.keyCode = keyCode;
        // The key goes straight to the commands table's listeners, with no real keyboard event.
        main.getFrame()._commandsTable.getControl().notifyListeners(SWT.KeyDown, e);
    }

    void press(char character) {
        // For plain keys the character also serves as the key code, as SWT uses for character
        // keys.
        press(character, character);
    }

    /**
     * Runs the action, which opens a modal dialog, and hands that dialog's shell to onDialog once
     * it shows; onDialog must close it.
     */
    void withDialog(Runnable action, Consumer<Shell> onDialog) {
        // Shells open before the action are noted so the timer can tell the new dialog apart.
        final Shell[] known = display.getShells();
        final Throwable[] failure = new Throwable[1];
        // The timer runs inside the modal loop that action.run enters; it checks every 100 ms for
        // a new visible shell and stops rescheduling once it has handed one over.
        display.timerExec(100, new Runnable() {
            public void run() {
                for (Shell s : display.getShells()) {
                    if (!s.isDisposed() && s.isVisible() && !List.of(known).contains(s)) {
                        try {
                            onDialog.accept(s);
                        } catch (Throwable t) {
                            failure[0] = t;
                            s.close();
                        }
                        return;
                    }
                }
                display.timerExec(100, this);
            }
        });
        action.run();
        if (null != failure[0]) {
            throw new AssertionError(failure[0]);
        }
    }

    /** Runs the action and returns the text of the message dialog it shows, then closes it. */
    String message(Runnable action) {
        final List<String> texts = new ArrayList<String>();
        withDialog(action, s -> {
            // All label texts of the dialog in tree order, joined by newlines and trimmed.
            collect(s, Label.class, c -> texts.add(((Label) c).getText()));
            s.close();
        });
        return String.join("\n", texts).trim();
    }

    /**
     * Walks depth-first, each control before its children, so callers get matches in tree order.
     */
    static void collect(Control control, Class<?> type, Consumer<Control> found) {
        if (type.isInstance(control)) {
            found.accept(control);
        }
        if (control instanceof Composite) {
            for (Control child : ((Composite) control).getChildren()) {
                collect(child, type, found);
            }
        }
    }

    static Button button(Shell dialog, String text) {
        final Button[] result = new Button[1];
        // When several buttons share the text, the last one in tree order is returned; null when
        // none matches.
        collect(dialog, Button.class, c -> {
            if (text.equals(((Button) c).getText())) {
                result[0] = (Button) c;
            }
        });
        return result[0];
    }

    static void click(Button button) {
        // Fires Selection at the button's listeners.
        button.notifyListeners(SWT.Selection, new Event());
    }

    /** A silent WAV file of the given length. */
    static File wav(File dir, String name, float seconds) throws Exception {
        // 8000 Hz, 8-bit signed mono, one byte per frame, so 1.5 s gives 12000 zero bytes, which
        // are silence.
        AudioFormat format = new AudioFormat(8000, 8, 1, true, false);
        int frames = (int) (8000 * seconds);
        File file = new File(dir, name);
        AudioSystem.write(new AudioInputStream(new java.io.ByteArrayInputStream(new byte[frames]), format, frames),
                AudioFileFormat.Type.WAVE, file);
        return file;
    }
}
