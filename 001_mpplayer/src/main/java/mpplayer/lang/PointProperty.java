/*
 * Keeps a named SWT Point behind a lazy getter: when the field is null, get stores whatever
 * acquire returns, which here is null, so subclasses supply values by overriding acquire.
 */
package mpplayer.lang;

import org.eclipse.swt.graphics.Point;

public class PointProperty
 {
public static final Class VALUE_CLASS = Point.class;
private String _name;
private Point _value;
public PointProperty(String aName) {
this(aName, (Point)null);
}

public PointProperty(String aName, Point aValue) {
super();
setName(aName);
// A null value is not passed to set, leaving the property unacquired.
if (aValue != null) {
set(aValue);
}
}

public Point acquire() {
return null;
}

public Point get() {
if (_value == null) {
set(acquire());
}
return _value;
}

public void set(Point aValue) {
_value = aValue;
}

public void unset() {
set((Point)null);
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
