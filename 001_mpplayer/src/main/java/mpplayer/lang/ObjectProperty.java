/*
 * Keeps a named Object that get obtains on demand via acquire when nothing is stored; the base
 * acquire gives null, so a value comes only from set or an overriding subclass.
 */
package mpplayer.lang;

public class ObjectProperty
 {
public static final Class VALUE_CLASS = Object.class;
private String _name;
private Object _value;
public ObjectProperty(String aName) {
this(aName, (Object)null);
}

public ObjectProperty(String aName, Object aValue) {
super();
setName(aName);
if (aValue != null) {
set(aValue);
}
}

public Object acquire() {
return null;
}

public Object get() {
if (_value == null) {
set(acquire());
}
return _value;
}

public void set(Object aValue) {
_value = aValue;
}

/**
 * Clearing to null makes the next get call acquire again.
 */
public void unset() {
set((Object)null);
}

public String getName() {
return _name;
}

protected void setName(String aName) {
_name = aName;
}

public boolean isAcquired() {
if (_value != null) {
return true;
}
return false;
}

public boolean isSet() {
if (get() != null) {
return true;
}
return false;
}
}
