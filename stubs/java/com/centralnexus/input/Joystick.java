/*
 * Small working replacement for the native joystick driver com.centralnexus.input.Joystick. It
 * reads Linux joystick event records (8 bytes, little-endian: u32 time, s16 value, u8 type with
 * 0x01 button, 0x02 axis and 0x80 initial state, u8 number) from the device named by the system
 * property "joystick.device" (default /dev/input/js0). Axis 0 is X and axis 1 is Y, each scaled to
 * -1.0..1.0; the listeners hear every change, on the reading thread.
 */
package com.centralnexus.input;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Joystick {

    public static final String DEVICE_PROPERTY = "joystick.device";

    private final List<JoystickListener> listeners = new CopyOnWriteArrayList<JoystickListener>();
    private volatile float x;
    private volatile float y;
    private int pollInterval;

    public static Joystick createInstance() throws IOException {
        String device = System.getProperty(DEVICE_PROPERTY, "/dev/input/js0");
        final DataInputStream in;
        try {
            in = new DataInputStream(new FileInputStream(device));
        } catch (IOException e) {
            throw new IOException("cannot open joystick device " + device + ": " + e.getMessage(), e);
        }
        final Joystick joystick = new Joystick();
        Thread reader = new Thread("joystick " + device) {
            public void run() {
                byte[] event = new byte[8];
                try {
                    while (true) {
                        in.readFully(event);
                        joystick.onEvent(event);
                    }
                } catch (IOException e) {
                    // the device went away or the file ended
                }
            }
        };
        reader.setDaemon(true);
        reader.start();
        return joystick;
    }

    void onEvent(byte[] event) {
        int value = (short) ((event[4] & 0xff) | (event[5] << 8));
        int type = event[6] & 0x7f;
        int number = event[7] & 0xff;
        if (type == 0x02 && number < 2) {
            float scaled = Math.max(-1f, value / 32767f);
            if (number == 0) {
                x = scaled;
            } else {
                y = scaled;
            }
            for (JoystickListener l : listeners) {
                l.joystickAxisChanged(this);
            }
        } else if (type == 0x01) {
            for (JoystickListener l : listeners) {
                l.joystickButtonChanged(this);
            }
        }
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPollInterval(int interval) {
        pollInterval = interval;
    }

    public void addJoystickListener(JoystickListener listener) {
        listeners.add(listener);
    }

    public void removeJoystickListener(JoystickListener listener) {
        listeners.remove(listener);
    }
}
