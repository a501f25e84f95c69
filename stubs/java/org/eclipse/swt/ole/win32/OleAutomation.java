/*
 * Stand-in for SWT's Windows-only OleAutomation: the dispatch interface of the control in an
 * OleControlSite, or of one of its parts (the WMP controls and media objects). It answers the
 * dispatch ids the player wrappers call and hands the work to the site's Engine.
 */
package org.eclipse.swt.ole.win32;

import java.io.File;

public class OleAutomation {

    // dispatch ids of Windows Media Player: the player, its controls and its media
    static final int WMP_CONTROLS = 4, WMP_CURRENT_MEDIA = 6, WMP_PLAY_STATE = 10, WMP_NEW_MEDIA = 42;
    static final int WMP_PLAY = 51, WMP_STOP = 52, WMP_PAUSE = 53, WMP_CURRENT_POSITION = 56;
    static final int WMP_DURATION = 757;
    // dispatch ids of the RealOne Player control
    static final int RP_DO_STOP = 202, RP_SET_SOURCE = 215, RP_DO_PLAY = 257, RP_DO_PAUSE = 258,
        RP_GET_POSITION = 259, RP_GET_PLAY_STATE = 260, RP_GET_LENGTH = 261, RP_SET_POSITION = 269;

    private static final int PLAYER = 0, CONTROLS = 1, MEDIA = 2;

    private final OleControlSite site;
    private final int part;
    private final File media;
    private final float duration;

    public OleAutomation(OleControlSite site) {
        this(site, PLAYER, null, 0);
    }

    private OleAutomation(OleControlSite site, int part, File media, float duration) {
        this.site = site;
        this.part = part;
        this.media = media;
        this.duration = duration;
    }

    private Engine engine() {
        return site.getEngine();
    }

    /**
     * Answers only the dispatch ids tested below, from the site's Engine, and returns null for any
     * other, where SWT's OleAutomation passes every id to the COM object.
     */
    public Variant getProperty(int dispId) {
        Engine e = engine();
        if (part == PLAYER && dispId == WMP_CONTROLS) {
            return new Variant(new OleAutomation(site, CONTROLS, null, 0));
        } else if (part == PLAYER && dispId == WMP_CURRENT_MEDIA) {
            return e.getMedia() == null ? null : new Variant(new OleAutomation(site, MEDIA, e.getMedia(), e.getDuration()));
        } else if (part == PLAYER && dispId == WMP_PLAY_STATE) {
            return new Variant(e.getState());
        } else if (part == CONTROLS && dispId == WMP_CURRENT_POSITION) {
            return new Variant(e.getPosition());
        } else if (part == MEDIA && dispId == WMP_DURATION) {
            return new Variant(duration);
        }
        return null;
    }

    public boolean setProperty(int dispId, Variant value) {
        if (part == PLAYER && dispId == WMP_CURRENT_MEDIA) {
            engine().setMedia(value.getAutomation().media);
        } else if (part == CONTROLS && dispId == WMP_CURRENT_POSITION) {
            engine().setPosition(value.getFloat());
        } else {
            return false;
        }
        return true;
    }

    public Variant invoke(int dispId) {
        return invoke(dispId, new Variant[0]);
    }

    public Variant invoke(int dispId, Variant[] args) {
        Engine e = engine();
        if (part == PLAYER && dispId == WMP_NEW_MEDIA) {
            File file = Engine.toFile(args[0].getString());
            float length = Engine.durationOf(file);
            return length < 0 ? null : new Variant(new OleAutomation(site, MEDIA, file, length));
        } else if (dispId == RP_GET_POSITION) {
            return new Variant(e.getPosition() * 1000f);
        } else if (dispId == RP_GET_LENGTH) {
            return new Variant(e.getDuration() * 1000f);
        } else if (dispId == RP_GET_PLAY_STATE) {
            return new Variant(e.getState());
        }
        invokeNoReply(dispId, args);
        return null;
    }

    public void invokeNoReply(int dispId) {
        invokeNoReply(dispId, new Variant[0]);
    }

    /**
     * Ids not listed here are ignored without error, where SWT's class would call the control with
     * them.
     */
    public void invokeNoReply(int dispId, Variant[] args) {
        Engine e = engine();
        if (dispId == WMP_PLAY || dispId == RP_DO_PLAY) {
            e.play();
        } else if (dispId == WMP_PAUSE || dispId == RP_DO_PAUSE) {
            e.pause();
        } else if (dispId == WMP_STOP || dispId == RP_DO_STOP) {
            e.stop();
        } else if (dispId == RP_SET_SOURCE) {
            e.setMedia(Engine.toFile(args[0].getString()));
        } else if (dispId == RP_SET_POSITION) {
            e.setPosition(args[0].getFloat() / 1000f);
        }
    }

    /**
     * Stopping playback goes beyond SWT's dispose, which only releases the automation interface.
     */
    public void dispose() {
        if (part == PLAYER) {
            engine().stop();
        }
    }
}
