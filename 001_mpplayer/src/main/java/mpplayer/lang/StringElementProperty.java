/*
 * Reads and writes the value of the first child named by the property under parent's node; create
 * adds that child first.
 */
package mpplayer.lang;

public class StringElementProperty extends StringProperty
 {
public final XmlNodeProperty parent;
public StringElementProperty(String aName, XmlNodeProperty aParent) {
super(aName);
parent = aParent;
}

public void create() {
parent.get().add(getName());
}

public void set(String aValue) {
parent.get().selectFirst(getName()).setValue(aValue);
}

public String get() {
return parent.get().selectFirst(getName()).getValue();
}
}
