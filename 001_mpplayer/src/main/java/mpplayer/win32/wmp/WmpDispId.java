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
public abstract class WmpDispId {

    public static class CurrentMedia extends WmpDispId {

        protected CurrentMedia() {
        }

        public String getName() {
            return "currentMedia";
        }

        public int getValue() {
            return 6;
        }
    }

    public static final CurrentMedia currentMedia = new CurrentMedia();

    public static class NewMedia extends WmpDispId {

        protected NewMedia() {
        }

        public String getName() {
            return "newMedia";
        }

        public int getValue() {
            return 42;
        }
    }

    public static final NewMedia newMedia = new NewMedia();

    public static class Controls extends WmpDispId {

        protected Controls() {
        }

        public String getName() {
            return "controls";
        }

        public int getValue() {
            return 4;
        }
    }

    public static final Controls controls = new Controls();

    public static class PlayState extends WmpDispId {

        protected PlayState() {
        }

        public String getName() {
            return "playState";
        }

        public int getValue() {
            return 10;
        }
    }

    public static final PlayState playState = new PlayState();

    private static Map _name2ItemMap;
    private static Map _value2ItemMap;
    private static List _all;

    protected WmpDispId() {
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
    public static WmpDispId valueOf(String name, WmpDispId defaultValue) {
        Map map = getName2ItemMap();
        WmpDispId item;
        if (map.containsKey(name)) {
            item = (WmpDispId) map.get(name);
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
    public static WmpDispId valueOf(String name) {
        WmpDispId item = valueOf(name, null);
        if (item == null) {
            throw new IllegalArgumentException("name not in enumeration: " + name);
        }
        return item;
    }

    public static WmpDispId valueOf(int value) {
        WmpDispId item = valueOf(value, null);
        if (item == null) {
            throw new IllegalArgumentException("value not in enumeration: " + value);
        }
        return item;
    }

    public static WmpDispId valueOf(int value, WmpDispId defaultValue) {
        Integer aValue = new Integer(value);
        Map map = getValue2ItemMap();
        WmpDispId item;
        if (map.containsKey(aValue)) {
            item = (WmpDispId) map.get(aValue);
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
                WmpDispId item = (WmpDispId)all.next();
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
                WmpDispId item = (WmpDispId)all.next();
                map.put(new Integer(item.getValue()), item);
            }
            _value2ItemMap = map;
        }
        return _value2ItemMap;
    }

    public boolean isCurrentMedia() {
        return equals(currentMedia);
    }
    public boolean isNewMedia() {
        return equals(newMedia);
    }
    public boolean isControls() {
        return equals(controls);
    }
    public boolean isPlayState() {
        return equals(playState);
    }

    /*
     * Returns a fixed-size list with all items.
     */
    public static List getAll() {
        if (_all == null) {
            _all = Arrays.asList(new WmpDispId[]{currentMedia, newMedia, controls, playState});
        }
        return _all;
    }

} // WmpDispId
