/*
 * Wraps a raw java.util.Set so that callers add, test and iterate String elements, forwarding
 * every call to the delegate set. Its Iterator unwraps the raw iterator and counts how many
 * elements it has returned.
 */
package com.drarotix.lang;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class StringSet {
    public static final Class VALUE_TYPE = String.class;
    /**
     * Backing set; the Set constructor and setDelegate share the caller's set, while the other
     * constructors build a new HashSet.
     */
    private Set _delegate;

    public void setDelegate(Set delegate) { _delegate = delegate; }
    public Set getDelegate() { return _delegate; }

    public StringSet(Set delegate) { setDelegate(delegate); }
    public StringSet() { this(new HashSet()); }
    /**
     * Copies the collection, so duplicates collapse; for example, a collection of "a", "a", "b"
     * gives a set of size 2.
     */
    public StringSet(Collection collection, boolean addAll) { this(new HashSet(collection)); }
    public StringSet(StringSet other) { this(other.getDelegate(), true); }
    public StringSet(int initialCapacity) { this(new HashSet(initialCapacity)); }
    public StringSet(int initialCapacity, float loadFactor) { this(new HashSet(initialCapacity, loadFactor)); }
    /**
     * Shared empty instance over the immutable Collections.EMPTY_SET, so add on it throws
     * UnsupportedOperationException.
     */
    public static final StringSet EMPTY_SET = new StringSet(Collections.EMPTY_SET);

    public boolean equals(Object other) {
        if (other instanceof StringSet && getDelegate().equals(((StringSet)other).getDelegate())) { return true; }
        else { return false; }
    }

    public int hashCode() { return getDelegate().hashCode(); }
    public String toString() { return getDelegate().toString(); }

    public class Iterator {
        private java.util.Iterator _iterator;
        /**
         * Index of the element last returned: -1 before the first next, then 0 after one call;
         * remove leaves it unchanged.
         */
        private int _index;

        public Iterator() {
            _iterator = getDelegate().iterator();
            _index = -1;
        }

        public int getIndex() { return _index; }

        public String next() {
            String value = (String)getIterator().next();
            _index++;
            return value;
        }

        public boolean hasNext() { return getIterator().hasNext(); }
        public void remove() { getIterator().remove(); }
        public java.util.Iterator getIterator() { return _iterator; }
    }

    public boolean add(String object) { return getDelegate().add(object); }
    public boolean addAll(StringSet objects) { return getDelegate().addAll(objects.getDelegate()); }
    public void clear() { getDelegate().clear(); }
    public boolean contains(String object) { return getDelegate().contains(object); }
    public boolean isEmpty() { return getDelegate().isEmpty(); }
    public boolean remove(String object) { return getDelegate().remove(object); }
    public boolean removeAll(StringSet objects) { return getDelegate().removeAll(objects.getDelegate()); }
    public boolean retainAll(StringSet objects) { return getDelegate().retainAll(objects.getDelegate()); }
    public int size() { return getDelegate().size(); }
    public Iterator iterator() { return new Iterator(); }

    /**
     * Presizing the array lets toArray fill it in place instead of allocating another.
     */
    public String[] toArray() { 
        return (String[])getDelegate().toArray(new String[size()]);
    }
}
