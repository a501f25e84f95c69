/*
 * Tests the joystick support. A helper writes a small device file holding one axis event and
 * points the joystick at it through a system property. The tests then run the timer tick by hand
 * and record which direction is reported. They cover direction mapping and the threshold, the
 * error for a missing device, and running the command mapped in the settings. They also cover the
 * settings wizard page, which validates its fields, shows the chosen command and saves.
 */
package mpplayer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.centralnexus.input.Joystick;
import com.drarotix.eclipse.ui.model.NumberNodeValue;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoystickTest extends WindowTestSupport {

    @TempDir
    Path dir;

    @AfterEach
    void noDevice() {
        // Without this the device path set by one test would remain set for the next test in the
        // same JVM.
        System.clearProperty(Joystick.DEVICE_PROPERTY);
    }

    /** A device file holding one axis event with the initial-state flag, as the driver sends. */
    private File device(int axis, float value) throws Exception {
        // Eight little-endian bytes in the order time, value, type, axis; the time stays zero.
        ByteBuffer event = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        // The value is scaled to the signed 16-bit range by truncation, so 1f gives 32767 and
        // -0.35f gives -11468.
        event.putInt(0).putShort((short) (value * 32767)).put((byte) 0x82).put((byte) axis);
        // The name joins axis and value, for example "js01.0" or "js0-0.35", so each call within
        // one test writes its own file.
        File file = Files.write(dir.resolve("js" + axis + value), event.array()).toFile();
        System.setProperty(Joystick.DEVICE_PROPERTY, file.getPath());
        return file;
    }

    /**
     * Builds a fresh enabled joystick over a one-event device and returns the first direction it
     * reports after one timer tick, or null when it reports none.
     */
    private JoystickDirection move(int axis, float value) throws Exception {
        device(axis, value);
        final List<JoystickDirection> seen = new ArrayList<JoystickDirection>();
        // The anonymous subclass only records directions, so the test sees what the tick produced
        // without running any command.
        MyJoystick joy = new MyJoystick(100, 3) {
            public void onJoystick(JoystickDirection direction) {
                seen.add(direction);
            }
        };
        joy.setEnabled(true);
        // Gives the joystick time to take in the event from the file before the tick is run
        // directly on the test thread.
        Thread.sleep(100);
        joy.onJoyTimer();
        return seen.isEmpty() ? null : seen.get(0);
    }

    @Test
    void movesGiveDirectionsAboveTheThreshold() throws Exception {
        // Axis 0 is horizontal and axis 1 vertical with negative values up; 0.35 and 0.5 in
        // magnitude count as a move while 0.25 does not, so the threshold these assertions expect
        // lies between 0.25 and 0.35.
        assertSame(JoystickDirection.right, move(0, 1f));
        assertSame(JoystickDirection.left, move(0, -0.35f));
        assertSame(JoystickDirection.up, move(1, -1f));
        assertSame(JoystickDirection.down, move(1, 0.5f));
        assertNull(move(0, 0.25f));

        // A path that cannot be opened: the joystick must report itself unavailable and name the
        // path in its last error.
        System.setProperty(Joystick.DEVICE_PROPERTY, "/nonexistent/js9");
        MyJoystick none = new MyJoystick(100, 3) {
            public void onJoystick(JoystickDirection direction) {
            }
        };
        assertFalse(none.isAvailable());
        assertTrue(none.getLastError().contains("/nonexistent/js9"));
    }

    @Test
    void enabledJoystickRunsTheMappedCommand() throws Exception {
        // The settings are saved first and the program restarted after the device is set, so the
        // new window starts its joystick enabled and reading a right push mapped to next track.
        usePlayer(ExternalPlayer.wmp);
        main.getSettings().setJoystickEnabled(true);
        main.getSettings().setJoystickRightCommand(Command.nextTrack);
        main.saveSettings();
        device(0, 1f);
        restart();
        main.addTracks(new File[] { wav(dir.toFile(), "a.wav", 20f), wav(dir.toFile(), "b.wav", 20f) });
        main.loadTrack(0);
        // Same pause as in move before the tick is run by hand; one right push moves from track 0
        // to track 1.
        Thread.sleep(100);
        main.getJoy().onJoyTimer();
        assertEquals(1, main.getTrackIndex());

        main.loadTrack(0);
        // With the joystick disabled the tick must run nothing, so the index stays at the track
        // just loaded.
        main.getJoy().setEnabled(false);
        main.getJoy().onJoyTimer();
        assertEquals(0, main.getTrackIndex());
    }

    /**
     * The page clears its test field from another thread after each move; the dialog closes once
     * that has happened, so no clearing is left for a disposed field.
     */
    private void clickWhenCleared(Text test, Button button) {
        // Gives up after three seconds and clicks anyway, so a page that never clears cannot hang
        // the test.
        long end = System.currentTimeMillis() + 3000;
        while (!test.getText().isEmpty() && System.currentTimeMillis() < end) {
            spin(10);
        }
        click(button);
    }

    /** Replaces the content as typing or pasting does; setText would clamp it to the range. */
    private static void type(Text text, String content) {
        text.selectAll();
        text.insert(content);
    }

    /** Types the characters as the keyboard does, through the display. */
    private void keys(Text text, String characters) {
        // The shell is activated and the field focused so the posted key events reach this field;
        // the spin lets the focus change be processed.
        text.getShell().forceActive();
        text.setFocus();
        spin(100);
        for (char c : characters.toCharArray()) {
            // Each character is posted as a key press and a release, and the display is spun
            // between characters so each is handled before the next.
            for (int type : new int[] { SWT.KeyDown, SWT.KeyUp }) {
                Event e = new Event();
                e.type = type;
                e.character = c;
                display.post(e);
            }
            spin(50);
        }
    }

    /**
     * Finds every Text on the page in tree order; the test uses index 0 as the interval, 1 as the
     * speed and 2 as the field that shows the chosen command.
     */
    private static List<Text> texts(SettingsWizardPage page) {
        List<Text> texts = new ArrayList<Text>();
        collect(page.getControl(), Text.class, c -> texts.add((Text) c));
        return texts;
    }

    /**
     * The third Combo in tree order, which the test treats as the command for a right push.
     */
    private static Combo rightCombo(SettingsWizardPage page) {
        List<Combo> combos = new ArrayList<Combo>();
        collect(page.getControl(), Combo.class, c -> combos.add((Combo) c));
        return combos.get(2);
    }

    @Test
    void settingsWizardValidatesTestsAndSaves() throws Exception {
        device(0, 1f);
        restart();
        withDialog(() -> press('i'), dialog -> {
            SettingsWizardPage page = (SettingsWizardPage) ((WizardDialog) dialog.getData()).getCurrentPage();
            List<Text> texts = texts(page);
            Button ok = button(dialog, "OK");
            // 50 must be refused with an error message and OK disabled; 30 is then typed in its
            // place.
            type(texts.get(0), "50");
            assertFalse(ok.isEnabled());
            assertNotNull(page.getErrorMessage());
            type(texts.get(0), "30");
            Button enable = button(dialog, "&Enable Joystick");
            // setSelection sends no event, so the click that follows lets the page react to the
            // checked box.
            enable.setSelection(true);
            click(enable);
            // Typed at the end of "30": the digit is taken and the letter dropped, leaving "300".
            keys(texts.get(0), "0x");
            assertEquals("300", texts.get(0).getText());
            assertTrue(ok.isEnabled());
            // A letter in the speed field disables OK; the digit 4 enables it again, and the speed
            // element of the settings then validates.
            type(texts.get(1), "x");
            assertFalse(ok.isEnabled());
            type(texts.get(1), "4");
            assertTrue(ok.isEnabled());
            assertTrue(new NumberNodeValue(main.getSettings().getJoystickSpeedElement()).isValid());

            Combo right = rightCombo(page);
            // Selecting programmatically fires no Selection event, so the listeners are notified
            // by hand; the test field then shows the command's text from another thread, which the
            // loop waits for up to three seconds.
            right.select(right.indexOf(Command.nextTrack.getInfo()));
            right.notifyListeners(SWT.Selection, new Event());
            long end = System.currentTimeMillis() + 3000;
            while (!texts.get(2).getText().equals(Command.nextTrack.getInfo()) && System.currentTimeMillis() < end) {
                spin(20);
            }
            assertEquals(Command.nextTrack.getInfo(), texts.get(2).getText());
            clickWhenCleared(texts.get(2), ok);
        });
        // After the restart the settings read back from the file must hold the values the wizard
        // saved.
        restart();
        assertSame(Command.nextTrack, main.getSettings().getJoystickRightCommand());
        assertEquals(300, main.getSettings().getJoystickInterval());
        assertEquals(4, main.getSettings().getJoystickSpeed());

        withDialog(() -> press('i'), dialog -> {
            SettingsWizardPage page = (SettingsWizardPage) ((WizardDialog) dialog.getData()).getCurrentPage();
            Combo right = rightCombo(page);
            // Choosing another command and cancelling must leave the saved command unchanged.
            right.select(right.indexOf(Command.stop.getInfo()));
            right.notifyListeners(SWT.Selection, new Event());
            clickWhenCleared(texts(page).get(2), button(dialog, "Cancel"));
        });
        assertSame(Command.nextTrack, main.getSettings().getJoystickRightCommand());
    }

    @Test
    void withoutAJoystickTheWizardShowsWhy() {
        // With no device the wizard page must explain why, naming the path, and keep the enable
        // check box disabled.
        System.setProperty(Joystick.DEVICE_PROPERTY, "/nonexistent/js9");
        restart();
        withDialog(() -> press('i'), dialog -> {
            SettingsWizardPage page = (SettingsWizardPage) ((WizardDialog) dialog.getData()).getCurrentPage();
            assertTrue(page.getErrorMessage().startsWith("The Joystick support has been disabled"));
            assertTrue(page.getErrorMessage().contains("/nonexistent/js9"));
            assertFalse(button(dialog, "&Enable Joystick").isEnabled());
            click(button(dialog, "Cancel"));
        });
    }
}
