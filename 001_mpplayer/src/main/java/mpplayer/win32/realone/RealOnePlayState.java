package mpplayer.win32.realone;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mpplayer.PlayState;

/**
 * Play states as numbered by the control: 0 undefined, 1 stopped, 2 paused, 3 playing. RealOne
 * reads the number through getPlayState and converts it with valueOf(int).
 */
public abstract class RealOnePlayState
{
    /**
     * enum type definition
     */
    public static class Undefined extends RealOnePlayState
    {
        protected Undefined()
        {
            
        }
        
        public String getName()
        {
            return "undefined";
        }

        public int getValue()
        {
            return 0;
        }
    };

    public static final Undefined undefined = new Undefined();

    /**
     * enum type definition
     */
    public static class Stopped extends RealOnePlayState
    {
        protected Stopped()
        {
            
        }
        
        public String getName()
        {
            return "stopped";
        }

        public int getValue()
        {
            return 1;
        }
    };

    public static final Stopped stopped = new Stopped();

    /**
     * enum type definition
     */
    public static class Paused extends RealOnePlayState
    {
        protected Paused()
        {
            
        }
        
        public String getName()
        {
            return "paused";
        }

        public int getValue()
        {
            return 2;
        }
    };

    public static final Paused paused = new Paused();

    /**
     * enum type definition
     */
    public static class Playing extends RealOnePlayState
    {
        protected Playing()
        {
            
        }
        
        public String getName()
        {
            return "playing";
        }

        public int getValue()
        {
            return 3;
        }
    };

    public static final Playing playing = new Playing();

    /** 
     * default constructor
     */
    protected RealOnePlayState()
    {
    }

    /**
     * to string method
     */
    public String toString()
    {
        return getName();
    }

    /**
     * name accessor
     * @return the name
     */
    public abstract String getName();

    /**
     * value accessor
     * @return the value
     */
    public abstract int getValue();

    /**
     * get a enum object via its string name
     * @param name the string name of the parameter
     * @return the object
     * @throws an IllegalArgumentException if the name is not in the enumeration scope
    */
    public static RealOnePlayState valueOf(String name)
    {
        RealOnePlayState item = valueOf(name, null);
        if (item == null) {
            throw new IllegalArgumentException("name not in enumeration: " + name);
        }
        return item; 
    }
    
    /**
     * get a enum object via its string name, defaultValue is returned if name not found
     * @param name the string name of the parameter
     * @param defaultValue the value to be returned if name is not found
     * @return the object
    */
    public static RealOnePlayState valueOf(String name, RealOnePlayState defaultValue)
    {
        RealOnePlayState item;      
        // Lookup is case-sensitive, so "Playing" is not found and only "playing" is.
        Map map = getName2ItemMap();
        if (map.containsKey(name)) {
            item = (RealOnePlayState) map.get(name);
        } else {
            item = defaultValue;
        }
        return item; 
    }

    /**
    * get a enum object via its int value
    * @param value the int value of the parameter
    * @return the object
    * @throws an IllegalArgumentException if the value is not in the enumeration scope
    */
    public static RealOnePlayState valueOf(int value)
    {
        // A number outside 0 to 3 throws here. RealOne.getPlayState catches that and reports
        // PlayState.undefined.
        RealOnePlayState item = valueOf(value, null);
        if (item == null) {
            throw new IllegalArgumentException("value not in enumeration: " + value);
        }
        return item; 
    }

    /**
     * get a enum object via its int value, defaultValue is returned if value not found
     * @param value the int value of the parameter
     * @param defaultValue the value to be returned if value is not found
     * @return the object
    */
    public static RealOnePlayState valueOf(int value, RealOnePlayState defaultValue)
    {
        RealOnePlayState item;
        Integer aValue = new Integer(value); 
        Map map = getValue2ItemMap();
        if (map.containsKey(aValue)) {
            item = (RealOnePlayState) map.get(aValue);
        } else {
            item = defaultValue;
        }
        return item; 
    }

    /**
     * clone method
     */
    protected final Object clone()
        throws CloneNotSupportedException
    { 
        // enumerations cannot be cloned
        throw new CloneNotSupportedException();
    }

    private static Map _name2ItemMap;

    /**
     * Built once from getAll() on first use. Each name must be unique, or the last item listed
     * hides the others.
     */
    protected static Map getName2ItemMap()
    {
        if (_name2ItemMap == null) {
            Map map = new HashMap();
            Iterator iter = getAll().iterator();
            while (iter.hasNext()) {
                RealOnePlayState item = (RealOnePlayState) iter.next();
                map.put(item.getName(), item);
            }
            _name2ItemMap = map;
        }
        return _name2ItemMap;
    }

    private static Map _value2ItemMap;

    /**
     * Keyed by the control's state numbers. For example, valueOf(2) returns paused.
     */
    protected static Map getValue2ItemMap()
    {
        if (_value2ItemMap == null) {
            Map map = new HashMap();
            Iterator iter = getAll().iterator();
            while (iter.hasNext()) {
                RealOnePlayState item = (RealOnePlayState) iter.next();
                map.put(new Integer(item.getValue()), item);
            }
            _value2ItemMap = map;
        }
        return _value2ItemMap;
    }

    /**
     * Identity comparison, which is valid because each state is one shared instance.
     */
    public boolean isUndefined()
    {
        return equals(undefined);
    }

    public boolean isStopped()
    {
        return equals(stopped);
    }

    public boolean isPaused()
    {
        return equals(paused);
    }

    public boolean isPlaying()
    {
        return equals(playing);
    }

    private static List _all;

    /**
     * get all objects in this enumeration as a List
     */
    public static List getAll()
    {
        if (_all == null) {
            // The order here decides which item wins on a duplicate key, and every state must be
            // listed to be found.
            _all = Arrays.asList(new RealOnePlayState[]{
                    undefined, stopped, paused, playing,});
        }
        return _all;
    }

    /**
     * undefined and any state not checked below both map to PlayState.undefined, so adding a state
     * to this class also means adding a branch here.
     */
    public PlayState toPlayState()
    {
        PlayState result;

        if (isStopped()) {
            result = PlayState.stopped;
        } else if (isPlaying()) {
            result = PlayState.playing;
        } else if (isPaused()) {
            result = PlayState.paused;
        } else {
            result = PlayState.undefined;
        }
        return result;
    }
    
}
