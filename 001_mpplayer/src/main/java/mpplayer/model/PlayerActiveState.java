/*
 * Fixed set of three player activity states. Each state is a single constant whose name is the
 * text stored in XML. Lookup by name uses a map built lazily from getAll, and the state checks
 * compare against the constants.
 */
package mpplayer.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PlayerActiveState {

    public static class Enabled extends PlayerActiveState {
        protected Enabled() {
        }

        public String getName() {
            return "enabled";
        }
    }

    public static final Enabled enabled = new Enabled();

    public static class Disabled extends PlayerActiveState {
        protected Disabled() {
        }

        public String getName() {
            return "disabled";
        }
    }

    public static final Disabled disabled = new Disabled();

    public static class Undefined extends PlayerActiveState {
        protected Undefined() {
        }

        public String getName() {
            return "undefined";
        }
    }

    public static final Undefined undefined = new Undefined();
    private static Map _name2ItemMap;
    private static List _all;

    /**
     * The protected constructor and the blocked clone keep each state a single object. Object
     * identity, which equals still uses, is therefore enough for isEnabled and the other checks.
     */
    protected PlayerActiveState() {
    }

    public String toString() {
        return getName();
    }

    public abstract String getName();

    /**
     * Strict form: valueOf("disabled") returns disabled, while "Disabled" or null throws, because
     * names are case-sensitive and null is not a key.
     */
    public static PlayerActiveState valueOf(String name) {
        PlayerActiveState item = valueOf(name, null);
        if (item == null) {
            throw new IllegalArgumentException("name not in enumeration: " + name);
        }
        return item;
    }

    public static PlayerActiveState valueOf(String name, PlayerActiveState defaultValue) {
        PlayerActiveState item;
        Map map = getName2ItemMap();
        // Uses containsKey, so any missing name, null included, yields defaultValue.
        if (map.containsKey(name)) {
            item = (PlayerActiveState) map.get(name);
        } else {
            item = defaultValue;
        }
        return item;
    }

    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    protected static Map getName2ItemMap() {
        // Built on first use and then kept; getAll supplies the entries, keyed by getName.
        if (_name2ItemMap == null) {
            Map map = new HashMap();
            for (Iterator all = getAll().iterator(); all.hasNext();) {
                PlayerActiveState item = (PlayerActiveState) all.next();
                map.put(item.getName(), item);
            }
            _name2ItemMap = map;
        }
        return _name2ItemMap;
    }

    public boolean isEnabled() {
        return equals(enabled);
    }

    public boolean isDisabled() {
        return equals(disabled);
    }

    public boolean isUndefined() {
        return equals(undefined);
    }

    public static List getAll() {
        if (_all == null) {
            // Fixed-size list of the three constants in declaration order.
            _all = Arrays.asList(new PlayerActiveState[]{enabled, disabled, undefined});
        }
        return _all;
    }
    /**
     * Matches the element name Player reads and writes for this state.
     */
    public static final String NAME = "PlayerActiveState";
}
