/*
 * Holds a named XmlNode that get acquires lazily; acquire returns null here, so until set is
 * called get returns null, and isSet, unlike isAcquired, calls get and may trigger acquire.
 */
package mpplayer.lang;

import com.drarotix.xml.XmlNode;

public class XmlNodeProperty
 {
public static final Class VALUE_CLASS = XmlNode.class;
private String _name;
private XmlNode _value;
public XmlNodeProperty(String aName) {
this(aName, (XmlNode)null);
}

public XmlNodeProperty(String aName, XmlNode aValue) {
super();
setName(aName);
if (aValue != null) {
set(aValue);
}
}

public XmlNode acquire() {
return null;
}

public XmlNode get() {
if (_value == null) {
set(acquire());
}
return _value;
}

public void set(XmlNode aValue) {
_value = aValue;
}

/**
 * After unset the next get runs acquire again.
 */
public void unset() {
set((XmlNode)null);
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
