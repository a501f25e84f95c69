/*
 * Stand-in for the JoystickListener of the native joystick driver (see Joystick).
 */
package com.centralnexus.input;

public interface JoystickListener {

    void joystickAxisChanged(Joystick joystick);

    void joystickButtonChanged(Joystick joystick);
}
