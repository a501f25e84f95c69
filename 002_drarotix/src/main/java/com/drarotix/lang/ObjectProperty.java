package com.drarotix.lang;

public class ObjectProperty {

	public static final Class VALUE_CLASS = java.lang.Object.class;

	private String _name;

	private Object _value;


	public ObjectProperty(String name) {

		this(name, null);
	}

	public ObjectProperty(String name, Object value) {

		setName(name);

		if ( value != null)
			set(value);
	}

	public Object acquire() {

		return null;
	}

	/**
	 * Each read while the value is null calls acquire() again and stores its result.
	 */
	public Object get() {

		if ( _value == null)
			set(acquire());

		return _value;
	}

	public void set(Object value) {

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

	/**
	 * Reads the field only; does not call acquire().
	 */
	public boolean isAcquired() {

		return _value != null;
	}

	public boolean isSet() {

		return get() != null;
	}
}
