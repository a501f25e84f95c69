/*
 * Wraps a java.util.List of arbitrary objects, forwarding list calls and adding filter, search and
 * iteration helpers driven by the Filter and Method callbacks. Objects(List) shares the given
 * list, while Objects(Objects) and Objects(Collection, boolean) copy into a new ArrayList. Every
 * helper walks the delegate in list order through the index-aware inner Iterator.
 */
package com.drarotix.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Objects {
	public static final Class VALUE_TYPE = java.lang.Object.class;

	private List _delegate;

	public void setDelegate(List delegate) {

		_delegate = delegate;
	}

	public List getDelegate() {

		return _delegate;
	}

	public Objects(List delegate) {

		setDelegate(delegate);
	}

	/**
	 * Arrays.asList gives a fixed-size list backed by the array: set() writes through to it, while
	 * add and remove throw UnsupportedOperationException.
	 */
	public Objects(Object[] delegate) {

		setDelegate(Arrays.asList(delegate));
	}

	public Objects() {

		this(new ArrayList());
	}

	public Objects(Collection collection, boolean addAll) {

		this(new ArrayList(collection));
	}

	public Objects(Objects other) {

		this(other.getDelegate(), true);
	}

	public Objects(int initialCapacity) {

		this(new ArrayList(initialCapacity));
	}

	/**
	 * Equal only to another Objects whose delegate holds equal elements in the same order;
	 * hashCode derives from the same delegate.
	 */
	public boolean equals(Object obj) {

		return obj instanceof Objects && getDelegate().equals( ((Objects)obj).getDelegate());
	}

	public int hashCode() {

		return getDelegate().hashCode();
	}

	public String toString() {

		return getDelegate().toString();
	}

	/**
	 * Backed by the immutable Collections.EMPTY_LIST, so any add or set through this shared
	 * instance throws UnsupportedOperationException.
	 */
	public static final Objects EMPTY_LIST = new Objects(Collections.EMPTY_LIST);

	// index aware iterator
	public class Iterator {

		private java.util.Iterator _iterator;
		/**
		 * Counts elements returned by next(). It starts at -1, so it reads 0 after the first
		 * next(), and remove() leaves it unchanged.
		 */
		private int _index;

		public Iterator() {

			_iterator = getDelegate().iterator();
			_index = -1;
		}

		public int getIndex() {

			return _index;
		}

		public Object next() {

			Object value = getIterator().next();
			_index++;

			return value;
		}

		public boolean hasNext() {

			return getIterator().hasNext();
		}

		public void remove() {

			getIterator().remove();
		}

		public java.util.Iterator getIterator() {

			return _iterator;
		}
	}

	public interface Filter {

		public boolean matches(Object object);
	}

	public interface Method {

		public void run(Object object);
	}

	//methods from java.util.List

	public boolean add(Object object) {
		return getDelegate().add(object);
	}
	public boolean addAll(Objects objects) {
		return getDelegate().addAll(objects.getDelegate());
	}

	public void clear() {
	  getDelegate().clear();
	}

	public boolean contains(Object object) {
	  return getDelegate().contains(object);
	}

	public boolean isEmpty() {
	  return getDelegate().isEmpty();
	}

	/**
	 * Removes the first equal element by value, whereas remove(int) removes by index; an Integer
	 * argument picks this overload.
	 */
	public boolean remove(Object object) {
	  return getDelegate().remove(object);
	}

	public boolean removeAll(Objects objects) {
	  return getDelegate().removeAll(objects.getDelegate());
	}

	public boolean retainAll(Objects objects) {
	  return getDelegate().retainAll(objects.getDelegate());
	}

	public int size() {
	  return getDelegate().size();
	}

	public void add(int i, Object object) {
	  getDelegate().add(i, object);
	}

	public boolean addAll(int i, Objects objects) {
		return getDelegate().addAll(i, objects.getDelegate());
	}

	public boolean containsAll(Objects objects) {
		return getDelegate().containsAll(objects.getDelegate());
	}

	public Object get(int i) {
		return (getDelegate().get(i));
	}

	public int indexOf(Object object) {
		return getDelegate().indexOf(object);
	}

	public int lastIndexOf(Object object) {
		return getDelegate().lastIndexOf(object);
	}

	public Object set(int i, Object object) {
		return (getDelegate().set(i, object));
	}

	/**
	 * Wraps the delegate's subList view, so writes through the result change this list; e is
	 * exclusive.
	 */
	public Objects subList(int s, int e) {
		return new Objects(getDelegate().subList(s, e));
	}

	public Object remove(int i) {
		return (getDelegate().remove(i));
	}

	//utility methods

	public Iterator iterator() {
		return new Iterator();
	}

	public Object [] toArray() {
		return getDelegate().toArray(new Object[size()]);
	}

	public Object getFirst() {
		return get(0);
	}

	public Object getSecond() {
		return get(1);
	}

	/**
	 * On an empty list this asks for index -1 and throws IndexOutOfBoundsException.
	 */
	public Object getLast() {
		return get(size() - 1);
	}

	public Objects select(Filter filter) {
		Objects result = new Objects(size());

		for (Iterator all = iterator(); all.hasNext();) {
			Object item = all.next();
			if (filter.matches(item))
				result.add(item);
		}

		return result;
	}

	public Objects reject(Filter filter) {
		Objects result = new Objects(size());

		for (Iterator all = iterator(); all.hasNext();) {
			Object item = all.next();
			if (!filter.matches(item))
				result.add(item);
		}

		return result;
	}

	public Object selectFirst(Filter filter, Object defaultValue) {
		Object result = null;

		boolean found = false;
		// Stops at the first match: for ["a", null, "b"] and a non-null filter it returns "a"
		// without visiting the rest.
		for (Iterator all = iterator(); all.hasNext() && !found;) {
			Object item = all.next();
			if (filter.matches(item)) {
				found = true;
				result = item;
			}
		}

		// A matched element equal to defaultValue, or a matched null with a null default, looks
		// the same as no match.
		if (!found)
			result = defaultValue;

		return result;
	}

	public Object selectFirst(Filter filter) {
		Object result = null;

		boolean found = false;
		for (Iterator all = iterator(); all.hasNext() && !found;) {
			Object item = all.next();
			if (filter.matches(item)) {
				found = true;
				result = item;
			}
		}

		// Absence is reported by exception, so a matched null element is still returned as null.
		if (!found)
			throw new RuntimeException("No such element for filter: " + filter.getClass().getName());

		return result;
	}

	public boolean exists(Filter filter) {
		boolean found = false;

		for (Iterator all = iterator(); all.hasNext() && !found;) {
			Object item = all.next();
			if (filter.matches(item)) {
				found = true;
			}
		}

		return found;
	}

	public void forEach(Method method) {
		for (Iterator all = iterator(); all.hasNext();) {
			method.run(all.next());
		}
	}

	public static abstract class Comparator implements java.util.Comparator {

		/**
		 * Subclasses receive raw elements; sort(Comparator) forwards each pair to it unchanged.
		 */
		public abstract int compare(Object o1, Object o2);
	}

	public void sort() {

    // Natural ordering requires mutually Comparable elements; otherwise it throws
    // ClassCastException.
    Collections.sort(getDelegate());
	}

	public void sort(final Comparator c) {

    Collections.sort(getDelegate(), new java.util.Comparator() {
      public int compare(Object o1, Object o2) {
        return c.compare(o1, o2);
      }
    });
	}
}
