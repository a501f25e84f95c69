package mpplayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A typed wrapper whose operations all go straight to the delegate list, casting elements to
 * IPlayerListener on the way out.
 */
public class PlayerListeners
{
	/**
	Returns the class/type that is used to represent a value in this list.
	*/
	public static final Class VALUE_TYPE = IPlayerListener.class;

	/**
	A shared, immutable, empty list.
	*/
	public static final PlayerListeners EMPTY_LIST = new PlayerListeners(Collections.EMPTY_LIST);

	// ----- fields ----------------------------------------------------------

public void setDelegate(List delegate)
{
	_delegate = delegate;
}

public List getDelegate()
{
	return _delegate;
}

private List _delegate;

	// ----- constructors ----------------------------------------------------

	/**
	Construct a list containing the <code>IPlayerListener</code> objects in the
	given list.
	*/
	public PlayerListeners(List delegate)
	{
		// The given list is used directly, not copied, so changes through either reference show up
		// in both.
		setDelegate(delegate);
	}

	/**
	Construct a list containing the <code>IPlayerListener</code> objects in the
	given array.
	*/
	public PlayerListeners(IPlayerListener[] delegate)
	{
		// The list is backed by the array: it has a fixed size, add or remove throws, and set
		// writes through to the array.
		setDelegate(Arrays.asList(delegate));
	}

	/**
	Constructs an empty list of objects of type <code>IPlayerListener</code>.
	*/
	public PlayerListeners()
	{
		this(new ArrayList());
	}

	/**
	Constructs a list containing the elements of the specified
	collection, in the order they are returned by the collection's
	iterator.  The <tt>Collection</tt> must contain objects of type
	<code>IPlayerListener</code>.
	*/
	public PlayerListeners(Collection collection, boolean addAll)
	{
		// Copies the collection; the addAll flag is never read.
		this(new ArrayList(collection));
	}

	public PlayerListeners(PlayerListeners other)
	{
		// Copies the other list, so later edits to either do not affect the other.
		this(other.getDelegate(), true);
	}

	/**
	Constructs an empty list with the specified initial capacity (i.e.,
	the size of the internal array).
	*/
	public PlayerListeners(int initialCapacity)
	{
		// A negative capacity makes ArrayList throw IllegalArgumentException.
		this(new ArrayList(initialCapacity));
	}

	// ----- object overrides ------------------------------------------------


	/**
	Two lists are equal iff their delegate lists are equal.
	@see java.util.List#equals
	*/
	public boolean equals(Object obj)
	{
		// Delegates compare by element and order, matching hashCode below.
		if (obj instanceof PlayerListeners)
		{
			if (getDelegate().equals(((PlayerListeners)obj).getDelegate()))
				return true;
		}
		return false;
	}

	public int hashCode()
	{
		return getDelegate().hashCode();
	}

	public String toString()
	{
		return getDelegate().toString();
	}

	// ----- PlayerListener-specific -----------------------------------------

public class Iterator
{
	public Iterator()
	{
		_iterator = getDelegate().iterator();
		// Starts at -1 so the first next() yields index 0. remove() does not lower it, so it
		// counts returned items, not list positions.
		_index = -1;
	}

	public int getIndex() { return _index; }

	public IPlayerListener next()
	{
		IPlayerListener value = (IPlayerListener)getIterator().next();
		++_index;
		return value;
	}

	public boolean hasNext()
	{
		return getIterator().hasNext();
	}

	public void remove()
	{
		getIterator().remove();
	}

	public java.util.Iterator getIterator() { return _iterator; }
	private java.util.Iterator _iterator;
	private int _index;
}

public interface Filter
{
	boolean matches(IPlayerListener value);
}

public interface Method
{
	void run(IPlayerListener value);
}

	// ----- List interface --------------------------------------------------

	public boolean add(IPlayerListener value)
	{
		return getDelegate().add(value);
	}

	public boolean addAll(PlayerListeners values)
	{
		return getDelegate().addAll(values.getDelegate());
	}

	public void clear()
	{
		getDelegate().clear();
	}

	public boolean contains(IPlayerListener value)
	{
		return getDelegate().contains(value);
	}

	public boolean isEmpty()
	{
		return getDelegate().isEmpty();
	}

	public boolean remove(IPlayerListener value)
	{
		return getDelegate().remove(value);
	}

	public boolean removeAll(PlayerListeners values)
	{
		return getDelegate().removeAll(values.getDelegate());
	}

	public boolean retainAll(PlayerListeners values)
	{
		return getDelegate().retainAll(values.getDelegate());
	}

	public int size()
	{
		return getDelegate().size();
	}

	// ----- Collections.List interface --------------------------------------

	public void add(int index, IPlayerListener value)
	{
		getDelegate().add(index, value);
	}

	public boolean addAll(int index, PlayerListeners values)
	{
		return getDelegate().addAll(index, values.getDelegate());
	}

	public boolean containsAll(PlayerListeners values)
	{
		return getDelegate().containsAll(values.getDelegate());
	}

	public IPlayerListener get(int index)
	{
		return (IPlayerListener)getDelegate().get(index);
	}

	public int indexOf(IPlayerListener value)
	{
		return getDelegate().indexOf(value);
	}

	public int lastIndexOf(IPlayerListener value)
	{
		return getDelegate().lastIndexOf(value);
	}

	public IPlayerListener set(int index, IPlayerListener value)
	{
		return (IPlayerListener)getDelegate().set(index, value);
	}

	public PlayerListeners subList(int fromIndex, int toIndex)
	{
		// The result is a view backed by this list; structural changes made outside the view
		// invalidate it.
		return new PlayerListeners(getDelegate().subList(fromIndex, toIndex));
	}

	public IPlayerListener remove(int index)
	{
		return (IPlayerListener)getDelegate().remove(index);
	}

	// --- Collections.List iterators --------------------------------------

public Iterator iterator()
{ 
	return new Iterator();
}

	// ---- own methods -----------------------------------------------------

	/**
	Returns an array containing all of the elements in this
	<code>PlayerListeners</code> in the correct order.

	@see java.util.List#toArray
	*/
	public IPlayerListener[] toArray()
	{
		// Sizing the array to size() lets toArray fill it without allocating another one.
		return (IPlayerListener[])getDelegate().toArray(new IPlayerListener[this.size()]);
	}

/**
 * An empty list throws IndexOutOfBoundsException here; for getLast, size 0 asks for index -1.
 */
public IPlayerListener getFirst() { return get(0); }
public IPlayerListener getSecond() { return get(1); }
public IPlayerListener getLast() { return get(size() - 1); }

	/**
		Returns a new list of the items for which the filter matches.
	*/
public PlayerListeners select(Filter filter)
{
	// The source size is an upper bound on the result, so the result never needs to grow.
	PlayerListeners result = new PlayerListeners(size());
	for(Iterator iter = iterator();iter.hasNext();)
	{
		IPlayerListener item = iter.next();
		if (filter.matches(item))
			result.add(item);
	}
	return result;
}

/**
	Returns a new list of the items for which the filter does not match.
*/
public PlayerListeners reject(Filter filter)
{
	PlayerListeners result = new PlayerListeners(size());
	for(Iterator iter = iterator();iter.hasNext();)
	{
		IPlayerListener item = iter.next();
		if (!filter.matches(item))
			result.add(item);
	}
	return result;
}

public IPlayerListener selectFirst(Filter filter, IPlayerListener defaultValue)
{
	boolean found = false;
	IPlayerListener result = null;

	// Stops at the first match; the filter is not called on later items.
	for(Iterator iter = iterator();!found && iter.hasNext();)
	{
		IPlayerListener item = iter.next();
		if (filter.matches(item))
		{
			found = true;
			result = item;
		}
	}

	if (!found)
		result = defaultValue;

	return result;
}

	/**
	Returns the first item in the list for which the filter matches.
	@throws RuntimeException iff no item is found for which the filter returns true.
	*/
public IPlayerListener selectFirst(Filter filter)
{
	boolean found = false;
	IPlayerListener result = null;

	for(Iterator iter = iterator();!found && iter.hasNext();)
	{
		IPlayerListener item = iter.next();
		if (filter.matches(item))
		{
			found = true;
			result = item;
		}
	}

	// The exception is unchecked and names only the filter class.
	if (!found)
		throw new RuntimeException("No such element for filter: " + filter.getClass().getName());

	return result;
}

public boolean exists(Filter filter)
{
	boolean result = false;
	for(Iterator iter = iterator();!result && iter.hasNext();)
	{
		IPlayerListener item = iter.next();
		if (filter.matches(item))
			result = true;
	}
	return result;
}

public void forEach(Method method)
{
	for(Iterator iter = iterator();iter.hasNext();)
	{
		// method.run must not add or remove elements, or an ArrayList delegate throws
		// ConcurrentModificationException.
		method.run(iter.next());
	}
}

public void sort()
{
	// Elements must be Comparable to each other, or ClassCastException is thrown.
	Collections.sort(getDelegate());
}

public void sort(Comparator comparator)
{
	final Comparator c = comparator;
	// Adapts the typed comparator to the raw one that Collections.sort takes.
	Collections.sort(getDelegate(), new java.util.Comparator()
	{
		public int compare(Object o1, Object o2)
		{
			return c.compare((IPlayerListener)o1, (IPlayerListener)o2);
		}
	});
}

/**
	Simple Method delegate interface used to compare two PlayerListeners.
*/
public static abstract class Comparator implements java.util.Comparator
{
	/**
	 * Routes raw calls to the typed overload; a non-IPlayerListener argument throws
	 * ClassCastException.
	 */
	public int compare(Object o1, Object o2)
	{
		return compare((IPlayerListener)o1, (IPlayerListener)o2);
	}

	public abstract int compare(IPlayerListener o1, IPlayerListener o2);
}

}
