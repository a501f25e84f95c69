/*
 * Wraps a java.util.Set so callers add, test and remove File values through typed methods instead
 * of raw Objects. Every operation forwards to the delegate set, so a set passed to the Set
 * constructor or to setDelegate is shared, not copied. The other constructors build a fresh
 * HashSet, and the copy constructor fills it with the other set's files. The inner Iterator walks
 * the delegate and counts the files it has returned.
 */
package com.drarotix.io;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FileSet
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
            // Starts at -1 so getIndex reports the position of the last returned file: after the
            // first next() it is 0, after the third it is 2.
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
            // Removes from the delegate through its own iterator; the counter is left as it was.
            getIterator().remove();
        } // end method

        private java.util.Iterator _iterator;
        private int _index;
    }


    private Set _delegate;
    public void setDelegate(Set delegate)
    {
        _delegate = delegate;
    } // end method

    public Set getDelegate()
    {
        return _delegate;
    } // end method

    public FileSet(Set delegate)
    {
        setDelegate( delegate );
    } // end ctor

    public FileSet()
    {
        this( new HashSet() );
    } // end ctor

    public FileSet(FileSet other)
    {
        // Copies into a new HashSet, so later changes to either set leave the other alone.
        this( other.getDelegate(), true );
    } 

    public FileSet(Collection collection, boolean addAll)
    {
        this( new HashSet( collection ) );
    } 

    public FileSet(int initialCapacity)
    {
        this( new HashSet( initialCapacity ) );
    } 

    public FileSet(int initialCapacity, float loadFactor)
    {
        this( new HashSet( initialCapacity, loadFactor ) );
    } // end ctor

    public boolean equals(Object obj)
    {
        // Compares delegates by Set equality, so a HashSet-backed and a TreeSet-backed FileSet
        // holding the same files are equal.
        if( ( obj instanceof FileSet ) && ( getDelegate().equals( ((FileSet)obj).getDelegate() ) ) ) return true;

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

    public boolean add(File file)
    {
        return getDelegate().add( file );
    } // end method

    public boolean addAll(FileSet set)
    {
        return getDelegate().addAll( set.getDelegate() );
    } // end method

    public void clear()
    {
        getDelegate().clear();
    } // end method

    public boolean contains(File file)
    {
        return getDelegate().contains( file );
    } // end method

    public boolean isEmpty()
    {
        return getDelegate().isEmpty();
    } // end method

    public boolean remove(File file)
    {
        return getDelegate().remove( file );
    } // end method

    public boolean removeAll(FileSet set)
    {
        return getDelegate().removeAll( set.getDelegate() );
    } // end method

    public boolean retainAll(FileSet set)
    {
        return getDelegate().retainAll( set.getDelegate() );
    } // end method

    public int size()
    {
        return getDelegate().size();
    } // end method

    public Iterator iterator()
    {
        return new Iterator();
    } // end method

    public File[] toArray()
    {
        // Passing a File array sized to the set makes the delegate return a File[], so the cast
        // succeeds.
        return (File[])getDelegate().toArray( new File[size()] );
    } // end method

    public static final Class VALUE_TYPE = File.class;
    /**
     * Shared by all callers; add on it throws UnsupportedOperationException, so callers copy it
     * before changing it.
     */
    public static final FileSet EMPTY_SET = new FileSet( Collections.EMPTY_SET ); // set is unmodifiable

}
