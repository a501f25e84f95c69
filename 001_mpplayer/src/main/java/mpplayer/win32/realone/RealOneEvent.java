package mpplayer.win32.realone;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Event ids that the control fires. RealOne subscribes only to playStateChange.
 */
public abstract class RealOneEvent
{
    /**
     * enum type definition
     */
    public static class PlayStateChange extends RealOneEvent
    {
        protected PlayStateChange()
        {
            
        }
        
        public String getName()
        {
            return "playStateChange";
        }

        public int getValue()
        {
            return 1013;
        }
    };

    public static final PlayStateChange playStateChange = new PlayStateChange();

    /**
     * enum type definition
     */
    public static class StayTunedYetMoreToCome extends RealOneEvent
    {
        protected StayTunedYetMoreToCome()
        {
            
        }
        
        public String getName()
        {
            return "stayTunedYetMoreToCome";
        }

        public int getValue()
        {
            return 12345;
        }
    };

    public static final StayTunedYetMoreToCome stayTunedYetMoreToCome = new StayTunedYetMoreToCome();

    /** 
     * default constructor
     */
    protected RealOneEvent()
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
    public static RealOneEvent valueOf(String name)
    {
        RealOneEvent item = valueOf(name, null);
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
    public static RealOneEvent valueOf(String name, RealOneEvent defaultValue)
    {
        RealOneEvent item;      
        // Lookup is case-sensitive, and a null or unknown name yields defaultValue.
        Map map = getName2ItemMap();
        if (map.containsKey(name)) {
            item = (RealOneEvent) map.get(name);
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
    public static RealOneEvent valueOf(int value)
    {
        // Throws IllegalArgumentException for an id not listed here. Callers handling arbitrary
        // event ids should use the two-argument form.
        RealOneEvent item = valueOf(value, null);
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
    public static RealOneEvent valueOf(int value, RealOneEvent defaultValue)
    {
        RealOneEvent item;
        Integer aValue = new Integer(value); 
        Map map = getValue2ItemMap();
        if (map.containsKey(aValue)) {
            item = (RealOneEvent) map.get(aValue);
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
     * Built once from getAll() on first use. After that, later changes to getAll() are not seen.
     */
    protected static Map getName2ItemMap()
    {
        if (_name2ItemMap == null) {
            Map map = new HashMap();
            Iterator iter = getAll().iterator();
            while (iter.hasNext()) {
                RealOneEvent item = (RealOneEvent) iter.next();
                map.put(item.getName(), item);
            }
            _name2ItemMap = map;
        }
        return _name2ItemMap;
    }

    private static Map _value2ItemMap;

    /**
     * Keyed by getValue(). Ids must be unique, since a repeated id keeps only the last item
     * listed.
     */
    protected static Map getValue2ItemMap()
    {
        if (_value2ItemMap == null) {
            Map map = new HashMap();
            Iterator iter = getAll().iterator();
            while (iter.hasNext()) {
                RealOneEvent item = (RealOneEvent) iter.next();
                map.put(new Integer(item.getValue()), item);
            }
            _value2ItemMap = map;
        }
        return _value2ItemMap;
    }

    /**
     * equals is identity here, which holds because each event is a single shared instance.
     */
    public boolean isPlayStateChange()
    {
        return equals(playStateChange);
    }

    public boolean isStayTunedYetMoreToCome()
    {
        return equals(stayTunedYetMoreToCome);
    }

    private static List _all;

    /**
     * get all objects in this enumeration as a List
     */
    public static List getAll()
    {
        if (_all == null) {
            // A new event constant must be added here as well, or neither valueOf form will find
            // it.
            _all = Arrays.asList(new RealOneEvent[]{
                    playStateChange, stayTunedYetMoreToCome,});
        }
        return _all;
    }
}
