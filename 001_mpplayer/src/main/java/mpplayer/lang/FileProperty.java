/*
 * Holds a named File that get fetches lazily through acquire whenever none is stored; acquire
 * returns null here, so without set or an overriding subclass get stays null.
 */
package mpplayer.lang;

import java.io.File;

public class FileProperty
 {
public static final Class VALUE_CLASS = File.class;
private String _name;
private File _value;
public FileProperty(String aName) {
this(aName, (File)null);
}

public FileProperty(String aName, File aValue) {
super();
setName(aName);
if (aValue != null) {
set(aValue);
}
}

public File acquire() {
return null;
}

public File get() {
if (_value == null) {
set(acquire());
}
return _value;
}

public void set(File aValue) {
_value = aValue;
}

public void unset() {
set((File)null);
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

/**
 * Unlike isAcquired, this goes through get and so may run acquire.
 */
public boolean isSet() {
if (get() != null) {
return true;
}
return false;
}
}
