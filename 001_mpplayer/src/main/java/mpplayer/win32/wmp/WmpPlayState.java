/*
 * Represents the player's play states as a fixed set of singleton objects, one nested subclass per
 * state, each giving a name string and an integer code from 0 to 12. Callers use the public static
 * constants directly or resolve them with valueOf, either by name or by code. Both lookups read
 * HashMaps that are built on first use from the list returned by getAll and then cached in static
 * fields. toPlayState converts a state to the player-neutral PlayState, keeping only stopped,
 * playing and paused.
 */
package mpplayer.win32.wmp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mpplayer.PlayState;

public abstract class WmpPlayState {

	/**
	 * Protected, so instances come from the nested subclasses; each state is meant to exist once,
	 * as the public static constant of the same name.
	 */
	protected WmpPlayState() {
		// enforce singular instances
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Prints the state's name, for example "playing" rather than the default class-and-hash
		// form.
		return getName();
	}

	public abstract String getName();

	public abstract int getValue();

	/**
	 * Lazily built lookup tables that give this class enum-like behavior.
	 */
	private static Map _name2ItemMap;

	/**
	 * Keyed by the boxed result of getValue, filled by getValue2ItemMap on first use.
	 */
	private static Map _value2ItemMap;

	/**
	 * Holds every constant in code order, undefined (0) through last (12), filled by getAll on
	 * first use.
	 */
	private static List _all;

	/**
	 * Implements valueOf semantics for enum.
	 * 
	 * @param name
	 *            a String containing the name of this enumerated value
	 * 
	 * @param defaultValue
	 *            a WmpPlayState containing the default value for the enumerated
	 *            value if the specified name doesn't correspond to any defined
	 *            value.
	 */
	public static WmpPlayState valueOf(String name, WmpPlayState defaultValue) {
		WmpPlayState item;

		// A null or unknown name is not a key in the map, so the default is returned instead of an
		// exception.
		Map map = getName2ItemMap();
		if (map.containsKey(name)) {
			item = (WmpPlayState) map.get(name);
		} else {
			item = defaultValue;
		}
		return item;
	}

	/**
	 * Another method that implements valueOf semantics for enum. For this
	 * method, if no default is supplied and the "name" does not match any
	 * enumerated value, an IllegalArgumentException is thrown.
	 * 
	 * @throws IllegalArgumentException
	 *             if no value is found that matches "name"
	 */
	public static WmpPlayState valueOf(String name) {
		// A null default turns "no match" into a null result, because no map entry holds null;
		// that null is then reported as an exception.
		WmpPlayState item = valueOf(name, null);
		if (item == null) {
			throw new IllegalArgumentException(
					"name not in enumeration: " + name);
		}
		return item;
	}

	/**
	 * Like valueOf(String) but looks the item up by its numeric value.
	 * If no default is supplied, throws exception.
	 * 
	 * @throws IllegalArgumentException
	 *             if no value is found that matches "value"
	 * @see #valueOf(String)
	 */
	public static WmpPlayState valueOf(int value) {
		// For example, valueOf(3) returns playing, while valueOf(13) finds no entry and throws.
		WmpPlayState item = valueOf(value, null);
		if (item == null) {
			throw new IllegalArgumentException(
					"value not in enumeration: " + value);
		}
		return item;
	}

	/**
	 * Like valueOf(String, WmpPlayState) but looks the item up by its numeric
	 * value.
	 * 
	 * @see #valueOf(String, WmpPlayState)
	 */
	public static WmpPlayState valueOf(int value, WmpPlayState defaultValue) {
		// Boxed so the lookup matches the Integer keys stored by getValue2ItemMap.
		Integer aValue = new Integer(value);
		WmpPlayState item;
		Map map = getValue2ItemMap();
		if (map.containsKey(aValue)) {
			item = (WmpPlayState) map.get(aValue);
		} else {
			item = defaultValue;
		}
		return item;
	}

	/**
	 * Copies are blocked because equals is not overridden, so the isX checks compare by identity
	 * and a clone would match none of them.
	 */
	protected final Object clone()
		throws CloneNotSupportedException {
		throw new CloneNotSupportedException();
	}

	/**
	 * Builds the map from getAll on the first call and caches it; later calls return the same map.
	 */
	protected static Map getName2ItemMap() {
		if (null == _name2ItemMap) {
			Map map = new HashMap();
			Iterator i = getAll().iterator();
			while (i.hasNext()) {
				WmpPlayState item = (WmpPlayState) i.next();
				map.put(item.getName(), item);
			}
			_name2ItemMap = map;
		}
		return _name2ItemMap;
	}

	/**
	 * Same lazy build as getName2ItemMap, but each key is the boxed getValue code.
	 */
	protected static Map getValue2ItemMap() {
		if (null == _value2ItemMap) {
			Map map = new HashMap();
			Iterator i = getAll().iterator();
			while (i.hasNext()) {
				WmpPlayState item = (WmpPlayState) i.next();
				map.put(new Integer(item.getValue()), item);
			}
			_value2ItemMap = map;
		}
		return _value2ItemMap;
	}

	/**
	 * Code 0, the first entry of getAll.
	 */
	public static final Undefined undefined = new WmpPlayState.Undefined();
	public static class Undefined extends WmpPlayState {
		protected Undefined() {
			super();
		}
		public String getName() {
			return "undefined";
		}
		public int getValue() {
			return 0;
		}
	}
	
	/**
	 * equals is inherited from Object, so this is an identity test against the single undefined
	 * instance; the other isX methods work the same way.
	 */
	public boolean isUndefined() {
		return this.equals(undefined);
	}
	
	public static final Stopped stopped = new WmpPlayState.Stopped();
	public static class Stopped extends WmpPlayState {
		protected Stopped() {
			super();
		}
		public String getName() {
			return "stopped";
		}
		public int getValue() {
			return 1;
		}
	}
	
	public boolean isStopped() {
		return this.equals(stopped);
	}
	
	public static final Paused paused = new WmpPlayState.Paused();
	public static class Paused extends WmpPlayState {
		protected Paused() {
			super();
		}
		public String getName() {
			return "paused";
		}
		public int getValue() {
			return 2;
		}
	}
	
	public boolean isPaused() {
		return this.equals(paused);
	}
	
	public static final Playing playing = new WmpPlayState.Playing();
	public static class Playing extends WmpPlayState {
		protected Playing() {
			super();
		}
		public String getName() {
			return "playing";
		}
		public int getValue() {
			return 3;
		}
	}
	
	public boolean isPlaying() {
		return this.equals(playing);
	}
	
	/**
	 * Scan states have codes 4 and 5; toPlayState maps both to PlayState.undefined.
	 */
	public static final ScanForward scanForward = new WmpPlayState.ScanForward();
	public static class ScanForward extends WmpPlayState {
		protected ScanForward() {
			super();
		}
		public String getName() {
			return "scanForward";
		}
		public int getValue() {
			return 4;
		}
	}
	
	public boolean isScanForward() {
		return this.equals(scanForward);
	}
	
	public static final ScanReverse scanReverse = new WmpPlayState.ScanReverse();
	public static class ScanReverse extends WmpPlayState {
		protected ScanReverse() {
			super();
		}
		public String getName() {
			return "scanReverse";
		}
		public int getValue() {
			return 5;
		}
	}
	
	public boolean isScanReverse() {
		return this.equals(scanReverse);
	}
	
	/**
	 * Buffering, code 6, is another state that toPlayState collapses to PlayState.undefined.
	 */
	public static final Buffering buffering = new WmpPlayState.Buffering();
	public static class Buffering extends WmpPlayState {
		protected Buffering() {
			super();
		}
		public String getName() {
			return "buffering";
		}
		public int getValue() {
			return 6;
		}
	}
	
	public boolean isBuffering() {
		return this.equals(buffering);
	}
	
	public static final Waiting waiting = new WmpPlayState.Waiting();
	public static class Waiting extends WmpPlayState {
		protected Waiting() {
			super();
		}
		public String getName() {
			return "waiting";
		}
		public int getValue() {
			return 7;
		}
	}
	
	public boolean isWaiting() {
		return this.equals(waiting);
	}
	
	/**
	 * Code 8; valueOf(8) and valueOf("mediaEnded") both resolve to this constant.
	 */
	public static final MediaEnded mediaEnded = new WmpPlayState.MediaEnded();
	public static class MediaEnded extends WmpPlayState {
		protected MediaEnded() {
			super();
		}
		public String getName() {
			return "mediaEnded";
		}
		public int getValue() {
			return 8;
		}
	}
	
	public boolean isMediaEnded() {
		return this.equals(mediaEnded);
	}
	
	public static final Transitioning transitioning = new WmpPlayState.Transitioning();
	public static class Transitioning extends WmpPlayState {
		protected Transitioning() {
			super();
		}
		public String getName() {
			return "transitioning";
		}
		public int getValue() {
			return 9;
		}
	}
	
	public boolean isTransitioning() {
		return this.equals(transitioning);
	}
	
	public static final Ready ready = new WmpPlayState.Ready();
	public static class Ready extends WmpPlayState {
		protected Ready() {
			super();
		}
		public String getName() {
			return "ready";
		}
		public int getValue() {
			return 10;
		}
	}
	
	public boolean isReady() {
		return this.equals(ready);
	}
	
	public static final Reconnecting reconnecting = new WmpPlayState.Reconnecting();
	public static class Reconnecting extends WmpPlayState {
		protected Reconnecting() {
			super();
		}
		public String getName() {
			return "reconnecting";
		}
		public int getValue() {
			return 11;
		}
	}
	
	public boolean isReconnecting() {
		return this.equals(reconnecting);
	}
	
	/**
	 * Code 12, the highest; it is included in getAll and so in both lookup maps.
	 */
	public static final Last last = new WmpPlayState.Last();
	public static class Last extends WmpPlayState {
		protected Last() {
			super();
		}
		public String getName() {
			return "last";
		}
		public int getValue() {
			return 12;
		}
	}
	
	public boolean isLast() {
		return this.equals(last);
	}
	
	public static List getAll() {
		// Built on the first call rather than in a static initializer, so it reads the constants
		// after class initialization has created them.
		if (null == _all) {
			// The order here sets the iteration order of getAll; the lookup maps do not depend on
			// it.
			_all = Arrays.asList(new WmpPlayState[] { undefined, stopped, paused, playing, scanForward, scanReverse, buffering, waiting, mediaEnded, transitioning, ready, reconnecting, last });
		}
		return _all;
	}
	
	/**
	 * Checks the three states in turn; any other state, such as waiting (7) or ready (10), falls
	 * through to PlayState.undefined.
	 */
	public PlayState toPlayState() {
		PlayState ps;
		if (this.isStopped()) {
			ps = PlayState.stopped;
		} else if (this.isPlaying()) {
			ps = PlayState.playing;
		} else if (this.isPaused()) {
			ps = PlayState.paused;
		} else {
			ps = PlayState.undefined;
		}
		return ps;
	}
}
