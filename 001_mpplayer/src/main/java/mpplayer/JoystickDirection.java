package mpplayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Type-safe enumeration of four directions. Each one is a single shared instance: constructors are
 * protected and clone() always throws. equals is not overridden, so comparisons are by identity.
 */
public abstract class JoystickDirection {

	protected JoystickDirection() {
		super();
	}

	public abstract String getName();

	public String toString() {
		return getName();
	}

	public static class Right extends JoystickDirection {
		// Clients cannot create these
		protected Right() {
		}

		public String getName() {
			return "right"; //$NON-NLS-1$
		}
	}

	public static final Right right = new Right();

	public static class Left extends JoystickDirection {
		// Clients cannot create these
		protected Left() {
		}

		public String getName() {
			return "left"; //$NON-NLS-1$
		}
	}

	public static final Left left = new Left();

	public static class Up extends JoystickDirection {
		// Clients cannot create these
		protected Up() {
		}

		public String getName() {
			return "up"; //$NON-NLS-1$
		}
	}

	public static final Up up = new Up();

	public static class Down extends JoystickDirection {
		// Clients cannot create these
		protected Down() {
		}

		public String getName() {
			return "down"; //$NON-NLS-1$
		}
	}

	public static final Down down = new Down();

	/**
	 * Built lazily on first lookup from getAll().
	 */
	private static Map _name2ItemMap;

	private static List _all;

	/**
	 * @return the item with the given name, or defaultValue if there is none
	 */
	public static JoystickDirection valueOf(String name,
			JoystickDirection defaultValue) {
		final Map map = getName2ItemMap();
		JoystickDirection item;
		if (map.containsKey(name)) {
			item = (JoystickDirection) map.get(name);
		} else {
			item = defaultValue;
		}
		return item;
	}

	/**
	 * @return the item with the given name
	 * @throws IllegalArgumentException if there is no such item
	 */
	public static JoystickDirection valueOf(String name) {
		final JoystickDirection result = valueOf(name, null);
		if (null == result) {
			throw new IllegalArgumentException(
					"name not in enumeration: " + name); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * Prevent cloning
	 */
	protected final Object clone() throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Keyed by getName(). Names must stay unique, or a later item in getAll() replaces an earlier
	 * one.
	 */
	protected static Map getName2ItemMap() {
		if (null == _name2ItemMap) {
			final Map map = new HashMap();
			for (Iterator i = getAll().iterator(); i.hasNext();) {
				final JoystickDirection item = (JoystickDirection) i.next();
				map.put(item.getName(), item);
			}
			_name2ItemMap = map;
		}
		return _name2ItemMap;
	}

	public boolean isRight() {
		return equals(right);
	}

	public boolean isLeft() {
		return equals(left);
	}

	public boolean isUp() {
		return equals(up);
	}

	public boolean isDown() {
		return equals(down);
	}

	/**
	 * Good for iterating through all items forwards, backwards, etc.
	 */
	public static List getAll() {
		if (null == _all) {
			_all = Arrays.asList(new JoystickDirection[] { right, left, up, down, });
		}
		return _all;
	}
}
