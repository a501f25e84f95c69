/*
 * Stores a named String with lazy lookup: get asks acquire for a value whenever the field is null,
 * and acquire here returns null.
 */
package mpplayer.lang;

public class StringProperty
 {
public static final Class VALUE_CLASS = String.class;
private String _name;
private String _value;
public StringProperty(String aName) {
this(aName, (String)null);
}

public StringProperty(String aName, String aValue) {
super();
setName(aName);
// Skipping set for null stops subclass set overrides, which may use fields not yet assigned, from
// running during construction.
if (aValue != null) {
set(aValue);
}
}

public String acquire() {
return null;
}

public String get() {
if (_value == null) {
set(acquire());
}
return _value;
}

public void set(String aValue) {
_value = aValue;
}

public void unset() {
set((String)null);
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
