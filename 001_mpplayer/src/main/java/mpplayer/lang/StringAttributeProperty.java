/*
 * Maps a String property onto an XML attribute, named by the property name, on the node that
 * parent supplies; set writes it, get reads it and fails when absent, and get(String) falls back
 * to a default.
 */
package mpplayer.lang;

import com.drarotix.xml.XmlNode;

public class StringAttributeProperty extends StringProperty
 {
public final XmlNodeProperty parent;
public StringAttributeProperty(String aName, XmlNodeProperty aParent) {
super(aName);
parent = aParent;
}

public void create() {
;
}

public void set(String aValue) {
parent.get().setAttribute(getName(), aValue);
}

public String get() {
String value = get(null);
if (value == null) {
throw new RuntimeException("'" + parent.get().getUniquePath() + "' does not have the required attribute '" + getName() + "'");
}
return value;
}

public String get(String aDefault) {
XmlNode aParent = parent.get();
String name = getName();
return aParent.hasAttribute(name)?
 aParent.getAttribute(name) : aDefault;
}

/**
 * Does nothing when the node has no attribute of this name.
 */
public void remove() {
XmlNode attr = parent.get().getAttributeNode(getName());
if (attr != null) {
attr.remove();
}
}
}
