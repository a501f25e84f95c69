package mpplayer.win32.realone;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Fixed set of dispatch ids passed to the control's invoke and invokeNoReply. Each constant is the
 * only instance of its subclass, so equality is by identity.
 */
public abstract class RealOneDispId
{
    /**
     * enum type definition
     */
    public static class DoPlay extends RealOneDispId
    {
        protected DoPlay()
        {
            
        }
        
        public String getName()
        {
            return "doPlay";
        }

        public int getValue()
        {
            return 257;
        }
    };

    public static final DoPlay doPlay = new DoPlay();

    /**
     * enum type definition
     */
    public static class DoPause extends RealOneDispId
    {
        protected DoPause()
        {
            
        }
        
        public String getName()
        {
            return "doPause";
        }

        public int getValue()
        {
            return 258;
        }
    };

    public static final DoPause doPause = new DoPause();

    /**
     * enum type definition
     */
    public static class DoStop extends RealOneDispId
    {
        protected DoStop()
        {
            
        }
        
        public String getName()
        {
            return "doStop";
        }

        public int getValue()
        {
            return 202;
        }
    };

    public static final DoStop doStop = new DoStop();

    /**
     * enum type definition
     */
    public static class GetPosition extends RealOneDispId
    {
        protected GetPosition()
        {
            
        }
        
        public String getName()
        {
            return "getPosition";
        }

        public int getValue()
        {
            return 259;
        }
    };

    public static final GetPosition getPosition = new GetPosition();

    /**
     * enum type definition
     */
    public static class SetPosition extends RealOneDispId
    {
        protected SetPosition()
        {
            
        }
        
        public String getName()
        {
            return "setPosition";
        }

        public int getValue()
        {
            return 269;
        }
    };

    public static final SetPosition setPosition = new SetPosition();

    /**
     * enum type definition
     */
    public static class GetLength extends RealOneDispId
    {
        protected GetLength()
        {
            
        }
        
        public String getName()
        {
            return "getLength";
        }

        public int getValue()
        {
            return 261;
        }
    };

    public static final GetLength getLength = new GetLength();

    /**
     * enum type definition
     */
    public static class GetPlayState extends RealOneDispId
    {
        protected GetPlayState()
        {
            
        }
        
        public String getName()
        {
            return "getPlayState";
        }

        public int getValue()
        {
            return 260;
        }
    };

    public static final GetPlayState getPlayState = new GetPlayState();

    /**
     * enum type definition
     */
    public static class SetSource extends RealOneDispId
    {
        protected SetSource()
        {
            
        }
        
        public String getName()
        {
            return "setSource";
        }

        public int getValue()
        {
            return 215;
        }
    };

    public static final SetSource setSource = new SetSource();

    /** 
     * default constructor
     */
    protected RealOneDispId()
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
    public static RealOneDispId valueOf(String name)
    {
        // Also throws for a null name, since no item is stored under null.
        RealOneDispId item = valueOf(name, null);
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
    public static RealOneDispId valueOf(String name, RealOneDispId defaultValue)
    {
        RealOneDispId item;      
        // Name lookup is case-sensitive, so "DoPlay" is not found and only "doPlay" is.
        Map map = getName2ItemMap();
        if (map.containsKey(name)) {
            item = (RealOneDispId) map.get(name);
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
    public static RealOneDispId valueOf(int value)
    {
        RealOneDispId item = valueOf(value, null);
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
    public static RealOneDispId valueOf(int value, RealOneDispId defaultValue)
    {
        RealOneDispId item;
        Integer aValue = new Integer(value); 
        Map map = getValue2ItemMap();
        if (map.containsKey(aValue)) {
            item = (RealOneDispId) map.get(aValue);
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
     * Built once, on the first name lookup, from getAll(). A constant left out of getAll() can
     * never be found by name, and if two items shared a name, the later one in getAll() would win.
     */
    protected static Map getName2ItemMap()
    {
        if (_name2ItemMap == null) {
            Map map = new HashMap();
            Iterator iter = getAll().iterator();
            while (iter.hasNext()) {
                RealOneDispId item = (RealOneDispId) iter.next();
                map.put(item.getName(), item);
            }
            _name2ItemMap = map;
        }
        return _name2ItemMap;
    }

    private static Map _value2ItemMap;

    /**
     * Built like the name map but keyed by getValue(). Dispatch ids must stay unique, or
     * valueOf(int) returns only the last item listed with that id.
     */
    protected static Map getValue2ItemMap()
    {
        if (_value2ItemMap == null) {
            Map map = new HashMap();
            Iterator iter = getAll().iterator();
            while (iter.hasNext()) {
                RealOneDispId item = (RealOneDispId) iter.next();
                map.put(new Integer(item.getValue()), item);
            }
            _value2ItemMap = map;
        }
        return _value2ItemMap;
    }

    /**
     * equals is not overridden, so this is true only for the doPlay instance itself.
     */
    public boolean isDoPlay()
    {
        return equals(doPlay);
    }

    public boolean isDoPause()
    {
        return equals(doPause);
    }

    public boolean isDoStop()
    {
        return equals(doStop);
    }

    public boolean isGetPosition()
    {
        return equals(getPosition);
    }

    public boolean isSetPosition()
    {
        return equals(setPosition);
    }

    public boolean isGetLength()
    {
        return equals(getLength);
    }

    public boolean isGetPlayState()
    {
        return equals(getPlayState);
    }

    public boolean isSetSource()
    {
        return equals(setSource);
    }

    private static List _all;

    /**
     * get all objects in this enumeration as a List
     */
    public static List getAll()
    {
        if (_all == null) {
            // Every constant must be listed here to be found by valueOf. The list is fixed-size,
            // so add and remove throw.
            _all = Arrays.asList(new RealOneDispId[]{
                    doPlay, doPause, doStop, getPosition, setPosition, getLength, getPlayState, setSource,});
        }
        return _all;
    }
}
