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
public abstract class ControlsDispId {

    public static class Play extends ControlsDispId {

        protected Play() {
        }

        public String getName() {
            return "play";
        }

        public int getValue() {
            return 51;
        }
    }

    public static final Play play = new Play();

    public static class Stop extends ControlsDispId {

        protected Stop() {
        }

        public String getName() {
            return "stop";
        }

        public int getValue() {
            return 52;
        }
    }

    public static final Stop stop = new Stop();

    public static class Pause extends ControlsDispId {

        protected Pause() {
        }

        public String getName() {
            return "pause";
        }

        public int getValue() {
            return 53;
        }
    }

    public static final Pause pause = new Pause();

    public static class CurrentPosition extends ControlsDispId {

        protected CurrentPosition() {
        }

        public String getName() {
            return "currentPosition";
        }

        public int getValue() {
            return 56;
        }
    }

    public static final CurrentPosition currentPosition = new CurrentPosition();

    private static Map _name2ItemMap;
    private static Map _value2ItemMap;
    private static List _all;

    protected ControlsDispId() {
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
    public static ControlsDispId valueOf(String name, ControlsDispId defaultValue) {
        Map map = getName2ItemMap();
        ControlsDispId item;
        if (map.containsKey(name)) {
            item = (ControlsDispId) map.get(name);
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
    public static ControlsDispId valueOf(String name) {
        ControlsDispId item = valueOf(name, null);
        if (item == null) {
            throw new IllegalArgumentException("name not in enumeration: " + name);
        }
        return item;
    }

    public static ControlsDispId valueOf(int value) {
        ControlsDispId item = valueOf(value, null);
        if (item == null) {
            throw new IllegalArgumentException("value not in enumeration: " + value);
        }
        return item;
    }

    public static ControlsDispId valueOf(int value, ControlsDispId defaultValue) {
        Integer aValue = new Integer(value);
        Map map = getValue2ItemMap();
        ControlsDispId item;
        if (map.containsKey(aValue)) {
            item = (ControlsDispId) map.get(aValue);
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
                ControlsDispId item = (ControlsDispId)all.next();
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
                ControlsDispId item = (ControlsDispId)all.next();
                map.put(new Integer(item.getValue()), item);
            }
            _value2ItemMap = map;
        }
        return _value2ItemMap;
    }

    public boolean isPlay() {
        return equals(play);
    }
    public boolean isStop() {
        return equals(stop);
    }
    public boolean isPause() {
        return equals(pause);
    }
    public boolean isCurrentPosition() {
        return equals(currentPosition);
    }

    /*
     * Returns a fixed-size list with all items.
     */
    public static List getAll() {
        if (_all == null) {
            _all = Arrays.asList(new ControlsDispId[]{play, stop, pause, currentPosition});
        }
        return _all;
    }

} // ControlsDispId
