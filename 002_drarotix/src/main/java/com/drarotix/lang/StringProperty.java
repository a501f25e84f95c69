/*
 * Named, lazily filled String value: while the stored value is null, each get calls acquire and
 * stores what it returns. Here acquire yields null, so get returns null until set is called.
 */
package com.drarotix.lang;

public class StringProperty {
    public static final Class VALUE_CLASS = String.class;
    private String _name;
    private String _value;

    public StringProperty(String name) { this(name, null); }

    public StringProperty(String name, String value) {
        setName(name);
        if (value != null) {
            set(value);
        }
    }

    public String acquire() { return null; }

    public String get() {
        if (_value == null) {
            set(acquire());
        }
        return _value;
    }

    public void set(String value) { _value = value; }
    /**
     * Clears the value, so the next get consults acquire again.
     */
    public void unset() { set(null); }
    public String getName() { return _name; }
    protected void setName(String name) { _name = name; }
    public boolean isAcquired() { if (_value != null) { return true; } else { return false; } }
    public boolean isSet() { if (get() != null) { return true; } else { return false; } }
}
