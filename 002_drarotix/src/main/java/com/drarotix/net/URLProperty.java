package com.drarotix.net;

import java.net.URL;

public class URLProperty {
  public static final Class VALUE_CLASS = URL.class;

  private String _name = null;

  private URL _value = null;

  public URLProperty(String name) { this(name, null); }

  public URLProperty(String name, URL value) {
    setName(name);
    // A null value is skipped because the field already starts null, so both constructors leave
    // the property unset.
    if(value != null) {
      set(value);
    }
  }

  /**
     Acquires the value of this data property.
     Subclass and override to provide a meaningful default value
     when callers call get() before set().

     This implementation returns null.
   */
  public URL acquire() { return null; }

  /**
     Acquires the data object for this property if it is not set,
     then returns it.

     @see #acquire
   */
  public URL get() {
    // While acquire() returns null, every get() calls it again.
    if(_value == null) {
      set(acquire());
    }
    return _value;
  }

  public void set(URL value) { this._value = value; }
  public void unset() { set(null); }
  public String getName() { return _name; }

  protected void setName(String name) { this._name = name; }

  public boolean isAcquired() {
    boolean acquired = false;
    // Reads the field directly, so unlike isSet this never calls acquire().
    if(_value != null) {
      acquired = true;
    }
    return acquired;
  }

  public boolean isSet() {
    boolean set = false;
    // Going through get() may call acquire() and store its result.
    if(get() != null) {
      set = true;
    }
    return set;
  }
}
