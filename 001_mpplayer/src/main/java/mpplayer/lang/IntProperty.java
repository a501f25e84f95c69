/*
 * Holds a named Integer filled lazily: get runs acquire while the stored value is null, and this
 * acquire returns null, so the value appears only after set or in a subclass.
 */
package mpplayer.lang;

public class IntProperty
 {
public static final Class VALUE_CLASS = Integer.class;
private String _name;
private Integer _value;
public IntProperty(String aName) {
this(aName, (Integer)null);
}

public IntProperty(String aName, Integer aValue) {
super();
setName(aName);
if (aValue != null) {
set(aValue);
}
}

public Integer acquire() {
return null;
}

public Integer get() {
if (_value == null) {
set(acquire());
}
return _value;
}

public void set(Integer aValue) {
_value = aValue;
}

public void unset() {
set((Integer)null);
}

public String getName() {
return _name;
}

protected void setName(String aName) {
_name = aName;
}

/**
 * Checks the field directly, so it never triggers acquire.
 */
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
