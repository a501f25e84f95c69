/*
 * Keeps a list of IValueChangedListener objects behind typed methods that forward to one raw
 * java.util.List held in _delegate. Constructors either wrap a given list, so that both sides
 * share it, or copy elements into a new ArrayList. The inner Iterator walks the list in order for
 * select, reject, selectFirst, exists and forEach, so listeners are visited in the order they were
 * added unless sort or an indexed add changed it.
 */
package com.drarotix.eclipse.ui.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ValueChangedListeners {
	public static final Class VALUE_TYPE = IValueChangedListener.class;
	/**
	 * A single shared instance over Collections.EMPTY_LIST; adding a listener to it throws
	 * UnsupportedOperationException, so callers that register listeners need their own instance.
	 */
	public static final ValueChangedListeners EMPTY_LIST = new ValueChangedListeners(Collections.EMPTY_LIST);
	
	/**
	 * Every method reads this field afresh, so swapping it through setDelegate redirects all later
	 * calls, including iterators created afterwards.
	 */
	private List _delegate;

	public void setDelegate(List delegate) {
		_delegate = delegate;
	}

	public List getDelegate() {
		return _delegate;
	}

	public ValueChangedListeners(List delegate) {
		super();
		setDelegate(delegate);
	}
	
	/**
	 * Arrays.asList gives a fixed-size list, so add and remove on this instance throw
	 * UnsupportedOperationException, while set writes through to the passed array.
	 */
	public ValueChangedListeners(IValueChangedListener[] delegate) {
		super();
		setDelegate(Arrays.asList(delegate));
	}

	public ValueChangedListeners() {
		this(new ArrayList());
	}

	public ValueChangedListeners(Collection collection, boolean delegate) {
		this(new ArrayList(collection));
	}

	/**
	 * Copies the original's current listeners, so registering or removing listeners afterwards on
	 * one does not affect the other.
	 */
	public ValueChangedListeners(ValueChangedListeners original) {
		this(original.getDelegate(), true);
	}

	public ValueChangedListeners(int initialCapacity) {
		this(new ArrayList(initialCapacity));
	}

	public boolean equals(Object obj) {
		if (
			obj instanceof ValueChangedListeners && 
			getDelegate().equals(((ValueChangedListeners)obj).getDelegate())) {
			return true;
		} else {
			return false;
		}
	}
	
	public int hashCode() {
		return getDelegate().hashCode();
	}
	
	public String toString() {
		return getDelegate().toString();
	}
	
	/**
	 * Each iterator captures the delegate's iterator when created; with an ArrayList delegate,
	 * adding or removing listeners other than through remove here makes the next step throw
	 * ConcurrentModificationException.
	 */
	public class Iterator {
		private java.util.Iterator _iterator;
		private int _index;

		public Iterator() {
			_iterator = getDelegate().iterator();
			_index = -1;
		}

		public int getIndex() {
			return _index;
		}
		
		public IValueChangedListener next() {
			IValueChangedListener value = (IValueChangedListener) getIterator().next();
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
	
	/**
	 * Duplicates are kept: adding the same listener twice stores it twice, and forEach then runs
	 * it twice; remove(value) drops only the first occurrence.
	 */
	public boolean add(IValueChangedListener value) {
		return getDelegate().add(value);
	}
	
	public boolean addAll(ValueChangedListeners values) {
		return getDelegate().addAll(values.getDelegate());
	}
	
	public void clear() {
		getDelegate().clear();
	}
	
	public boolean contains(IValueChangedListener value) {
		return getDelegate().contains(value);
	}
	
	public boolean isEmpty() {
		return getDelegate().isEmpty();
	}
	
	public boolean remove(IValueChangedListener value) {
		return getDelegate().remove(value);
	}
	
	public boolean removeAll(ValueChangedListeners values) {
		return getDelegate().removeAll(values.getDelegate());
	}
	
	public boolean retainAll(ValueChangedListeners values) {
		return getDelegate().retainAll(values.getDelegate());
	}
	
	public int size() {
		return getDelegate().size();
	}
	
	public void add(int index, IValueChangedListener value) {
		getDelegate().add(index, value);
	}
	
	public boolean addAll(int index, ValueChangedListeners values) {
		return getDelegate().addAll(index, values.getDelegate());
	}
	
	public boolean containsAll(ValueChangedListeners values) {
		return getDelegate().containsAll(values.getDelegate());
	}
	
	public IValueChangedListener get(int index) {
		return (IValueChangedListener) getDelegate().get(index);
	}
	
	public int indexOf(IValueChangedListener value) {
		return getDelegate().indexOf(value);
	}
	
	public int lastIndexOf(IValueChangedListener value) {
		return getDelegate().lastIndexOf(value);
	}
	
	/**
	 * Returns the listener that was at index before the replacement; an index outside 0 to
	 * size()-1 throws IndexOutOfBoundsException.
	 */
	public IValueChangedListener set(int index, IValueChangedListener value) {
		return (IValueChangedListener) getDelegate().set(index, value);
	}
	
	/**
	 * The result shares the range [fromIndex, toIndex) with this list rather than copying it.
	 */
	public ValueChangedListeners subList(int fromIndex, int toIndex) {
		return new ValueChangedListeners(getDelegate().subList(fromIndex, toIndex));
	}
	
	public IValueChangedListener remove(int index) {
		return (IValueChangedListener) getDelegate().remove(index);
	}
	
	public Iterator iterator() {
		return new Iterator();
	}
	
	public IValueChangedListener[] toArray() {
		return (IValueChangedListener[]) getDelegate().toArray(new IValueChangedListener[this.size()]);
	}
	
	public IValueChangedListener getFirst() {
		return get(0);
	}

	public IValueChangedListener getSecond() {
		return get(1);
	}

	public IValueChangedListener getLast() {
		return get(this.size() - 1);
	}
	
	public static interface Filter {
		public boolean matches(IValueChangedListener value);
	}

	public ValueChangedListeners select(Filter filter) {
		ValueChangedListeners result = new ValueChangedListeners(this.size());
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			IValueChangedListener value = i.next();
			if (filter.matches(value)) {
				result.add(value);
			}
		}
		return result;
	}

	/**
	 * Builds a new list of the listeners the filter rejects, in original order, leaving this list
	 * unchanged.
	 */
	public ValueChangedListeners reject(Filter filter) {
		ValueChangedListeners result = new ValueChangedListeners(this.size());
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			IValueChangedListener value = i.next();
			if (!filter.matches(value)) {
				result.add(value);
			}
		}
		return result;
	}

	public IValueChangedListener selectFirst(Filter filter, IValueChangedListener defaultValue) {
		IValueChangedListener result = null;
		boolean found = false;
		for (Iterator i = this.iterator(); (i.hasNext() && !found); ) {
			IValueChangedListener value = i.next();
			if (filter.matches(value)) {
				found = true;
				result = value;
			}
		}
		if (!found) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * Stops at the first listener the filter accepts; when none does, it throws a RuntimeException
	 * naming the filter's class instead of returning null.
	 */
	public IValueChangedListener selectFirst(Filter filter) {
		IValueChangedListener result = null;
		boolean found = false;
		for (Iterator i = this.iterator(); (i.hasNext() && !found); ) {
			IValueChangedListener value = i.next();
			if (filter.matches(value)) {
				found = true;
				result = value;
			}
		}
		if (!found) {
			throw new RuntimeException("No such element for filter: " + filter.getClass().getName());
		}
		return result;
	}

	/**
	 * Short-circuits like selectFirst, so the filter is not called again after the first match; an
	 * empty list gives false.
	 */
	public boolean exists(Filter filter) {
		boolean found = false;
		for (Iterator i = this.iterator(); (i.hasNext() && !found); ) {
			IValueChangedListener value = i.next();
			if (filter.matches(value)) {
				found = true;
			}
		}
		return found;
	}

	public static interface Method {
		public void run(IValueChangedListener value);
	}

	/**
	 * Runs method once per stored entry in list order; an exception from run stops the loop and
	 * reaches the caller, so later listeners are not run.
	 */
	public void forEach(Method method) {
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			IValueChangedListener value = i.next();
			method.run(value);
		}
	}

	public static abstract class Comparator implements java.util.Comparator {
		public int compare(Object a, Object b) {
			return compare((IValueChangedListener)a, (IValueChangedListener)b);
		}

		public abstract int compare(IValueChangedListener a, IValueChangedListener b);
	}
	
	/**
	 * Natural ordering requires every listener to be Comparable to the others, otherwise
	 * ClassCastException is thrown.
	 */
	public void sort() {
		Collections.sort(getDelegate());
	}

	/**
	 * Wraps the typed comparator in a plain java.util.Comparator that casts each pair before
	 * comparing.
	 */
	public void sort(final Comparator comparator) {
		Collections.sort(getDelegate(), new java.util.Comparator() {
			public int compare(Object a, Object b) {
				return comparator.compare((IValueChangedListener)a, (IValueChangedListener)b);
			}
		});
	}
	
}
