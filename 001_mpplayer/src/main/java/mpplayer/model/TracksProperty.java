/*
 * Holds a named Tracks value fetched lazily: get calls acquire while the value is null, and unset
 * clears it so the next get asks again.
 */
package mpplayer.model;

public class TracksProperty
{
	public static final Class VALUE_CLASS = Tracks.class;
	private String _name;
	private Tracks _value;

	public TracksProperty(String name)
	{
		this(name, null);
	}
	
	public TracksProperty(String name, Tracks value)
	{
		setName(name);
		if (value != null)
		{
			set(value);
		}
	}
		
	public Tracks acquire()
	{
		return null;
	}
	
	public Tracks get()
	{
		if (_value == null)
		{
			set(acquire());
		}
		return _value;
	}
	
	public void set(Tracks value)
	{
		_value = value;
	}

	public void unset()
	{
		set(null);
	}
	
	public String getName()
	{
		return _name;
	}
	
	protected void setName(String name)
	{
		_name = name;
	}
	
	/**
	 * Only the field is checked here, whereas isSet goes through get and so may trigger acquire.
	 */
	public boolean isAcquired()
	{
		if (_value != null)
		{
			return true;
		}
		return false;
	}

	
	public boolean isSet()
	{
		if (get() != null)
		{
			return true;
		}
		return false;
	}
}
