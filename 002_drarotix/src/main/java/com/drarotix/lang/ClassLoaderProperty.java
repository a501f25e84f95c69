/*
 * Holds a named, nullable ClassLoader; whenever no loader is held, get() falls back to acquire()
 * and stores its result, and acquire() returns null unless a subclass overrides it.
 */
package com.drarotix.lang;

public class ClassLoaderProperty {

	public static final Class VALUE_CLASS = java.lang.ClassLoader.class;

	private String _name;

	private ClassLoader _value;


	public ClassLoaderProperty(String name) {

		this(name, null);
	}

	public ClassLoaderProperty(String name, ClassLoader value) {

		setName(name);

		if ( value != null)
			set(value);
	}

	public ClassLoader acquire() {

		return null;
	}

	public ClassLoader get() {

		if ( _value == null)
			set(acquire());

		return _value;
	}

	public void set(ClassLoader value) {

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

	/**
	 * Goes through get(), so it may call acquire() and store a loader as a side effect.
	 */
	public boolean isSet() {

		return get() != null;
	}
}
