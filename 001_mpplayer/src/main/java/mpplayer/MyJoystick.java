/*
 * Polls a joystick on the SWT display thread and turns stick deflection into one of four
 * directions for the subclass's onJoystick. The device is discovered once, at construction.
 * install starts a self-rescheduling timer that stops when the composite is disposed. Each tick
 * does nothing until setEnabled(true) succeeds, which needs a device.
 */
package mpplayer;

import com.centralnexus.input.Joystick;
import com.centralnexus.input.JoystickListener;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public abstract class MyJoystick {

	private Joystick _joy;

	private boolean _discovered;

	public Joystick getJoy() {
		// Discovery happens only once: a failed createInstance leaves _joy null, records the error
		// text, and is not retried.
		if (!getDiscovered()) {
			Joystick joy = null;
			try {
				joy = Joystick.createInstance();
			} catch (Throwable t) {
				setLastError(String.valueOf(t));
			}
			setDiscovered(true);
			_joy = joy;
		}
		return _joy;
	}
	
	public static int joyToSpeed(float j) {
		// Scales an axis value by 10, truncates toward zero and negates: 0.55 gives -5, and -0.55
		// gives 5.
		return -(int)(j*10);
	}

	public MyJoystick(int interval, int speed) {
		setInterval(interval);
		setSpeed(speed);
		getJoy();
	}

	protected int[] getJoySpeed() {
		final Joystick joy = getJoy();
		// X is negated before scaling, so a positive X gives a positive speed; Y is not, so a
		// positive Y gives a negative speed and maps toward down.
		return new int[] {joyToSpeed(-joy.getX()), joyToSpeed(joy.getY())};
	}

	public boolean isAvailable() {
		return null != getJoy();
	}

	public void install(final Composite composite) {
		if (isAvailable()) {
			Joystick joy = getJoy();
			joy.setPollInterval(80);
			final JoystickListener joyListener = new JoystickListener() {
		
			public void joystickAxisChanged(Joystick j) {
			}
			
			public void joystickButtonChanged(Joystick j) {
			}
			
			};
			joy.addJoystickListener(joyListener);

			composite.addDisposeListener(new DisposeListener() {

				public void widgetDisposed(DisposeEvent e) {
					getJoy().removeJoystickListener(joyListener);
				}
					
			});
					
			final Display display = composite.getDisplay();
			// polls the joystick and reschedules itself until the composite is disposed
			final Runnable joyTimer = new Runnable() {
			
			public void run() {
				if (composite.isDisposed()) {
					return;
				}
				try {
					onJoyTimer();
				} catch (RuntimeException e) {
					// ignore
				}
				// Rescheduling reads getInterval on every tick, so a changed interval applies from
				// the next tick; RuntimeExceptions from onJoyTimer are swallowed to keep the loop
				// alive.
				display.timerExec(getInterval(), this);
			}
			
			};
			display.timerExec(getInterval(), joyTimer);
		}
	}

	protected void onJoyTimer() {
		if (!getEnabled()) {
			return;
		}
		int[] v = getJoySpeed();
		final int vx = v[0];
		final int vy = v[1];
		JoystickDirection dir = null;
		// The dead zone is speed minus one for speeds above 1: with speed 3, off is 2, so vx 3
		// means right but vx 2 means nothing.
		int off = getSpeed();
		if (off > 1) {
			off--;
		}
		// Horizontal is tested first, so a diagonal past both thresholds reports right or left.
		if (vx > off) {
			dir = JoystickDirection.right;
		} else if (vx < -off) {
			dir = JoystickDirection.left;
		} else if (vy > off) {
			dir = JoystickDirection.up;
		} else if (vy < -off) {
			dir = JoystickDirection.down;
		}
		if (null != dir) {
			onJoystick(dir);
		}
	}

	public abstract void onJoystick(JoystickDirection joystickDirection);

	private int _interval;

	public int getInterval() {
		return _interval;
	}

	protected void setInterval(int interval) {
		_interval = interval;
	}

	private int _speed;

	public int getSpeed() {
		return _speed;
	}

	protected void setSpeed(int speed) {
		_speed = speed;
	}

	private String _lastError;

	public String getLastError() {
		if (null == _lastError) {
			_lastError = "";
		}
		return _lastError;
	}

	protected void setLastError(String lastError) {
		_lastError = lastError;
	}

	private boolean _enabled;

	public boolean getEnabled() {
		return _enabled;
	}

	public void setEnabled(boolean enabled) {
		if (isAvailable()) {
			_enabled = enabled;
		}
	}

	protected boolean getDiscovered() {
		return _discovered;
	}

	protected void setDiscovered(boolean discovered) {
		_discovered = discovered;
	}

}
