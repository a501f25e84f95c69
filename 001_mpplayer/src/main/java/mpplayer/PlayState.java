package mpplayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents the discrete set of possible values/states for a variable called 'Play State'.
 */
public abstract class PlayState
{
	/**
	 * One shared instance per state is kept in the static field below, and the protected
	 * constructor limits creation to subclasses.
	 */
	public static class Stopped extends PlayState
	{
		protected Stopped()
		{
		}
		
		public String getName()
		{
			return "stopped";
		}
	}
	public static final Stopped stopped = new Stopped();

	public static class Paused extends PlayState
	{
		protected Paused()
		{
		}
		
		public String getName()
		{
			return "paused";
		}
	}
	public static final Paused paused = new Paused();

	public static class Playing extends PlayState
	{
		protected Playing()
		{
		}
		
		public String getName()
		{
			return "playing";
		}
	}
	public static final Playing playing = new Playing();

	public static class Undefined extends PlayState
	{
		protected Undefined()
		{
		}
		
		public String getName()
		{
			return "undefined";
		}
	}
	public static final Undefined undefined = new Undefined();

	/**
	 * The is... checks rely on each state being a single shared instance, because equals is not
	 * overridden here.
	 */
	protected PlayState()
	{
	}

	public String toString()
	{
		return getName();
	}

	public abstract String getName();

	/**
	Returns the item with the given name in this enumeration. Will
	return <code>defaultValue</code> if <code>name</code>
	does not match any name in this enumeration.
	*/
	public static PlayState valueOf(String name, PlayState defaultValue)
	{
		Map map = PlayState.getName2ItemMap();
		PlayState item;
		// A null or unknown name gets defaultValue, because no null key is ever stored.
		if (map.containsKey(name))
			item = (PlayState)map.get(name);
		 else
			item = defaultValue;
		return item;
	}

	/**
	Returns the item with the given name in this enumeration.
	@throws IllegalArgumentException if no item has the given name.
	*/
	public static PlayState valueOf(String name)
	{
		PlayState item = PlayState.valueOf(name, null);
		// With null as the default, a missing name shows up as null here and becomes the
		// exception.
		if (item == null)
		{
			throw new IllegalArgumentException("name not in enumeration: " + name);
		}
		return item;
	}

	/**
	 * Refusing to clone keeps each state a single instance, so identity comparison stays correct.
	 */
	protected final Object clone() throws CloneNotSupportedException
	{
        throw new CloneNotSupportedException();
    }
    
    private static Map _name2ItemMap = null;

    // lazily builds the lookup from item name to item
    protected static Map getName2ItemMap()
    {
		// Not synchronized, so concurrent first calls may each build a map; every build holds the
		// same four entries.
		if (_name2ItemMap == null)
		{
			Map map = new HashMap();
			for(Iterator iter = PlayState.getAll().iterator();iter.hasNext();)
			{
				PlayState item = (PlayState)iter.next();
				// The names are distinct, so no entry replaces another.
				map.put(item.getName(), item);
			}
			_name2ItemMap = map;
		}
		return _name2ItemMap;
    }

	public boolean isStopped()
	{
		return this.equals(stopped);
	}

	public boolean isPaused()
	{
		return this.equals(paused);
	}

	public boolean isPlaying()
	{
		return this.equals(playing);
	}

	public boolean isUndefined()
	{
		return this.equals(undefined);
	}

	private static List _all = null;

	/**
	Returns immutable list that contains the instances of this enumeration
	in the order of declaration.
	@return immutable list that contains the instances of this enumeration
	in the order of declaration.
	*/
	public static List getAll()
	{
		if (_all == null)
			_all = Arrays.asList(new PlayState[] { stopped, paused, playing, undefined } );
		return _all;
	}

}
