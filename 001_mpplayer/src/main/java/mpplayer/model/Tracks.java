/*
 * Keeps a typed list of Track objects, forwarding every operation to a wrapped java.util.List and
 * casting results back to Track. Query helpers such as select, reject, selectFirst and exists are
 * driven by the nested Filter and Method callbacks and walk the list with the index-tracking
 * Iterator. The constructor chosen decides whether the list is a private copy, a shared list or
 * fixed-size.
 */
package mpplayer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Tracks
{
	public static final Class VALUE_TYPE = Track.class;
	/**
	 * This shared instance wraps the immutable Collections.EMPTY_LIST, so any add, remove or set
	 * on it throws UnsupportedOperationException.
	 */
	public static final Tracks EMPTY_LIST = new Tracks(Collections.EMPTY_LIST);
	private List _delegate;
	public void setDelegate(List delegate)
	{
		_delegate = delegate;
	}
	public List getDelegate()
	{
		return _delegate;
	}
	
	/**
	 * The given list is used directly, not copied, so changes made through either side are seen by
	 * the other.
	 */
	public Tracks(List delegate)
	{
		setDelegate(delegate);
	}
			
	public Tracks(Track[] delegate)
	{
		// Arrays.asList keeps the array as backing store, so set writes through to the array while
		// add or remove throw UnsupportedOperationException.
		setDelegate(Arrays.asList(delegate));
	}
	
	public Tracks()
	{
		this(new ArrayList());
	}
	
	public Tracks(Collection collection, boolean addAll)
	{
		// The collection is copied into a new ArrayList, so later changes to the source do not
		// reach this list.
		this(new ArrayList(collection));
	}
	
	public Tracks(Tracks other)
	{
		this(other.getDelegate(), true);
	}
	
	public Tracks(int initialCapacity)
	{
		this(new ArrayList(initialCapacity));
	}
	
    public boolean equals(Object obj)
    {
    	// Two wrappers are equal when their lists hold equal Tracks in the same order, each pair
    	// compared with Track.equals.
    	if (obj instanceof Tracks && getDelegate().equals(((Tracks) obj).getDelegate()))
        {
    		return true;
        }
        else
        {
        	return false;
        }
    }

    public int hashCode()
    {
        return getDelegate().hashCode();
    }
    
    public String toString()
    {
    	return getDelegate().toString();
    }
	
    public class Iterator
    {
        private java.util.Iterator _iterator;

        private int _index;
        
        public Iterator()
        {
            _iterator = Tracks.this.getDelegate().iterator();
            // The index starts at -1 and moves up after each next, so getIndex gives the position
            // of the track last returned: 0 after the first next, 1 after the second.
            _index = -1;
        }

        public int getIndex()
        {
            return _index;
        }

        public Track next()
        {
            Track value = (Track)getIterator().next();
            
            _index++;
            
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

        public java.util.Iterator getIterator()
        {
            return _iterator;
        }
    }
    
    public interface Filter
	{
		boolean matches(Track item);
	}

	public interface Method
	{
		void run(Track item);
	}

	public boolean add(Track o)
	{
		return getDelegate().add(o);	
	}

	public boolean addAll(Tracks c)
	{
		return getDelegate().addAll(c.getDelegate());
	}

	public void clear()
	{
		getDelegate().clear();
	}

	public boolean contains(Track o)
	{
		return getDelegate().contains(o);
	}

	public boolean isEmpty()
	{
		return getDelegate().isEmpty();
	}


	public boolean remove(Track o)
	{
		return getDelegate().remove(o);
	}

	public boolean removeAll(Tracks c)
	{
		return getDelegate().removeAll(c.getDelegate());
	}

	public boolean retainAll(Tracks c)
	{
		return getDelegate().retainAll(c.getDelegate());
	}

	public int size()
	{
		return getDelegate().size();
	}

	public void add(int index, Track element)
	{
		getDelegate().add(index, element);
	}

	public boolean addAll(int index, Tracks c)
	{
		return getDelegate().addAll(index, c.getDelegate());
	}

	public boolean containsAll(Tracks c)
	{
		return getDelegate().containsAll(c.getDelegate());
	}

	public Track get(int index)
	{
		return (Track)getDelegate().get(index);
	}

	public int indexOf(Track o)
	{
		return getDelegate().indexOf(o);
	}

	public int lastIndexOf(Track o)
	{
		return getDelegate().lastIndexOf(o);
	}

	public Track set(int index, Track element)
	{
		return (Track)getDelegate().set(index, element);
	}

	public Tracks subList(int s, int e)
	{
		// subList returns a view backed by this list, so changes in the result show up here, and
		// structural changes to this list leave the view's behaviour undefined.
		return new Tracks(getDelegate().subList(s,e));
	}

	public Track remove(int index)
	{
		return (Track)getDelegate().remove(index);
	}

	public Iterator iterator()
	{
		return new Iterator();
	}

	public Track[] toArray()
	{
		return (Track[])getDelegate().toArray(new Track[size()]);
	}
	public Track getFirst()
	{
		return get(0);
	}
	public Track getSecond()
	{
		return get(1);
	}
	public Track getLast()
	{
		// On an empty list this asks for index -1; this call, like getFirst or getSecond on too
		// short a list, fails with IndexOutOfBoundsException.
		return get(size() -1);
	}

	public Tracks select(Filter filter)
	{
		// Capacity is sized for the case where every track matches; matches keep their original
		// order.
		Tracks result = new Tracks(size());
		Iterator all = iterator();
		while (all.hasNext())
		{
			Track item = all.next();
			if (filter.matches(item))
			{
				result.add(item);
			}
		}
		return result;
	}
	public Tracks reject(Filter filter)
	{
		Tracks result = new Tracks(size());
		Iterator all = iterator();
		while (all.hasNext())
		{
			Track item = all.next();
			if (!filter.matches(item))
			{
				result.add(item);
			}
		}
		return result;
	}
	
	public Track selectFirst(Filter filter, Track defaultValue)
	{
        Track result = null;
		boolean found = false;
		Iterator all = iterator();

		// The found flag ends the loop at the first match, so later tracks are never passed to the
		// filter.
		while (all.hasNext() && !found)
		{
			Track item = all.next();
			if (filter.matches(item))
			{
				found = true;
                result = item;
			}
		}
		if (!found)
		{
			result = defaultValue;
		}
		return result;
		
	}
	public Track selectFirst(Filter filter)
	{
    	Track result = null;
		boolean found = false;
		Iterator all = iterator();

		while (all.hasNext() && !found)
		{
			Track item = all.next();
			if (filter.matches(item))
			{
				found = true;
                result = item;
			}
		}
		if (!found)
		{
			// Unlike the overload above, a miss here is an error, and the message names the
			// filter's class to point at the failing query.
			throw new RuntimeException("No such element for filter: " + filter.getClass().getName());
		}
		return result;
	}
	public boolean exists(Filter filter)
	{
		boolean found = false;
		Iterator all = iterator();

		while (all.hasNext() && !found)
		{
			Track item = all.next();
			if (filter.matches(item))
			{
				found = true;
			}
		}
		return found;
	}

	public void forEach(Method method)
	{
		Iterator all = iterator();
		while (all.hasNext())
		{
			method.run(all.next());
		}
	}

    public static abstract class Comparator implements java.util.Comparator
    {
        public int compare(Object o1, Object o2)
        {
            return compare((Track) o1, (Track) o2);
        }

        public abstract int compare(Track o1, Track o2);
	}

	public void sort()
    {
        Collections.sort(getDelegate());
    }

	public void sort(final Comparator c)
	{
		Collections.sort(getDelegate(), new java.util.Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				return c.compare((Track) o1, (Track) o2);
			}
		});
	}

}
