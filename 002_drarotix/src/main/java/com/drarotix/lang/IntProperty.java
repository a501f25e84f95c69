/*
 * Holds a named, nullable Integer that get() fills from acquire() while empty; the int overloads
 * unbox and box around that same field.
 */
package com.drarotix.lang;

public class IntProperty {

	public static final Class VALUE_CLASS = Integer.class;

	private String _name;

	private Integer _value;


	public IntProperty(String name) {

		this(name, null);
	}

	public IntProperty(String name, Integer value) {

		setName(name);

		if ( value != null)
			set(value);
	}

	public Integer acquire() {

		return null;
	}

	public Integer get() {

		if ( _value == null)
			set(acquire());

		return _value;
	}

	public void set(Integer value) {

		_value = value;
	}

	public void unset() {

		set(null);
	}

	public String getName() {

		return _name;
	}

	protected void setName(String name) {

		_name = name;
	}

	public boolean isAcquired() {

		return _value != null;
	}

	public boolean isSet() {

		return get() != null;
	}

	/**
	 * Unboxes get(); with no stored or acquired value this throws NullPointerException.
	 */
	public int getValue() {

		return get();
	}

	/**
	 * Boxes and forwards to set(Integer), so an int argument can never clear the property;
	 * clearing goes through unset().
	 */
	public void set(int value) {

		set(new Integer(value));
	}
}
