/*
 * Wraps a java.util.List of File values with typed list operations plus filtering, searching,
 * per-file callbacks and sorting. Every call forwards to the delegate list: a list given to the
 * List constructor or setDelegate is shared, the array constructor writes through to its array,
 * and the copy constructors build a new ArrayList. select, reject, selectFirst, exists and forEach
 * walk the inner Iterator in list order and hand each file to a caller-supplied Filter or Method.
 * sort orders the delegate in place, either by File's natural ordering or through the typed
 * Comparator adapter.
 */
package com.drarotix.io;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Files
{
    public class Iterator
    {
        public java.util.Iterator getIterator()
        {
            return _iterator;
        }

        public Iterator()
        {
            _iterator = getDelegate().iterator();
            // Begins at -1; getIndex then equals the list index of the file last returned by next,
            // for example 0 after one call.
            _index = -1;
        } // end ctor

        public int getIndex()
        {
            return _index;
        } // end method

        public File next()
        {
            File result = (File)getIterator().next();
            _index++;
            return result;
        } // end method

        public boolean hasNext()
        {
            return getIterator().hasNext();
        } // end method

        public void remove()
        {
            // Fails with UnsupportedOperationException on fixed-size or unmodifiable delegates,
            // such as the array-backed one or EMPTY_LIST.
            getIterator().remove();
        } // end method

        private java.util.Iterator _iterator;
        private int _index;
    }


    private List _delegate;
    public void setDelegate(List delegate)
    {
        _delegate = delegate;
    } // end method

    public List getDelegate()
    {
        return _delegate;
    } // end method

    public Files(List delegate)
    {
        setDelegate( delegate );
    } // end ctor

    public Files(File delegate[])
    {
        // Arrays.asList gives a fixed-size view: set writes through to the array, while add and
        // remove throw UnsupportedOperationException.
        setDelegate( Arrays.asList( delegate ) );
    } // end ctor

    public Files()
    {
        this( (List)(new ArrayList()) );
    } 

    public Files(Files other)
    {
        // Copies into a new ArrayList, so later changes to either list leave the other alone.
        this( other.getDelegate(), true );
    } // end ctor

    public Files(Collection collection, boolean addAll)
    {
        this( new ArrayList( collection ) );
    } // end ctor

    public Files(int initialCapacity)
    {
        this( new ArrayList( initialCapacity ) );
    } // end ctor

    public boolean equals(Object obj)
    {
        // List equality: the same files in the same order, whatever the delegate's list class.
        if( ( obj instanceof Files ) && ( getDelegate().equals( ((Files)obj).getDelegate() ) ) ) return true;

        return false;
    } // end method

    public int hashCode()
    {
        return getDelegate().hashCode();
    } // end method

    public String toString()
    {
        return getDelegate().toString();
    } // end method

    public boolean add(File o)
    {
        return getDelegate().add( o );
    } // end method

    public boolean addAll(Files c)
    {
        return getDelegate().addAll( c.getDelegate() );
    } // end method

    public void clear()
    {
        getDelegate().clear();
    } // end method

    public boolean contains(File o)
    {
        return getDelegate().contains( o );
    } // end method

    public boolean isEmpty()
    {
        return getDelegate().isEmpty();
    } // end method

    public boolean remove(File o)
    {
        return getDelegate().remove( o );
    } // end method

    public boolean removeAll(Files c)
    {
        return getDelegate().removeAll( c.getDelegate() );
    } // end method

    public boolean retainAll(Files c)
    {
        return getDelegate().retainAll( c.getDelegate() );
    } // end method

    public int size()
    {
        return getDelegate().size();
    } // end method

    public void add(int index, File element)
    {
        getDelegate().add( index, element );
    } // end method

    public boolean addAll(int index, Files c)
    {
        // Inserts all of c's files starting at index, shifting later ones right; index must lie
        // between 0 and size inclusive.
        return getDelegate().addAll( index, c.getDelegate() );
    } // end method

    public boolean containsAll(Files c)
    {
        return getDelegate().containsAll( c.getDelegate() );
    } // end method

    public File get(int index)
    {
        return (File)getDelegate().get( index );
    } // end method

    public int indexOf(File o)
    {
        return getDelegate().indexOf( o );
    } // end method

    public int lastIndexOf(File o)
    {
        return getDelegate().lastIndexOf( o );
    } // end method

    public File set(int index, File element)
    {
        return (File)getDelegate().set( index, element );
    } // end method

    public Files subList(int fromIndex, int toIndex)
    {
        // The result wraps a view backed by this list, so changes through it show here; fromIndex
        // is inclusive and toIndex exclusive.
        return new Files( getDelegate().subList( fromIndex, toIndex ) );
    } // end method

    public File remove(int index)
    {
        // Takes an int, so this removes by position, unlike remove(File), which removes the first
        // equal file.
        return (File)getDelegate().remove( index );
    } // end method

    public Iterator iterator()
    {
        return new Iterator();
    } // end method

    public File[] toArray()
    {
        return (File[])getDelegate().toArray( new File[size()] );
    } // end method

    public File getFirst() { return get( 0 ); }

    public File getSecond() { return get( 1 ); }

    /**
     * On an empty list this asks for index -1 and throws IndexOutOfBoundsException; getFirst and
     * getSecond likewise need at least one and two files.
     */
    public File getLast() { return get( size() - 1 ); }

    // select with-a filter
    public Files select(Filter filter)
    {
        // A capacity of size() covers the case where every file matches; matches keep their
        // original order.
        Files result = new Files( size() );

        Iterator entities = iterator();

        while( entities.hasNext() )
        {
            File entity = entities.next();
            if( filter.matches( entity ) ) result.add( entity );
        } // end while

        return result;
    } // end method

    public Files reject(Filter filter)
    {
        Files result = new Files( size() );

        Iterator entities = iterator();

        while( entities.hasNext() )
        {
            File entity = entities.next();
            if( !filter.matches( entity ) ) result.add( entity );
        } // end while

        return result;
    } // end method

    /**
     * Returns the first file the filter accepts, or defaultValue when none does, including when
     * the list is empty; the loop stops at the first match.
     */
    public File selectFirst(Filter filter, File defaultValue)
    {
        File result = (File) null;
        boolean first = false;

        Iterator entities = iterator();

        while( entities.hasNext() && ( !first ) )
        {
            File entity = entities.next();

            if( filter.matches( entity ) )
            {
                result = entity;
                first = true;
            } // end if
        } // end while

        if( !first ) result = defaultValue;
        return result;
    } // end method

    /**
     * Like the two-argument form, but when no file matches it throws a RuntimeException naming the
     * filter's class instead of returning a default.
     */
    public File selectFirst(Filter filter)
    {
        File result = (File) null;
        boolean first = false;

        Iterator entities = iterator();

        while( entities.hasNext() && ( !first ) )
        {
            File entity = entities.next();

            if( filter.matches( entity ) )
            {
                result = entity;
                first = true;
            } // end if
        } // end while

        if( !first ) throw new RuntimeException( "No such element for filter: " + filter.getClass().getName() );

        return result;
    } // end method

    public boolean exists(Filter filter)
    {
        boolean result = false;

        Iterator entities = iterator();

        // stops at the first match instead of
        // traversing the entire collection

        while( entities.hasNext() && !result )
        {
            if( filter.matches( entities.next() ) ) result = true;
        } // end while

        return result;
    } // end method

    /**
     * Calls method.run on each file in list order; an exception from run stops the walk and
     * propagates.
     */
    public void forEach(Method method)
    {
        Iterator entities = iterator();

        while( entities.hasNext() )
        {
            File entity = entities.next();
            method.run( entity );
        } // end while
    } // end method

    ///////////   Sorters   ///////////

    public abstract static class Comparator implements java.util.Comparator
    {
        /**
         * Bridges the raw java.util.Comparator call to the typed compare; a non-File argument
         * throws ClassCastException.
         */
        public int compare(Object o1, Object o2)
        {
            return compare( (File) o1, (File) o2 );
        } // end method

        public abstract int compare(File o1, File o2);
    }

    public void sort()
    {
        // Uses File's natural ordering, which compares path names as strings, case-sensitively or
        // not depending on the platform.
        Collections.sort( getDelegate() );
    } // end method

    public void sort(Comparator comparator)
    {
        final Comparator sorter = comparator;

        // The anonymous adapter forwards to the typed compare; Collections.sort is stable, so
        // files that compare equal keep their order.
        Collections.sort( getDelegate(),
            new java.util.Comparator() {
                public int compare(Object o1, Object o2)
                {
                    return sorter.compare( (File) o1, (File) o2 );
                } // end method
            }
        );
    } 

    public static final Class VALUE_TYPE = File.class;
    /**
     * Shared by all callers; add on it throws UnsupportedOperationException, so callers copy it
     * before changing it.
     */
    public static final Files EMPTY_LIST = new Files( Collections.EMPTY_LIST ); // list is unmodifiable

    static public interface Filter
    {
        /**
         * Decides which files select, selectFirst and exists keep; reject keeps those for which it
         * is false.
         */
        public boolean matches(File file);
    } // end interface


    static public interface Method
    {
        /**
         * Called by forEach once per file.
         */
        public void run(File file);
    } // end interface

}
