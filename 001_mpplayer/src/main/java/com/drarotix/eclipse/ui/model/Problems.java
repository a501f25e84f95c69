/*
 * Wraps a raw java.util.List so that callers add, read, filter and sort Problem objects through
 * typed methods that cast on the way out. Every operation forwards to the single list in
 * _delegate, so the list a constructor receives is shared, and that list's own rules apply. The
 * inner Iterator drives select, reject, selectFirst, exists and forEach in list order, and
 * canContinue reads only the first element.
 */
package com.drarotix.eclipse.ui.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Problems {
	public static final Class VALUE_TYPE = Problem.class;
	/**
	 * One shared instance backed by Collections.EMPTY_LIST, so add, remove or clear on it throws
	 * UnsupportedOperationException instead of changing it.
	 */
	public static final Problems EMPTY_LIST = new Problems(Collections.EMPTY_LIST);
	
	/**
	 * Holds no copy of its own; after setDelegate, every later call acts on the new list.
	 */
	private List _delegate;

	public void setDelegate(List delegate) {
		_delegate = delegate;
	}

	public List getDelegate() {
		return _delegate;
	}

	public Problems(List delegate) {
		super();
		setDelegate(delegate);
	}
	
	/**
	 * The array-backed list keeps the array's length: set writes into the array, while add or
	 * remove throws UnsupportedOperationException.
	 */
	public Problems(Problem[] delegate) {
		super();
		setDelegate(Arrays.asList(delegate));
	}

	public Problems() {
		this(new ArrayList());
	}

	/**
	 * Copies the elements into a fresh ArrayList, so later adds or removes on either side stay
	 * apart, though the Problem objects themselves are shared.
	 */
	public Problems(Collection collection, boolean delegate) {
		this(new ArrayList(collection));
	}

	public Problems(Problems original) {
		this(original.getDelegate(), true);
	}

	public Problems(int initialCapacity) {
		this(new ArrayList(initialCapacity));
	}

	/**
	 * Follows List equality on the wrapped lists: same elements in the same order, so [a, b] and
	 * [b, a] are not equal.
	 */
	public boolean equals(Object obj) {
		if (
			obj instanceof Problems && 
			getDelegate().equals(((Problems)obj).getDelegate())) {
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
	 * _index starts at -1 and becomes 0 after the first next and 1 after the second, so getIndex
	 * gives the position of the element last returned.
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
		
		public Problem next() {
			Problem value = (Problem) getIterator().next();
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
	
	public boolean add(Problem value) {
		return getDelegate().add(value);
	}
	
	public boolean addAll(Problems values) {
		return getDelegate().addAll(values.getDelegate());
	}
	
	public void clear() {
		getDelegate().clear();
	}
	
	public boolean contains(Problem value) {
		return getDelegate().contains(value);
	}
	
	public boolean isEmpty() {
		return getDelegate().isEmpty();
	}
	
	public boolean remove(Problem value) {
		return getDelegate().remove(value);
	}
	
	public boolean removeAll(Problems values) {
		return getDelegate().removeAll(values.getDelegate());
	}
	
	public boolean retainAll(Problems values) {
		return getDelegate().retainAll(values.getDelegate());
	}
	
	public int size() {
		return getDelegate().size();
	}
	
	public void add(int index, Problem value) {
		getDelegate().add(index, value);
	}
	
	public boolean addAll(int index, Problems values) {
		return getDelegate().addAll(index, values.getDelegate());
	}
	
	public boolean containsAll(Problems values) {
		return getDelegate().containsAll(values.getDelegate());
	}
	
	public Problem get(int index) {
		return (Problem) getDelegate().get(index);
	}
	
	public int indexOf(Problem value) {
		return getDelegate().indexOf(value);
	}
	
	public int lastIndexOf(Problem value) {
		return getDelegate().lastIndexOf(value);
	}
	
	public Problem set(int index, Problem value) {
		return (Problem) getDelegate().set(index, value);
	}
	
	/**
	 * Returns a view, not a copy: the new instance wraps the range [fromIndex, toIndex) of this
	 * list, so writes through either one show in both.
	 */
	public Problems subList(int fromIndex, int toIndex) {
		return new Problems(getDelegate().subList(fromIndex, toIndex));
	}
	
	public Problem remove(int index) {
		return (Problem) getDelegate().remove(index);
	}
	
	public Iterator iterator() {
		return new Iterator();
	}
	
	public Problem[] toArray() {
		return (Problem[]) getDelegate().toArray(new Problem[this.size()]);
	}
	
	/**
	 * Throws IndexOutOfBoundsException when the list is too short; getLast on an empty list asks
	 * for index -1.
	 */
	public Problem getFirst() {
		return get(0);
	}

	public Problem getSecond() {
		return get(1);
	}

	public Problem getLast() {
		return get(this.size() - 1);
	}
	
	public static interface Filter {
		public boolean matches(Problem value);
	}

	/**
	 * Presizes the result to this list's size, the most it can hold, and keeps the original order
	 * in a new independent list.
	 */
	public Problems select(Filter filter) {
		Problems result = new Problems(this.size());
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			Problem value = i.next();
			if (filter.matches(value)) {
				result.add(value);
			}
		}
		return result;
	}

	public Problems reject(Filter filter) {
		Problems result = new Problems(this.size());
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			Problem value = i.next();
			if (!filter.matches(value)) {
				result.add(value);
			}
		}
		return result;
	}

	/**
	 * The loop test checks found, so scanning stops at the first match: in [a, b, c] where b and c
	 * match, b is returned and c is never tested. With no match, defaultValue is returned, which
	 * may be null.
	 */
	public Problem selectFirst(Filter filter, Problem defaultValue) {
		Problem result = null;
		boolean found = false;
		for (Iterator i = this.iterator(); (i.hasNext() && !found); ) {
			Problem value = i.next();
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

	public Problem selectFirst(Filter filter) {
		Problem result = null;
		boolean found = false;
		for (Iterator i = this.iterator(); (i.hasNext() && !found); ) {
			Problem value = i.next();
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

	public boolean exists(Filter filter) {
		boolean found = false;
		for (Iterator i = this.iterator(); (i.hasNext() && !found); ) {
			Problem value = i.next();
			if (filter.matches(value)) {
				found = true;
			}
		}
		return found;
	}

	public static interface Method {
		public void run(Problem value);
	}

	public void forEach(Method method) {
		for (Iterator i = this.iterator(); i.hasNext(); ) {
			Problem value = i.next();
			method.run(value);
		}
	}

	public static abstract class Comparator implements java.util.Comparator {
		public int compare(Object a, Object b) {
			return compare((Problem)a, (Problem)b);
		}

		public abstract int compare(Problem a, Problem b);
	}
	
	/**
	 * Uses natural ordering, so elements must be mutually Comparable or ClassCastException is
	 * thrown; equal elements keep their current order.
	 */
	public void sort() {
		Collections.sort(getDelegate());
	}

	public void sort(final Comparator comparator) {
		Collections.sort(getDelegate(), new java.util.Comparator() {
			public int compare(Object a, Object b) {
				return comparator.compare((Problem)a, (Problem)b);
			}
		});
	}
	
	// The first problem decides whether processing may continue.
	public boolean canContinue() {
		// An empty list returns true without calling getFirst, which would throw on it; otherwise
		// the result depends on which problem sits at index 0.
		return (this.isEmpty() || this.getFirst().getSeverity().canContinue());
	}
}
