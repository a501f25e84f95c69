/*
 * Part of the OLE stand-in (see OleControlSite): the state of one embedded player. Media is a
 * file whose length javax.sound.sampled can read; the position runs with the clock while playing,
 * and at the end the state becomes the control's end state, reported on the display thread.
 */
package org.eclipse.swt.ole.win32;

import java.io.File;
import java.net.URI;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

class Engine {

    static final int UNDEFINED = 0, STOPPED = 1, PAUSED = 2, PLAYING = 3;

    private final OleControlSite site;
    private final int endState;
    private File media;
    private float duration;
    private int state = UNDEFINED;
    private float position;
    private long startedAt;
    private int run;

    Engine(OleControlSite site, int endState) {
        this.site = site;
        this.endState = endState;
    }

    /** A file name or a file: URL. */
    static File toFile(String url) {
        return url.startsWith("file:") ? new File(URI.create(url)) : new File(url);
    }

    /** Seconds, or -1 when the file is no audio file this JVM can read. */
    static float durationOf(File file) {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
            return format.getFrameLength() / format.getFormat().getFrameRate();
        } catch (Exception e) {
            return -1;
        }
    }

    File getMedia() {
        return media;
    }

    float getDuration() {
        return duration;
    }

    /** A file that is no readable audio leaves no media. */
    void setMedia(File file) {
        duration = durationOf(file);
        media = duration < 0 ? null : file;
        duration = Math.max(0, duration);
        position = 0;
        change(media == null ? UNDEFINED : STOPPED);
    }

    int getState() {
        return state;
    }

    float getPosition() {
        return state == PLAYING ? position + (System.nanoTime() - startedAt) / 1e9f : position;
    }

    void setPosition(float seconds) {
        position = Math.max(0, Math.min(seconds, duration));
        if (state == PLAYING) {
            play();
        }
    }

    void play() {
        if (media != null) {
            position = Math.min(position, duration);
            startedAt = System.nanoTime();
            final int thisRun = ++run;
            site.getDisplay().timerExec(Math.round((duration - position) * 1000), new Runnable() {
                public void run() {
                    if (thisRun == run && !site.isDisposed()) {
                        position = 0;
                        change(endState);
                    }
                }
            });
            change(PLAYING);
        }
    }

    void pause() {
        if (state == PLAYING) {
            position = getPosition();
            run++;
            change(PAUSED);
        }
    }

    void stop() {
        if (media != null) {
            position = 0;
            run++;
            change(STOPPED);
        }
    }

    private void change(int newState) {
        if (newState != state) {
            state = newState;
            site.firePlayStateChange(newState);
        }
    }
}
