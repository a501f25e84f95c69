/*
 * Holds a named, nullable Boolean that get() fills lazily by storing whatever acquire() returns
 * while no value is held; acquire() yields null unless a subclass overrides it.
 */
package com.drarotix.lang;

public class BooleanProperty {

	public static final Class VALUE_CLASS = Boolean.class;

	private String _name;

	private Boolean _value;


	public BooleanProperty(String name) {

		this(name, null);
	}

	public BooleanProperty(String name, Boolean value) {

		setName(name);

		if ( value != null)
			set(value);
	}

	public Boolean acquire() {

		return null;
	}

	public Boolean get() {

		if ( _value == null)
			set(acquire());

		return _value;
	}

	public void set(Boolean value) {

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
	 * Reads the field only, so unlike isSet() it never triggers acquire().
	 */
	public boolean isAcquired() {

		return _value != null;
	}

	public boolean isSet() {

		return get() != null;
	}

	/**
	 * Unboxes get(), so the property must hold or acquire a value; a null value throws
	 * NullPointerException here.
	 */
	public boolean isTrue() {

		return get();
	}

	public boolean isFalse() {

		return !isTrue();
	}

	public void setTrue() {

		set(Boolean.TRUE);
	}

	public void setFalse() {

		set(Boolean.FALSE);
	}
}
