/*
 * Wraps a java.util.List of Integer objects behind an int-based API, boxing int arguments,
 * forwarding to the delegate and unboxing results. Ints(List) shares the given list, so changes
 * show through both, while Ints(Ints) and Ints(Collection, boolean) copy into a new ArrayList. The
 * Filter and Method callbacks drive select, reject, selectFirst, exists and forEach, which all
 * walk the delegate in list order through the index-aware inner Iterator.
 */
package com.drarotix.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Ints {

	public static final Class VALUE_TYPE = Integer.class;

	private List _delegate;

	public void setDelegate(List delegate) {

		_delegate = delegate;
	}

	public List getDelegate() {

		return _delegate;
	}

	public Ints(List delegate) {

		setDelegate(delegate);
	}

	/**
	 * Arrays.asList gives a fixed-size list backed by the array: set() writes through to it, while
	 * add and remove throw UnsupportedOperationException.
	 */
	public Ints(Integer[] delegate) {

		setDelegate(Arrays.asList(delegate));
	}

	public Ints() {

		this(new ArrayList());
	}

	public Ints(Collection collection, boolean addAll) {

		this(new ArrayList(collection));
	}

	public Ints(Ints other) {

		this(other.getDelegate(), true);
	}

	public Ints(int initialCapacity) {

		this(new ArrayList(initialCapacity));
	}

	/**
	 * Equal only to another Ints whose delegate holds equal elements in the same order; hashCode
	 * uses the same delegate, so the two stay consistent.
	 */
	public boolean equals(Object obj) {

		return obj instanceof Ints && getDelegate().equals( ((Ints)obj).getDelegate());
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
	public static final Ints EMPTY_LIST = new Ints(Collections.EMPTY_LIST);

	// index aware iterator
	public class Iterator {

		private java.util.Iterator _iterator;
		/**
		 * Counts elements returned by next(). It starts at -1, so it reads 0 after the first
		 * next() and 1 after the second, and remove() does not change it.
		 */
		private int _index;

		public Iterator() {

			_iterator = getDelegate().iterator();
			_index = -1;
		}

		public int getIndex() {

			return _index;
		}

		public int next() {

			int value = ((Integer)getIterator().next()).intValue();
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

		public boolean matches(int object);
	}

	public interface Method {

		public void run(int object);
	}

	//methods from java.util.List

	public boolean add(int aInt) {
		return getDelegate().add(new Integer(aInt));
	}
	public boolean addAll(Ints ints) {
		return getDelegate().addAll(ints.getDelegate());
	}

	public void clear() {
	  getDelegate().clear();
	}

	public boolean contains(int aInt) {
	  return getDelegate().contains(new Integer(aInt));
	}

	public boolean isEmpty() {
	  return getDelegate().isEmpty();
	}

	/**
	 * Takes a boxed Integer, so it removes by value. remove(int) below removes by index, and a
	 * plain int argument such as remove(5) picks that one.
	 */
	public boolean remove(Integer aInt) {
	  return getDelegate().remove(aInt);
	}

	public boolean removeAll(Ints ints) {
	  return getDelegate().removeAll(ints.getDelegate());
	}

	public boolean retainAll(Ints ints) {
	  return getDelegate().retainAll(ints.getDelegate());
	}

	public int size() {
	  return getDelegate().size();
	}

	public void add(int i, int aInt) {
	  getDelegate().add(i, new Integer(aInt));
	}

	public boolean addAll(int i, Ints ints) {
		return getDelegate().addAll(i, ints.getDelegate());
	}

	public boolean containsAll(Ints ints) {
		return getDelegate().containsAll(ints.getDelegate());
	}

	public int get(int i) {
		return ((Integer)getDelegate().get(i)).intValue();
	}

	public int indexOf(int aInt) {
		return getDelegate().indexOf(new Integer(aInt));
	}

	public int lastIndexOf(int aInt) {
		return getDelegate().lastIndexOf(new Integer(aInt));
	}

	public int set(int i, int aInt) {
		return ((Integer)getDelegate().set(i, new Integer(aInt))).intValue();
	}

	/**
	 * Wraps the delegate's subList view, so writes through the result change this list; as in
	 * List.subList, s is inclusive and e is exclusive.
	 */
	public Ints subList(int s, int e) {
		return new Ints(getDelegate().subList(s, e));
	}

	public int remove(int i) {
		return ((Integer)getDelegate().remove(i)).intValue();
	}

	//utility methods

	public Iterator iterator() {
		return new Iterator();
	}

	public int [] toArray() {
		int [] result = new int[size()];
		int i = 0;

		for (Iterator all = iterator(); all.hasNext();) {
			result[i] = all.next();
			i++;
		}

		return result;
	}

	public int getFirst() {
		return get(0);
	}

	public int getSecond() {
		return get(1);
	}

	/**
	 * On an empty list this asks for index -1 and throws IndexOutOfBoundsException, as getFirst
	 * and getSecond throw when the list is too short.
	 */
	public int getLast() {
		return get(size() - 1);
	}

	public Ints select(Filter filter) {
		// Presized to the full size, which is the upper bound for matches; the result is a new
		// list in source order.
		Ints result = new Ints(size());

		for (Iterator all = iterator(); all.hasNext();) {
			int item = all.next();
			if (filter.matches(item))
				result.add(item);
		}

		return result;
	}

	public Ints reject(Filter filter) {
		Ints result = new Ints(size());

		for (Iterator all = iterator(); all.hasNext();) {
			int item = all.next();
			if (!filter.matches(item))
				result.add(item);
		}

		return result;
	}

	public int selectFirst(Filter filter, int defaultValue) {
		int result = 0;

		boolean found = false;
		// The !found test ends the loop at the first match; for [3, 8, 10] and an even filter it
		// returns 8 without visiting 10.
		for (Iterator all = iterator(); all.hasNext() && !found;) {
			int item = all.next();
			if (filter.matches(item)) {
				found = true;
				result = item;
			}
		}

		if (!found)
			result = defaultValue;

		return result;
	}

	public int selectFirst(Filter filter) {
		int result = 0;

		boolean found = false;
		for (Iterator all = iterator(); all.hasNext() && !found;) {
			int item = all.next();
			if (filter.matches(item)) {
				found = true;
				result = item;
			}
		}

		if (!found)
			throw new RuntimeException("No such element for filter: " + filter.getClass().getName());

		return result;
	}

	public boolean exists(Filter filter) {
		boolean found = false;

		for (Iterator all = iterator(); all.hasNext() && !found;) {
			Object item = all.next();
			if (filter.matches(((Integer)item))) {
				found = true;
			}
		}

		return found;
	}

	public void forEach(Method method) {
		for (Iterator all = iterator(); all.hasNext();) {
			method.run(((Integer)all.next()));
		}
	}

	public static abstract class Comparator implements java.util.Comparator {

		/**
		 * Unboxes both arguments so subclasses implement only compare(int, int); null elements
		 * throw NullPointerException.
		 */
		public int compare(Object o1, Object o2) {
			return compare(((Integer)o1).intValue(), ((Integer)o2).intValue());
		}

		public abstract int compare(int int1, int int2);
	}

	public void sort() {

    // Sorts ascending by Integer's natural order; Collections.sort is stable.
    Collections.sort(getDelegate());
	}

	public void sort(final Comparator c) {

    Collections.sort(getDelegate(), new java.util.Comparator() {
      public int compare(Object o1, Object o2) {
        return c.compare(((Integer)o1).intValue(), ((Integer)o2).intValue());
      }
    });
	}
}
