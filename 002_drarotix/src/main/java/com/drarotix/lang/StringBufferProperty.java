/*
 * Named holder for a StringBuffer value that is filled lazily: whenever no value is stored, get
 * asks acquire for one and stores the result. As written, acquire returns null.
 */
package com.drarotix.lang;

public class StringBufferProperty {
    public static final Class VALUE_CLASS = StringBuffer.class;
    private String _name;
    private StringBuffer _value;

    public StringBufferProperty(String name) { this(name, null); }

    public StringBufferProperty(String name, StringBuffer value) {
        setName(name);
        if (value != null) {
            set(value);
        }
    }

    public StringBuffer acquire() { return null; }

    public StringBuffer get() {
        if (_value == null) {
            set(acquire());
        }
        return _value;
    }

    public void set(StringBuffer value) { _value = value; }
    public void unset() { set(null); }
    public String getName() { return _name; }
    protected void setName(String name) { _name = name; }
    public boolean isAcquired() { if (_value != null) { return true; } else { return false; } }
    /**
     * Calls get, so unlike isAcquired it may run acquire first.
     */
    public boolean isSet() { if (get() != null) { return true; } else { return false; } }
}
