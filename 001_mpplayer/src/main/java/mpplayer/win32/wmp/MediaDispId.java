package mpplayer.win32.wmp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Internal class
 * @generated
 **/
public abstract class MediaDispId {

    public static class Duration extends MediaDispId {

        protected Duration() {
        }

        public String getName() {
            return "duration";
        }

        public int getValue() {
            return 757;
        }
    }

    public static final Duration duration = new Duration();

    public static class LotsMoreToCome extends MediaDispId {

        protected LotsMoreToCome() {
        }

        public String getName() {
            return "lotsMoreToCome";
        }

        public int getValue() {
            return 12345;
        }
    }

    public static final LotsMoreToCome lotsMoreToCome = new LotsMoreToCome();

    private static Map _name2ItemMap;
    private static Map _value2ItemMap;
    private static List _all;

    protected MediaDispId() {
    }

    /**
     * Returns a string representation of the receiver.
     *
     * @return a string representation of the receiver.
     **/
    public String toString() {
        return getName();
    }

    /**
     * Returns the name of the receiver.
     *
     * @returns the name of the receiver.
     **/
    public abstract String getName();

    /**
     * Returns the value of the receiver.
     *
     * @returns the value of the receiver.
     **/
    public abstract int getValue();

    /**
     * Returns the item correspondent to the given name
     *
     * @returns the item correspondent to the given name.
     **/
    public static MediaDispId valueOf(String name, MediaDispId defaultValue) {
        Map map = getName2ItemMap();
        MediaDispId item;
        if (map.containsKey(name)) {
            item = (MediaDispId) map.get(name);
        } else {
            item = defaultValue;
        }
        return item;
    }

    /**
     * Returns the item correspondent to the given name.  If there
     * is not such name in the enumeration
     *
     * @throws java.lang.IllegalArgumentException
     *
     * @returns the item correspondent to the given name
     **/
    public static MediaDispId valueOf(String name) {
        MediaDispId item = valueOf(name, null);
        if (item == null) {
            throw new IllegalArgumentException("name not in enumeration: " + name);
        }
        return item;
    }

    public static MediaDispId valueOf(int value) {
        MediaDispId item = valueOf(value, null);
        if (item == null) {
            throw new IllegalArgumentException("value not in enumeration: " + value);
        }
        return item;
    }

    public static MediaDispId valueOf(int value, MediaDispId defaultValue) {
        Integer aValue = new Integer(value);
        Map map = getValue2ItemMap();
        MediaDispId item;
        if (map.containsKey(aValue)) {
            item = (MediaDispId) map.get(aValue);
        } else {
            item = defaultValue;
        }
        return item;
    }

    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    protected static Map getName2ItemMap() {
        if (_name2ItemMap == null) {
            Map map = new HashMap();
            Iterator all = getAll().iterator();
            while (all.hasNext()) {
                MediaDispId item = (MediaDispId)all.next();
                map.put(item.getName(), item);
            }
            _name2ItemMap = map;
        }
        return _name2ItemMap;
    }

    protected static Map getValue2ItemMap() {
        if (_value2ItemMap == null) {
            Map map = new HashMap();
            Iterator all = getAll().iterator();
            while (all.hasNext()) {
                MediaDispId item = (MediaDispId)all.next();
                map.put(new Integer(item.getValue()), item);
            }
            _value2ItemMap = map;
        }
        return _value2ItemMap;
    }

    public boolean isDuration() {
        return equals(duration);
    }
    public boolean isLotsMoreToCome() {
        return equals(lotsMoreToCome);
    }

    /*
     * Returns a fixed-size list with all items.
     */
    public static List getAll() {
        if (_all == null) {
            _all = Arrays.asList(new MediaDispId[]{duration, lotsMoreToCome});
        }
        return _all;
    }

} // MediaDispId
