/*
 * Wraps a raw java.util.Map so that callers store String keys with int values, boxing each int
 * into an Integer on the way in and unboxing it on the way out. Every operation forwards to the
 * delegate map, which changes only through setDelegate. The nested KeySet, Values and EntrySet
 * wrappers return views of the map and forward to their own Set or List in the same way. Each of
 * them offers an Iterator that counts the elements it has returned. Put and remove report an
 * absent previous value as 0, so containsKey or getRequired is needed to tell an absent key from a
 * stored 0.
 */
package com.drarotix.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class String2Int {
    /**
     * Constants naming the key and value types; the raw delegate map does not check them, so a
     * value that is not an Integer, put directly through getDelegate, surfaces later as a
     * ClassCastException in get.
     */
    public static final Class KEY_TYPE = String.class;
    public static final Class VALUE_TYPE = Integer.class;
    /**
     * The backing map; all reads and writes go straight to it, so changes made through getDelegate
     * are visible here and the other way round.
     */
    private Map _delegate;

    /**
     * Replaces the backing map by plain assignment, without copying, so the caller and this
     * wrapper share the passed map.
     */
    public void setDelegate(Map delegate) { _delegate = delegate; }
    public Map getDelegate() { return _delegate; }

    /**
     * Shares the given map with the caller, unlike the copying constructors below.
     */
    public String2Int(Map delegate) { setDelegate(delegate); }
    public String2Int() { this(new HashMap()); }
    /**
     * Copies the entries of map into a fresh HashMap, so later puts and removes on either map do
     * not reach the other.
     */
    public String2Int(Map map, boolean addAll) { this(new HashMap(map)); }
    /**
     * Copies the entries of other rather than sharing its map, by going through the copying
     * constructor.
     */
    public String2Int(String2Int other) { this(other.getDelegate(), true); }
    public String2Int(int initialCapacity) { this(new HashMap(initialCapacity)); }
    public String2Int(int initialCapacity, float loadFactor) { this(new HashMap(initialCapacity, loadFactor)); }
    /**
     * Shared empty instance backed by the immutable Collections.EMPTY_MAP, so put on it throws
     * UnsupportedOperationException.
     */
    public static final String2Int EMPTY_MAP = new String2Int(Collections.EMPTY_MAP);

    /**
     * Equal only to another String2Int whose delegate map is equal, so wrappers over different map
     * classes with the same entries compare equal; hashCode uses the same delegate, which keeps
     * the two consistent.
     */
    public boolean equals(Object other) {
        if (other instanceof String2Int && getDelegate().equals(((String2Int)other).getDelegate())) { return true; }
        else { return false; }
    }

    public int hashCode() { return getDelegate().hashCode(); }
    public String toString() { return getDelegate().toString(); }

    /**
     * Set-of-String wrapper returned by keySet; for keySet its Set is the map's live key view, so
     * changes made through it reach the map.
     */
    public static class KeySet {
        private Set _delegate;

        public void setDelegate(Set delegate) { _delegate = delegate; }
        public Set getDelegate() { return _delegate; }

        /**
         * Shares the given set; the (Collection, boolean) and copy constructors instead copy into
         * a new HashSet.
         */
        public KeySet(Set delegate) { setDelegate(delegate); }
        public KeySet() { this(new HashSet()); }
        public KeySet(Collection collection, boolean addAll) { this(new HashSet(collection)); }
        public KeySet(KeySet other) { this(other.getDelegate(), true); }
        public KeySet(int initialCapacity) { this(new HashSet(initialCapacity)); }
        public KeySet(int initialCapacity, float loadFactor) { this(new HashSet(initialCapacity, loadFactor)); }
        /**
         * Empty instance over the immutable Collections.EMPTY_SET, so add on it throws
         * UnsupportedOperationException.
         */
        public static final KeySet EMPTY_SET = new KeySet(Collections.EMPTY_SET);

        public boolean equals(Object other) {
            if (other instanceof KeySet && getDelegate().equals(((KeySet)other).getDelegate())) { return true; }
            else { return false; }
        }

        public int hashCode() { return getDelegate().hashCode(); }
        public String toString() { return getDelegate().toString(); }

        /**
         * Inner class: each instance binds to the enclosing set's delegate when it is constructed,
         * so a later setDelegate does not redirect an iterator that already exists.
         */
        public class Iterator {
            private java.util.Iterator _iterator;
            /**
             * Position of the element last returned by next: -1 before the first call, then 0, 1
             * and so on; for example, after two next calls getIndex returns 1. The remove method
             * does not change it.
             */
            private int _index;

            public Iterator() {
                _iterator = getDelegate().iterator();
                _index = -1;
            }

            public int getIndex() { return _index; }

            public String next() {
                // The raw iterator runs first, so at the end it throws NoSuchElementException and
                // _index stays unchanged; an element that is not a String throws
                // ClassCastException.
                String value = (String)getIterator().next();
                _index++;
                return value;
            }

            public boolean hasNext() { return getIterator().hasNext(); }
            /**
             * Removes the element last returned from the delegate; for a keySet view this removes
             * that key and its value from the map.
             */
            public void remove() { getIterator().remove(); }
            public java.util.Iterator getIterator() { return _iterator; }
        }

        public boolean add(String object) { return getDelegate().add(object); }
        public boolean addAll(KeySet objects) { return getDelegate().addAll(objects.getDelegate()); }
        public void clear() { getDelegate().clear(); }
        public boolean contains(String object) { return getDelegate().contains(object); }
        public boolean isEmpty() { return getDelegate().isEmpty(); }
        public boolean remove(String object) { return getDelegate().remove(object); }
        public boolean removeAll(KeySet objects) { return getDelegate().removeAll(objects.getDelegate()); }
        public boolean retainAll(KeySet objects) { return getDelegate().retainAll(objects.getDelegate()); }
        public int size() { return getDelegate().size(); }
        public Iterator iterator() { return new Iterator(); }

        public String[] toArray() { 
            // Passing an array sized to the set lets toArray fill it in place instead of
            // allocating another.
            return (String[])getDelegate().toArray(new String[size()]);
        }
    }

    /**
     * List-of-int wrapper over a raw List of Integer. On top of the forwarding methods it adds
     * indexed access, filtering, iteration callbacks and sorting.
     */
    public static class Values {
        private List _delegate;

        public void setDelegate(List delegate) { _delegate = delegate; }
        public List getDelegate() { return _delegate; }

        public Values(List delegate) { setDelegate(delegate); }
        /**
         * Arrays.asList gives a fixed-size list backed by the array: set writes through to the
         * array, while add and remove throw UnsupportedOperationException.
         */
        public Values(Integer[] delegate) { setDelegate(Arrays.asList(delegate)); }
        public Values() { this(new ArrayList()); }
        /**
         * Copies the collection into a new ArrayList in its iteration order; values() relies on
         * this to take a snapshot of the map's values.
         */
        public Values(Collection collection, boolean addAll) { this(new ArrayList(collection)); }
        public Values(Values other) { this(other.getDelegate(), true); }
        public Values(int initialCapacity) { this(new ArrayList(initialCapacity)); }
        /**
         * Shared empty instance over the immutable Collections.EMPTY_LIST, so add on it throws
         * UnsupportedOperationException.
         */
        public static final Values EMPTY_LIST = new Values(Collections.EMPTY_LIST);

        public boolean equals(Object other) {
            if (other instanceof Values && getDelegate().equals(((Values)other).getDelegate())) { return true; }
            else { return false; }
        }

        public int hashCode() { return getDelegate().hashCode(); }
        public String toString() { return getDelegate().toString(); }

        public class Iterator {
            private java.util.Iterator _iterator;
            private int _index;

            public Iterator() {
                _iterator = getDelegate().iterator();
                _index = -1;
            }

            public int getIndex() { return _index; }

            public int next() {
                // Unboxing assumes each element is a non-null Integer; a null element throws
                // NullPointerException here.
                int value = ((Integer)getIterator().next()).intValue();
                _index++;
                return value;
            }

            public boolean hasNext() { return getIterator().hasNext(); }
            public void remove() { getIterator().remove(); }
            public java.util.Iterator getIterator() { return _iterator; }
        }

        public boolean add(int object) { return getDelegate().add(new Integer(object)); }
        public boolean addAll(Values objects) { return getDelegate().addAll(objects.getDelegate()); }
        public void clear() { getDelegate().clear(); }
        public boolean contains(int object) { return getDelegate().contains(new Integer(object)); }
        public boolean isEmpty() { return getDelegate().isEmpty(); }
        /**
         * Takes an Integer so that it removes by value, whereas remove(int) below removes by
         * position; on [5, 0], remove(new Integer(0)) drops the 0 while remove(0) drops the 5.
         */
        public boolean remove(Integer object) { return getDelegate().remove(object); }
        public boolean removeAll(Values objects) { return getDelegate().removeAll(objects.getDelegate()); }
        public boolean retainAll(Values objects) { return getDelegate().retainAll(objects.getDelegate()); }
        public int size() { return getDelegate().size(); }
        /**
         * Inserts at index and shifts later elements right; index may equal size() to append.
         */
        public void add(int index, int object) { getDelegate().add(index, new Integer(object)); }
        public boolean addAll(int index, Values objects) { return getDelegate().addAll(index, objects.getDelegate()); }
        public boolean containsAll(Values objects) { return getDelegate().containsAll(objects.getDelegate()); }
        public int get(int index) { return ((Integer)getDelegate().get(index)).intValue(); }
        public int indexOf(int object) { return getDelegate().indexOf(new Integer(object)); }
        public int lastIndexOf(int object) { return getDelegate().lastIndexOf(new Integer(object)); }
        /**
         * Returns the value that was at index before, unboxed.
         */
        public int set(int index, int object) { return ((Integer)getDelegate().set(index, new Integer(object))).intValue(); }
        /**
         * Wraps a view backed by this list, not a copy: set on the result writes into this list,
         * and structural changes made to this list outside the view invalidate the view.
         */
        public Values subList(int fromIndex, int toIndex) { return new Values(getDelegate().subList(fromIndex, toIndex)); }
        public int remove(int index) { return ((Integer)getDelegate().remove(index)).intValue(); }

        public Iterator iterator() { return new Iterator(); }

        /**
         * Unboxes into a primitive array in iteration order; for example, [4, 7] gives {4, 7}.
         */
        public int[] toArray() { 
            int[] result = new int[size()];
            int index = 0;
            Iterator all = iterator();
            while (all.hasNext()) {
                result[index] = all.next();
                index++;
            }
            return result;
        }

        /**
         * These throw IndexOutOfBoundsException when the list is too short; getLast on an empty
         * list calls get(-1).
         */
        public int getFirst() { return get(0); }
        public int getSecond() { return get(1); }
        public int getLast() { return get(size() - 1); }
        /**
         * Callback for forEach, which passes it each element in list order.
         */
        public static interface Method { public void run(int number); }

        /**
         * Predicate used by select, reject, selectFirst and exists.
         */
        public static interface Filter { public boolean matches(int number); }

        /**
         * Builds a new list, presized to this one, that holds the matching elements in their
         * original order; this list is left untouched.
         */
        public Values select(Filter filter) {
            Values result = new Values(size());
            Iterator all = iterator();
            while (all.hasNext()) {
                int item = all.next();
                if (filter.matches(item)) { result.add(item); }
            }
            return result;
        }

        /**
         * Complement of select: keeps the elements for which matches returns false.
         */
        public Values reject(Filter filter) {
            Values result = new Values(size());
            Iterator all = iterator();
            while (all.hasNext()) {
                int item = all.next();
                if (!filter.matches(item)) { result.add(item); }
            }
            return result;
        }

        /**
         * Stops at the first match: on [3, 8, 10] with an even-number filter it returns 8 and
         * never tests 10. With no match it returns defaultValue, so a match equal to defaultValue
         * looks the same as no match; exists can tell them apart.
         */
        public int selectFirst(Filter filter, int defaultValue) {
            int result = 0;
            boolean found = false;
            Iterator all = iterator();
            while (all.hasNext() && !found) {
                int item = all.next();
                if (filter.matches(item)) {
                    found = true;
                    result = item;
                }
            }
            if (!found) { result = defaultValue; }
            return result;
        }

        /**
         * Same scan as above, but when nothing matches it throws a RuntimeException naming the
         * filter's class instead of returning a default.
         */
        public int selectFirst(Filter filter) {
            int result = 0;
            boolean found = false;
            Iterator all = iterator();
            while (all.hasNext() && !found) {
                int item = all.next();
                if (filter.matches(item)) {
                    found = true;
                    result = item;
                }
            }
            if (!found) { throw new RuntimeException("No such element for filter: " + filter.getClass().getName()); }
            return result;
        }

        /**
         * Ends the loop as soon as one element matches, so a filter with side effects sees only
         * the elements up to and including the first match.
         */
        public boolean exists(Filter filter) {
            boolean found = false;
            Iterator all = iterator();
            while (all.hasNext() && !found) {
                if (filter.matches(all.next())) { found = true; }
            }
            return found;
        }

        public void forEach(Method method) {
            Iterator all = iterator();
            while (all.hasNext()) { method.run(all.next()); }
        }

        /**
         * Adapter that lets callers write an int compare while still passing as a
         * java.util.Comparator; the Object overload unboxes both arguments and calls the int
         * version.
         */
        public static abstract class Comparator implements java.util.Comparator {
            public abstract int compare(int number1, int number2);

            public int compare(Object number1, Object number2) {
                return compare(((Integer)number1).intValue(), ((Integer)number2).intValue());
            }
        }

        /**
         * Sorts in place in ascending Integer order; the delegate must be modifiable.
         */
        public void sort() { Collections.sort(getDelegate()); }

        /**
         * Sorts in place with a wrapper that unboxes both elements and calls the caller's int
         * compare; Collections.sort is stable, so elements the comparator rates equal keep their
         * order.
         */
        public void sort(final Comparator comparator) {
            final Comparator c = comparator;
            Collections.sort(getDelegate(),
                             new java.util.Comparator() {
                                     public int compare(Object number1, Object number2) {
                                         return c.compare(((Integer)number1).intValue(), ((Integer)number2).intValue());
                                     }
                                 });
        }
    }

    /**
     * Set of Entry wrappers returned by entrySet; its methods forward to a raw Set in the same way
     * as KeySet's.
     */
    public static class EntrySet {
        private Set _delegate;

        public void setDelegate(Set delegate) { _delegate = delegate; }
        public Set getDelegate() { return _delegate; }

        public EntrySet(Set delegate) { setDelegate(delegate); }
        public EntrySet() { this(new HashSet()); }
        public EntrySet(Collection collection, boolean addAll) { this(new HashSet(collection)); }
        public EntrySet(EntrySet other) { this(other.getDelegate(), true); }
        public EntrySet(int initialCapacity) { this(new HashSet(initialCapacity)); }
        public EntrySet(int initialCapacity, float loadFactor) { this(new HashSet(initialCapacity, loadFactor)); }
        public static final EntrySet EMPTY_SET = new EntrySet(Collections.EMPTY_SET);

        public boolean equals(Object other) {
            if (other instanceof EntrySet && getDelegate().equals(((EntrySet)other).getDelegate())) { return true; }
            else { return false; }
        }

        public int hashCode() { return getDelegate().hashCode(); }
        public String toString() { return getDelegate().toString(); }

        public class Iterator {
            private java.util.Iterator _iterator;
            private int _index;

            public Iterator() {
                _iterator = getDelegate().iterator();
                _index = -1;
            }

            public int getIndex() { return _index; }

            public Entry next() {
                // Casts to this file's Entry type, so the delegate must hold Entry objects rather
                // than raw Map.Entry values.
                Entry value = (Entry)getIterator().next();
                _index++;
                return value;
            }

            public boolean hasNext() { return getIterator().hasNext(); }
            public void remove() { getIterator().remove(); }
            public java.util.Iterator getIterator() { return _iterator; }
        }

        public boolean add(Entry object) { return getDelegate().add(object); }
        public boolean addAll(EntrySet objects) { return getDelegate().addAll(objects.getDelegate()); }
        public void clear() { getDelegate().clear(); }
        /**
         * Entry does not override equals, so contains and remove match only the exact Entry
         * instances held in the set.
         */
        public boolean contains(Entry object) { return getDelegate().contains(object); }
        public boolean isEmpty() { return getDelegate().isEmpty(); }
        public boolean remove(Entry object) { return getDelegate().remove(object); }
        public boolean removeAll(EntrySet objects) { return getDelegate().removeAll(objects.getDelegate()); }
        public boolean retainAll(EntrySet objects) { return getDelegate().retainAll(objects.getDelegate()); }
        public int size() { return getDelegate().size(); }
        public Iterator iterator() { return new Iterator(); }

        public Entry[] toArray() { 
            return (Entry[])getDelegate().toArray(new Entry[size()]);
        }
    }

    public boolean containsKey(String key) { return getDelegate().containsKey(key); }
    /**
     * Boxes the value for the lookup, which scans the map's values rather than hashing.
     */
    public boolean containsValue(int value) { return getDelegate().containsValue(new Integer(value)); }

    // A missing key reads as 0.
    public int get(String key) {
        Integer value = (Integer)getDelegate().get(key);
        return value == null ? 0 : value.intValue();
    }

    /**
     * Unlike get, this fails fast: it throws a RuntimeException naming the key when the key is
     * absent, so a stored 0 and a missing key are told apart.
     */
    public int getRequired(String key) {
        if (!containsKey(key)) { throw new RuntimeException("key not found: " + key); }
        else { return get(key); }
    }

    /**
     * Returns the value that was replaced, or 0 when the key was new, so a result of 0 does not on
     * its own show whether an entry existed.
     */
    public int put(String key, int value) {
        Integer previousValue = (Integer)getDelegate().put(key, new Integer(value));
        return previousValue == null ? 0 : previousValue.intValue();
    }

    /**
     * Returns the removed value, or 0 when no entry was removed.
     */
    public int remove(String key) {
        Integer previousValue = (Integer)getDelegate().remove(key);
        return previousValue == null ? 0 : previousValue.intValue();
    }

    public int size() { return getDelegate().size(); }
    public void clear() { getDelegate().clear(); }
    public boolean isEmpty() { return getDelegate().isEmpty(); }
    /**
     * Copies all entries of map into this one; for keys present in both, the values from map win.
     */
    public void putAll(String2Int map) { getDelegate().putAll(map.getDelegate()); }
    /**
     * Wraps the delegate's live key view, so removing a key through it removes the entry from this
     * map, while add on it throws UnsupportedOperationException.
     */
    public KeySet keySet() { return new KeySet(getDelegate().keySet()); }
    /**
     * Copies the values into a new list, so the result is a snapshot: changing it leaves the map
     * alone, and later puts do not show in it.
     */
    public Values values() { return new Values(getDelegate().values(), true); }

    /**
     * Builds a new set that holds one fresh Entry per mapping, so adding to or removing from the
     * result leaves the map alone. Each Entry wraps the map's own Map.Entry, however, so setValue
     * on it writes through to the map.
     */
    public EntrySet entrySet() {
        Set source = getDelegate().entrySet();
        EntrySet result = new EntrySet(source.size());
        for (java.util.Iterator entries = source.iterator(); entries.hasNext(); ) { 
            result.add(new Entry((Map.Entry)entries.next()));
        }
        return result;
    }

    /**
     * Typed view of one Map.Entry: getKey and getValue cast and unbox on each call, and setValue
     * boxes the new value and returns the old one unboxed.
     */
    public static class Entry {
        private Map.Entry _delegate;

        public Entry(Map.Entry delegate) { setDelegate(delegate); }
        public String getKey() { return (String)getDelegate().getKey(); }
        public int getValue() { return ((Integer)getDelegate().getValue()).intValue(); }
        public int setValue(int value) { return ((Integer)getDelegate().setValue(new Integer(value))).intValue(); }
        public Map.Entry getDelegate() { return _delegate; }
        protected void setDelegate(Map.Entry delegate) { _delegate = delegate; }
    }
}
