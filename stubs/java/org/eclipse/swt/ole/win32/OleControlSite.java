/*
 * Stand-in for SWT's Windows-only OleControlSite. It knows the two controls the program embeds,
 * Windows Media Player ("WMPlayer.OCX") and RealOne Player ("rmocx.RealPlayer G2 Control.1"), and
 * throws SWTException for any other ProgID. It plays no sound: its Engine keeps the media, the
 * play state and a position that follows the clock, and reports play state changes.
 */
package org.eclipse.swt.ole.win32;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Composite;

public class OleControlSite extends Composite {

    static final String WMP = "WMPlayer.OCX";
    static final String REAL_ONE = "rmocx.RealPlayer G2 Control.1";
    // event ids of playStateChange, and the state each control reports when the media ends
    private static final int WMP_PLAY_STATE_CHANGE = 5101, REAL_ONE_PLAY_STATE_CHANGE = 1013;
    private static final int WMP_MEDIA_ENDED = 8, REAL_ONE_STOPPED = 1;

    private final List<OleListener> playStateListeners = new ArrayList<OleListener>();
    private final int playStateChange;
    private final Engine engine;

    public OleControlSite(Composite parent, int style, String progId) {
        super(parent, style);
        if (WMP.equals(progId)) {
            playStateChange = WMP_PLAY_STATE_CHANGE;
            engine = new Engine(this, WMP_MEDIA_ENDED);
        } else if (REAL_ONE.equals(progId)) {
            playStateChange = REAL_ONE_PLAY_STATE_CHANGE;
            engine = new Engine(this, REAL_ONE_STOPPED);
        } else {
            dispose();
            throw new SWTException(SWT.ERROR_INVALID_ARGUMENT, "no control registered for ProgID " + progId);
        }
    }

    public void addEventListener(int eventId, OleListener listener) {
        if (eventId == playStateChange) {
            playStateListeners.add(listener);
        }
    }

    Engine getEngine() {
        return engine;
    }

    void firePlayStateChange(int state) {
        OleEvent event = new OleEvent();
        event.arguments = new Variant[] { new Variant(state) };
        for (OleListener listener : new ArrayList<OleListener>(playStateListeners)) {
            listener.handleEvent(event);
        }
    }
}
