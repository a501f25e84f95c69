/*
 * Checks the main window as a whole: the commands table lists each command with its key and
 * description, and the settings file is written on first start. It also checks that a change
 * survives a restart, that keys run their commands, and that the commands table regains the focus
 * only while automatic focus is on.
 */
package mpplayer;

import static org.junit.jupiter.api.Assertions.*;

import mpplayer.model.SettingsDocument;

import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

class MainTest extends WindowTestSupport {

    @Test
    void windowShowsEveryCommandWithItsKey() {
        // Rows follow the order of Command.getAll(): column 0 holds the key text, column 1 the
        // description.
        Table commands = (Table) main.getFrame()._commandsTable.getControl();
        assertEquals(Command.getAll().size(), commands.getItemCount());
        assertEquals("0 - 9", commands.getItem(0).getText(0));
        assertEquals("Space", commands.getItem(Command.getAll().indexOf(Command.play)).getText(0));
        assertEquals("l, Back", commands.getItem(Command.getAll().indexOf(Command.backToLastMarker)).getText(0));
        assertEquals("Add marker", commands.getItem(Command.getAll().indexOf(Command.addMarker)).getText(1));
        assertEquals("Stop (s)", Command.stop.getTool().getToolTipText());
        assertEquals("Commands", main.getFrame()._commandsLabel.getText());
        assertEquals("Markers", main.getFrame()._markersLabel.getText());
        assertEquals("Play Controls", main.getFrame()._playControlsLabel.getText());
    }

    @Test
    void settingsAreCreatedOnFirstStartAndReadBackAfterAChange() {
        assertTrue(Main.getDataFile(SettingsDocument.SETTINGS_FILE).exists());
        assertTrue(main.getSettings().getAutoCommandFocus());
        assertEquals(SettingsDocument.DEFAULT_JOYSTICK_INTERVAL, main.getSettings().getJoystickInterval());

        // 'a' turns automatic focus off; two timer intervals let the timer refresh the tool
        // button's selection.
        press('a');
        spin(Main.TIMER_INTERVAL * 2);
        assertFalse(Command.autoCommandFocus.getTool().getSelection());

        // The restarted window reads the turned-off value back from the settings file.
        restart();
        assertFalse(main.getSettings().getAutoCommandFocus());
        spin(Main.TIMER_INTERVAL * 2);
        assertFalse(Command.autoCommandFocus.getTool().getSelection());
    }

    @Test
    void keysRunTheirCommands() {
        assertTrue(message(() -> press('v')).contains("Practicing Player"));
        // 'z' must leave the window open, while 'q' closes and disposes it.
        press('z');
        assertFalse(shell.isDisposed());
        press('q');
        assertTrue(shell.isDisposed());
    }

    @Test
    void commandsTableTakesTheFocusBackOnlyWhenAutoFocusIsOn() {
        main.getFrame()._playListTable.getControl().setFocus();
        // Waits past the mouse sleep ticks plus three more intervals, enough for the timer to move
        // the focus back to the commands table while automatic focus is on.
        spin(Main.TIMER_INTERVAL * (Main.MOUSE_SLEEP_TICKS + 3));
        assertTrue(main.getFrame()._commandsTable.getControl().isFocusControl());

        // With automatic focus turned off by 'a', the play list keeps the focus after the same
        // wait.
        press('a');
        main.getFrame()._playListTable.getControl().setFocus();
        spin(Main.TIMER_INTERVAL * (Main.MOUSE_SLEEP_TICKS + 3));
        assertTrue(main.getFrame()._playListTable.getControl().isFocusControl());
    }
}
