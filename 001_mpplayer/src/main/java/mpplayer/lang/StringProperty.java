package mpplayer.lang;

/**
 * A named String slot. get() falls back to acquire() whenever the stored value is null.
 */
public class StringProperty
 {
public static final Class VALUE_CLASS;
static {
Class cachedClass = StringProperty.cachedClass;
if (cachedClass == null) {
try {
cachedClass = Class.forName("java.lang.String");
}
catch (ClassNotFoundException e) {
throw new NoClassDefFoundError(e.getMessage());
}
StringProperty.cachedClass = cachedClass;
}
VALUE_CLASS = cachedClass;
}
private String _name;
static Class cachedClass;
private String _value;
public StringProperty(String aName) {
this(aName, (String)null);
}

public StringProperty(String aName, String aValue) {
super();
setName(aName);
if (aValue != null) {
set(aValue);
}
}

public String acquire() {
return null;
}

/**
 * acquire() is retried on every get() while the value is null, so an empty string, not null, is
 * needed to stop the retries.
 */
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

/**
 * Reads the field only. isSet() may trigger acquire().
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
