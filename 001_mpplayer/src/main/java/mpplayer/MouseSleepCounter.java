/*
 * Counts ticks in an integer property and reports when the count passes a stored maximum.
 */
package mpplayer;

import mpplayer.lang.IntProperty;

public class MouseSleepCounter extends IntProperty {

	public MouseSleepCounter(int maxTicks) {
		super("mouseSleepCounter");
		// max is already built at this point, since field initializers run right after super() and
		// before the rest of the constructor.
		max.set(new Integer(maxTicks));
	}
	
	public final IntProperty max = new IntProperty("max");
	
	public Integer acquire() {
		return new Integer(0);
	}

	public void next() {
		set(new Integer(get().intValue() + 1));
	}
	
	public boolean isReached() {
		boolean result;
		// The test is strictly greater: with max 3, the count must reach 4 to count as reached.
		if (get().intValue() > max.get().intValue()) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

}
