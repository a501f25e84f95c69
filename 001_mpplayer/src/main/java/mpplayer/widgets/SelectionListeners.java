/*
 * Typed list of SelectionListener built over a raw java.util.List delegate: every operation
 * forwards to the delegate and casts elements back to SelectionListener. Some constructors wrap a
 * given list or array directly and others copy into a new ArrayList, so whether changes are shared
 * depends on the constructor used. An inner Iterator tracks the index of the last returned
 * element. Filter, Method and Comparator callbacks support the select, reject, selectFirst,
 * exists, forEach and sort helpers, and the helpers other than sort walk the delegate in list
 * order. Scale keeps one of these lists and iterates it to deliver selection events.
 */
package mpplayer.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.events.SelectionListener;

public class SelectionListeners {
	public static final Class VALUE_TYPE		= org.eclipse.swt.events.SelectionListener.class;
	
	// An empty list: not to be modified
	public static final SelectionListeners EMPTY_LIST = new SelectionListeners(Collections.EMPTY_LIST);
	/**
	 * The backing list; it is stored as given, not copied, so anyone holding the same list sees
	 * every change.
	 */
	private List _delegate;
	public void setDelegate(List delegate) {
		_delegate = delegate;
	}
	
	public List getDelegate() {
		return _delegate;
	}
	
	/**
	 * Wraps the given list as is.
	 */
	public SelectionListeners(List delegate) {
		setDelegate(delegate);
	}
	
	/**
	 * Arrays.asList gives a fixed-size view backed by the array: set writes through to it, but add
	 * and remove throw UnsupportedOperationException.
	 */
	public SelectionListeners(SelectionListener[] delegate) {
		setDelegate(Arrays.asList(delegate));
	}
	public SelectionListeners() {
		this(new ArrayList());
	}
	/**
	 * Copies the collection into a new ArrayList; the addAll flag is ignored.
	 */
	public SelectionListeners(Collection collection, boolean addAll) {
		this(new ArrayList(collection));
	}
	
	/**
	 * Copies other's delegate, so later changes to either list do not affect the other.
	 */
	public SelectionListeners(SelectionListeners other) {
		this(other.getDelegate(), true);
	}
	
	
	public SelectionListeners(int initialCapacity) {
		this(new ArrayList(initialCapacity));
	}
	public boolean equals(Object obj) {
		// Two lists are equal when their delegates hold equal elements in the same order; hashCode
		// uses the delegate too, so the two stay consistent.
		if (obj instanceof SelectionListeners && getDelegate().equals(((SelectionListeners)obj).getDelegate())) {
			return true;
		}
		return false;
	}
	public int hashCode() {
		return getDelegate().hashCode();
	}
	public String toString() {
		return getDelegate().toString();
	}
	
	/**
	 * Non-static, so it walks the enclosing list; the delegate's iterator is taken at creation,
	 * and a later setDelegate does not affect a walk in progress.
	 */
	public class Iterator {
		private java.util.Iterator _iterator;
		private int _index;
		
		public Iterator() {
			_iterator = getDelegate().iterator();
			// Stays -1 until the first next(); after that it is the position of the last returned
			// element, for example 0 after one call.
			_index = -1;
		}
		
		public int getIndex() {
			return _index;
		}
		public SelectionListener next() {
			// Throws ClassCastException if the delegate holds something that is not a
			// SelectionListener.
			SelectionListener listener = (SelectionListener)getIterator().next();
			_index++;
			return listener;
		}
		public boolean hasNext() {
			return getIterator().hasNext();
		}
		public void remove() {
			// Removes through the underlying iterator; _index is left unchanged.
			getIterator().remove();
		}
		public java.util.Iterator getIterator() {
			return _iterator;
		}
	}
	
	public interface Filter {
		boolean matches(SelectionListener item);
	}
	public interface Method {
		void run(SelectionListener item);
	}

	public boolean add(final SelectionListener selectionListener) {
		return getDelegate().add(selectionListener);
	}

	public boolean addAll(final SelectionListeners selectionListeners) {
		return getDelegate().addAll(selectionListeners.getDelegate());
	}

	public void clear() {
		getDelegate().clear();
	}

	public boolean contains(final SelectionListener selectionListener) {
		return getDelegate().contains(selectionListener);
	}

	public boolean isEmpty() {
		return getDelegate().isEmpty();
	}

	public boolean remove(final SelectionListener selectionListener) {
		return getDelegate().remove(selectionListener);
	}

	public boolean removeAll(final SelectionListeners selectionListeners) {
		return getDelegate().removeAll(selectionListeners.getDelegate());
	}

	public boolean retainAll(final SelectionListeners selectionListeners) {
		return getDelegate().retainAll(selectionListeners.getDelegate());
	}

	public int size() {
		return getDelegate().size();
	}

	public void add(final int i, final SelectionListener selectionListener) {
		getDelegate().add(i, selectionListener);
	}

	public boolean addAll(final int i, final SelectionListeners selectionListeners) {
		return getDelegate().addAll(i, selectionListeners.getDelegate());
	}

	public boolean containsAll(final SelectionListeners selectionListeners) {
		return getDelegate().containsAll(selectionListeners.getDelegate());
	}

	public SelectionListener get(final int i) {
		return (SelectionListener)getDelegate().get(i);
	}

	public int indexOf(final SelectionListener selectionListener) {
		return getDelegate().indexOf(selectionListener);
	}

	public int lastIndexOf(final SelectionListener selectionListener) {
		return getDelegate().lastIndexOf(selectionListener);
	}

	public SelectionListener set(final int i, final SelectionListener selectionListener) {
		return (SelectionListener)getDelegate().set(i, selectionListener);
	}

	public SelectionListeners subList(final int s, final int e) {
		// List.subList returns a view, so changes through the result write through to this list.
		return new SelectionListeners(getDelegate().subList(s, e));
	}

	public SelectionListener remove(final int i) {
		return (SelectionListener)getDelegate().remove(i);
	}

	public Iterator iterator() {
		return new Iterator();
	}

	public SelectionListener[] toArray() {
		// Passing a presized typed array yields a SelectionListener[] rather than Object[].
		return (SelectionListener[])getDelegate().toArray(new SelectionListener[size()]);
	}

	public SelectionListener getFirst() {
		// get throws IndexOutOfBoundsException when the list is too short; getLast on an empty
		// list asks for index -1.
		return get(0);
	}

	public SelectionListener getSecond() {
		return get(1);
	}

	public SelectionListener getLast() {
		return get(size() - 1);
	}

	/**
	 * @param filter - the condition
  	 * @return a new list with all the items for which the condition is true
	 */
	public SelectionListeners select(final SelectionListeners.Filter filter) {
		// Presized to the full size; matching items keep their original order.
		final SelectionListeners result = new SelectionListeners(size());
		for (final SelectionListeners.Iterator all = iterator(); all.hasNext(); ) {
			final SelectionListener item = all.next();
			if (filter.matches(item)) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * @param filter - the condition
  	 * @return a new list with all the items for which the condition is false
	 */
	public SelectionListeners reject(final SelectionListeners.Filter filter) {
		final SelectionListeners result = new SelectionListeners(size());
		for (final SelectionListeners.Iterator all = iterator(); all.hasNext(); ) {
			final SelectionListener item = all.next();
			if (!filter.matches(item)) {
				result .add(item);
			}
		}
		return result;
	}

	/**	  
	 * @param filter - the conditions
	 * @param defaultValue - a default value to return if no item confirms the condition
 	 * @return the value that confirms the condition, or else the default value
	 */
	public SelectionListener selectFirst(final SelectionListeners.Filter filter, final SelectionListener defaultValue) {
		SelectionListener result = null;
		boolean found = false;
		// The loop ends at the first match; defaultValue is used only when no item matched.
		for (final SelectionListeners.Iterator all = iterator(); all.hasNext() && !found; ){
			final SelectionListener item = all.next();
			if (filter.matches(item)) {
				found = true;
				result = item;
			}
		}
		if (!found) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * @param filter - the conditions
	 * @return the first item that confirms the condition
	 * @throws RuntimeException if no item matches the condition
	 */
	public SelectionListener selectFirst(final SelectionListeners.Filter filter) {
		SelectionListener result = null;
		boolean found = false;
		for (final SelectionListeners.Iterator all = iterator(); all.hasNext() && !found; ){
			final SelectionListener item = all.next();
			if (filter.matches(item)) {
				found = true;
				result = item;
			}
		}
		if (!found) {
			// The message names the filter's class so the failing condition can be identified.
			throw new RuntimeException("No such element for filter: " + filter.getClass().getName());
		}
		return result;
	}

	/**
	 * @param filter - the condition
	 * @return true if there exist at least one item that satisfies the condition
	 */
	public boolean exists(final SelectionListeners.Filter filter) {
		boolean found = false;
		// Stops at the first match; an empty list gives false.
		for (final SelectionListeners.Iterator all = iterator(); all.hasNext() && !found; ){
			if (filter.matches(all.next())) {
				found = true;
			}
		}
		return found;
	}

	/**
	 * Executes the specified method for each item in the list
	 * 
	 * @param method - the method to be executed
	 */
	public void forEach(final SelectionListeners.Method method) {
		// Runs the method on each item in list order.
		for (final SelectionListeners.Iterator all = iterator(); all.hasNext(); ) {
			method.run(all.next());
		}
	}

	/**
	 * Adapts the raw java.util.Comparator to a typed compare; the casts throw ClassCastException
	 * for elements that are not SelectionListener.
	 */
	public abstract static class Comparator implements java.util.Comparator {
		public int compare(final Object o1, final Object o2) {
			return compare((SelectionListener)o1, (SelectionListener)o2);
		}
		
		public abstract int compare(SelectionListener selectionListener1, SelectionListener selectionListener2);
	}
	
	public void sort() {
		// Natural ordering: each element must implement Comparable, or Collections.sort throws
		// ClassCastException; the sort is stable and needs a modifiable delegate.
		Collections.sort(getDelegate());
	}

	public void sort(final SelectionListeners.Comparator c) {
		// Wraps c in a raw comparator that casts both arguments; Collections.sort is stable, so
		// equal elements keep their order.
		Collections.sort(getDelegate(), new java.util.Comparator() {
			public int compare(Object o1, Object o2) {
				return c.compare((SelectionListener)o1, (SelectionListener)o2);
			}
		});
	}
}
