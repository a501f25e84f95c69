/*
 * A map from String keys to XmlNode values built on a raw java.util.Map, with typed wrappers for
 * its key set, values and entries so callers get String and XmlNode back without casting. Each
 * wrapper holds a delegate collection, forwards operations to it and casts results to the element
 * type. keySet returns a live view of the map's keys. values and entrySet copy into new
 * collections, so adding to or removing from those does not reach the map, though Entry.setValue
 * still writes through. Values adds filter, search, iteration and sort helpers driven by the
 * nested Filter, Method and Comparator callbacks, and the last constructor fills an index from an
 * XmlNodes collection.
 */
package com.drarotix.xml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XmlIndex {
    /**
     * The classes of keys and values this index holds; the typed accessors below cast delegate
     * results to these types.
     */
    public static final Class KEY_TYPE = String.class;
    public static final Class VALUE_TYPE = XmlNode.class;
    /**
     * Shared empty index, assigned in the static block at the end of the class.
     */
    public static final XmlIndex EMPTY_MAP;
    /**
     * Backing map that every map operation below forwards to; it must hold only String keys and
     * XmlNode values, or the casts in get, put, remove, Entry and the iterators throw
     * ClassCastException.
     */
    private Map _delegate;

    /**
     * Swaps the backing map in place; KeySet views taken before the swap still refer to the old
     * map's keys.
     */
    public void setDelegate(Map delegate) {
        _delegate = delegate;
    }

    public Map getDelegate() {
        return _delegate;
    }

    /**
     * Uses the given map itself, not a copy, so changes made through this index or through the
     * caller's reference are seen by both.
     */
    public XmlIndex(Map delegate) {
        super();
        setDelegate(delegate);
    }

    public XmlIndex() {
        this(new HashMap());
    }

    /**
     * Copies the entries into a fresh HashMap so the index and the source map change
     * independently; the boolean only selects this overload and is never read.
     */
    public XmlIndex(Map map, boolean addAll_) {
        this(new HashMap(map));
    }

    /**
     * Copies through the overload above, so the new index shares no map with the original, while
     * the XmlNode values are the same objects.
     */
    public XmlIndex(XmlIndex copy) {
        this(copy.getDelegate(), true);
    }

    public XmlIndex(int initialCapacity) {
        this(new HashMap(initialCapacity));
    }

    public XmlIndex(int initialCapacity, float loadFactor) {
        this(new HashMap(initialCapacity, loadFactor));
    }

    /**
     * Equal only to another XmlIndex whose backing map has the same entries, so a null or a plain
     * Map argument gives false; hashCode uses the same map, so equal indexes hash alike.
     */
    public boolean equals(Object obj) {
        if(obj instanceof XmlIndex && getDelegate().equals(((XmlIndex)obj).getDelegate())) {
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

    public static class KeySet {
        /**
         * Shared empty key set over the immutable Collections.EMPTY_SET, so add on it throws
         * UnsupportedOperationException.
         */
        public static final KeySet EMPTY_SET = new KeySet(Collections.EMPTY_SET);
        private Set _delegate;

        public void setDelegate(Set delegate) {
            _delegate = delegate;
        }

        public Set getDelegate() {
            return _delegate;
        }

        public KeySet(Set delegate) {
            super();
            setDelegate(delegate);
        }

        public KeySet() {
            this(new HashSet());
        }

        public KeySet(Collection collection, boolean addAll_) {
            // Copies the collection into a new HashSet, so duplicates collapse and later changes
            // to the source are not seen.
            this(new HashSet(collection));
        }

        public KeySet(KeySet copy) {
            this(copy.getDelegate(), true);
        }

        public KeySet(int initialCapacity) {
            this(new HashSet(initialCapacity));
        }

        public KeySet(int initialCapacity, float loadFactor) {
            this(new HashSet(initialCapacity, loadFactor));
        }

        public boolean equals(Object obj) {
            if(obj instanceof KeySet && getDelegate().equals(((KeySet)obj).getDelegate())) {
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
         * Typed iterator over the delegate set; as an inner class it captures the delegate of the
         * KeySet that created it when constructed, so a later setDelegate does not affect it.
         */
        public class Iterator {
            private java.util.Iterator _iterator;
            private int _index;
            public Iterator() {
                super();
                _iterator = getDelegate().iterator();
                // Starts at -1 so getIndex reports the position of the element last returned by
                // next: -1 before any call, 0 after the first, 1 after the second.
                _index = -1;
            }

            public int getIndex() {
                return _index;
            }

            public String next() {
                String value = (String)getIterator().next();
                _index++;
                return value;
            }

            public boolean hasNext() {
                return getIterator().hasNext();
            }

            /**
             * Removes the last returned element from the delegate set, which for a set from
             * keySet() also drops that key's mapping from the index; the index count is not
             * stepped back.
             */
            public void remove() {
                getIterator().remove();
            }

            public java.util.Iterator getIterator() {
                return _iterator;
            }
        }

        public boolean add(String obj) {
            return getDelegate().add(obj);
        }

        public boolean addAll(KeySet objects) {
            return getDelegate().addAll(objects.getDelegate());
        }

        public void clear() {
            getDelegate().clear();
        }

        public boolean contains(String obj) {
            return getDelegate().contains(obj);
        }

        public boolean isEmpty() {
            return getDelegate().isEmpty();
        }

        public boolean remove(String obj) {
            return getDelegate().remove(obj);
        }

        public boolean removeAll(KeySet objects) {
            return getDelegate().removeAll(objects.getDelegate());
        }

        public boolean retainAll(KeySet objects) {
            return getDelegate().retainAll(objects.getDelegate());
        }

        public int size() {
            return getDelegate().size();
        }

        public Iterator iterator() {
            return new Iterator();
        }

        public String[] toArray() {
            // Passes a String array of the current size so the delegate fills and returns it with
            // that runtime type, letting the cast succeed.
            return (String[])getDelegate().toArray(new String[size()]);
        }
    }

    public static class Values {
        /**
         * Shared empty list over the immutable Collections.EMPTY_LIST; add or remove on it throws
         * UnsupportedOperationException.
         */
        public static final Values EMPTY_LIST = new Values(Collections.EMPTY_LIST);
        private List _delegate;

        public void setDelegate(List delegate) {
            _delegate = delegate;
        }

        public List getDelegate() {
            return _delegate;
        }

        public Values(List delegate) {
            super();
            setDelegate(delegate);
        }

        public Values(XmlNode[] array) {
            // Arrays.asList is fixed-size and backed by the array: set writes into the array,
            // while add and remove throw UnsupportedOperationException.
            this(Arrays.asList(array));
        }

        public Values() {
            this(new ArrayList());
        }

        public Values(Collection collection, boolean addAll_) {
            // Copies into a new ArrayList in the collection's iteration order; values() in the
            // outer class relies on this to detach its result from the map.
            this(new ArrayList(collection));
        }

        public Values(Values copy) {
            this(copy.getDelegate(), true);
        }

        public Values(int initialCapacity) {
            this(new ArrayList(initialCapacity));
        }

        public boolean equals(Object obj) {
            if(obj instanceof Values && getDelegate().equals(((Values)obj).getDelegate())) {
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

        public class Iterator {
            private java.util.Iterator _iterator;
            private int _index;
            public Iterator() {
                super();
                _iterator = getDelegate().iterator();
                // Same counting as KeySet.Iterator: getIndex is -1 until next is first called.
                _index = -1;
            }

            public int getIndex() {
                return _index;
            }

            public XmlNode next() {
                XmlNode value = (XmlNode)getIterator().next();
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
         * Predicate used by select, reject, selectFirst and exists.
         */
        public static interface Filter {
            public boolean matches(XmlNode xmlNode);
        }

        /**
         * Callback that forEach runs once per element in list order.
         */
        public static interface Method {
            public void run(XmlNode xmlNode);
        }

        public boolean add(XmlNode obj) {
            return getDelegate().add(obj);
        }

        public boolean addAll(Values objects) {
            return getDelegate().addAll(objects.getDelegate());
        }

        public void clear() {
            getDelegate().clear();
        }

        public boolean contains(XmlNode obj) {
            return getDelegate().contains(obj);
        }

        public boolean isEmpty() {
            return getDelegate().isEmpty();
        }

        public boolean remove(XmlNode obj) {
            return getDelegate().remove(obj);
        }

        public boolean removeAll(Values objects) {
            return getDelegate().removeAll(objects.getDelegate());
        }

        public boolean retainAll(Values objects) {
            return getDelegate().retainAll(objects.getDelegate());
        }

        public int size() {
            return getDelegate().size();
        }

        /**
         * Inserts at index and shifts later elements right; index may equal size() to append, and
         * outside 0..size() the delegate throws IndexOutOfBoundsException.
         */
        public void add(int index, XmlNode obj) {
            getDelegate().add(index, obj);
        }

        public boolean addAll(int index, Values objects) {
            return getDelegate().addAll(index, objects.getDelegate());
        }

        public boolean containsAll(Values objects) {
            return getDelegate().containsAll(objects.getDelegate());
        }

        public XmlNode get(int index) {
            return (XmlNode)getDelegate().get(index);
        }

        public int indexOf(XmlNode obj) {
            return getDelegate().indexOf(obj);
        }

        public int lastIndexOf(XmlNode obj) {
            return getDelegate().lastIndexOf(obj);
        }

        public XmlNode set(int index, XmlNode obj) {
            return (XmlNode)getDelegate().set(index, obj);
        }

        public Values subList(int fromIndex, int toIndex) {
            // The result wraps the delegate's subList view, so set or remove through it writes
            // into this list's range; structurally changing this list afterwards invalidates the
            // view.
            return new Values(getDelegate().subList(fromIndex, toIndex));
        }

        /**
         * Removes by position and returns the removed node, whereas remove(XmlNode) removes the
         * first equal element and returns a boolean.
         */
        public XmlNode remove(int index) {
            return (XmlNode)getDelegate().remove(index);
        }

        public Iterator iterator() {
            return new Iterator();
        }

        public XmlNode[] toArray() {
            return (XmlNode[])getDelegate().toArray(new XmlNode[size()]);
        }

        /**
         * On an empty list getFirst and getLast throw, getLast asking for index -1; getSecond
         * needs at least two elements.
         */
        public XmlNode getFirst() {
            return get(0);
        }

        public XmlNode getSecond() {
            return get(1);
        }

        public XmlNode getLast() {
            return get(size()-1);
        }

// Methods to work with list

        public Values select(Filter filter) {
            // Sized to this list since the result can hold at most every element; matches keep
            // their order, so a, b, c with only b failing the filter yields a, c.
            Values result = new Values(size());
            Iterator all = iterator();
            while(all.hasNext()) {
                XmlNode item = all.next();
                if(filter.matches(item)) {
                    result.add(item);
                }
            }
            return result;
        }

        /**
         * Mirror of select: keeps exactly the elements the filter does not match, in their
         * original order.
         */
        public Values reject(Filter filter) {
            Values result = new Values(size());
            Iterator all = iterator();
            while(all.hasNext()) {
                XmlNode item = all.next();
                if(!filter.matches(item)) {
                    result.add(item);
                }
            }
            return result;
        }

        /**
         * Stops at the first match, so the filter is not called on later elements; defaultValue,
         * which may be null, is returned only when nothing matches, including on an empty list.
         */
        public XmlNode selectFirst(Filter filter, XmlNode defaultValue) {
            XmlNode result = null;
            boolean found = false;
            Iterator all = iterator();
            while(all.hasNext() && !found) {
                XmlNode item = all.next();
                if(filter.matches(item)) {
                    found = true;
                    result = item;
                }
            }
            if(!found) {
                result = defaultValue;
            }
            return result;
        }

        /**
         * Same search as the overload above, but a miss throws a RuntimeException naming the
         * filter's class instead of returning a default.
         */
        public XmlNode selectFirst(Filter filter) {
            XmlNode result = null;
            boolean found = false;
            Iterator all = iterator();
            while(all.hasNext() && !found) {
                XmlNode item = all.next();
                if(filter.matches(item)) {
                    found = true;
                    result = item;
                }
            }
            if(!found) {
                throw new RuntimeException("No such element for filter: "+filter.getClass().getName());
            }
            return result;
        }


        /**
         * Short-circuits on the first match; an empty list gives false without calling the filter.
         */
        public boolean exists(Filter filter) {
            boolean found = false;
            Iterator all = iterator();
            while(all.hasNext() && !found) {
                XmlNode item = all.next();
                if(filter.matches(item)) {
                    found = true;
                }
            }
            return found;
        }

        public void forEach(Method method) {
            Iterator all = iterator();
            while(all.hasNext()) {
                XmlNode item = all.next();
                method.run(item);
            }
        }

        /**
         * Bridges the raw java.util.Comparator to a typed compare by casting both arguments to
         * XmlNode, so subclasses implement only the typed method.
         */
        public static abstract class Comparator implements java.util.Comparator {
            public Comparator() {
                super();
            }

            public int compare(Object x, Object y) {
                return compare((XmlNode)x, (XmlNode)y);
            }

            public abstract int compare(XmlNode x, XmlNode y);
        }

        public void sort() {
            // Sorts in place by natural ordering, so the elements must be mutually Comparable or
            // Collections.sort throws ClassCastException.
            Collections.sort(getDelegate());
        }

        public void sort(final Comparator ordering) {
            // Adapts the typed Comparator to a raw one; Collections.sort is stable, so nodes that
            // compare equal keep their relative order.
            Collections.sort(
                getDelegate(),
                new java.util.Comparator() {
                    public int compare(Object x, Object y) {
                        return ordering.compare((XmlNode)x, (XmlNode)y);
                    }
                }
            );
        }
    }

    public static class EntrySet {
        /**
         * Shared empty entry set over the immutable Collections.EMPTY_SET, so add on it throws
         * UnsupportedOperationException.
         */
        public static final EntrySet EMPTY_SET = new EntrySet(Collections.EMPTY_SET);
        private Set _delegate;

        public void setDelegate(Set delegate) {
            _delegate = delegate;
        }

        public Set getDelegate() {
            return _delegate;
        }

        public EntrySet(Set delegate) {
            super();
            setDelegate(delegate);
        }

        public EntrySet() {
            this(new HashSet());
        }

        public EntrySet(Collection collection, boolean addAll_) {
            this(new HashSet(collection));
        }

        public EntrySet(EntrySet copy) {
            this(copy.getDelegate(), true);
        }

        public EntrySet(int initialCapacity) {
            this(new HashSet(initialCapacity));
        }

        public EntrySet(int initialCapacity, float loadFactor) {
            this(new HashSet(initialCapacity, loadFactor));
        }

        public boolean equals(Object obj) {
            if(obj instanceof EntrySet && getDelegate().equals(((EntrySet)obj).getDelegate())) {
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

        public class Iterator {
            private java.util.Iterator _iterator;
            private int _index;
            public Iterator() {
                super();
                _iterator = getDelegate().iterator();
                _index = -1;
            }

            public int getIndex() {
                return _index;
            }

            public Entry next() {
                Entry value = (Entry)getIterator().next();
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

        public boolean add(Entry obj) {
            return getDelegate().add(obj);
        }

        public boolean addAll(EntrySet objects) {
            return getDelegate().addAll(objects.getDelegate());
        }

        public void clear() {
            getDelegate().clear();
        }

        public boolean contains(Entry obj) {
            return getDelegate().contains(obj);
        }

        public boolean isEmpty() {
            return getDelegate().isEmpty();
        }

        public boolean remove(Entry obj) {
            return getDelegate().remove(obj);
        }

        public boolean removeAll(EntrySet objects) {
            return getDelegate().removeAll(objects.getDelegate());
        }

        public boolean retainAll(EntrySet objects) {
            return getDelegate().retainAll(objects.getDelegate());
        }

        public int size() {
            return getDelegate().size();
        }

        public Iterator iterator() {
            return new Iterator();
        }

        public Entry[] toArray() {
            return (Entry[])getDelegate().toArray(new Entry[size()]);
        }
    }

    public boolean containsKey(String key) {
        return getDelegate().containsKey(key);
    }

    public boolean containsValue(XmlNode value) {
        return getDelegate().containsValue(value);
    }

    public XmlNode get(String key) {
        XmlNode value = (XmlNode)getDelegate().get(key);
        return value;
    }

    public XmlNode getRequired(String key) {
        // Checks containsKey rather than testing get for null, so a key mapped to a null value
        // returns null while an absent key throws a RuntimeException naming the key.
        if(!containsKey(key)) {
            throw new RuntimeException("key not found: " + key);
        }
        return get(key);
    }

    public XmlNode put(String key, XmlNode value) {
        // The parameter is reused to hold the value previously stored under key, which is null
        // when the key was new or mapped to null.
        value = (XmlNode)getDelegate().put(key, value);
        return value;
    }

    public XmlNode remove(String key) {
        // Returns the removed value, or null when key was absent.
        XmlNode value = (XmlNode)getDelegate().remove(key);
        return value;
    }

    public int size() {
        return getDelegate().size();
    }

    public void clear() {
        getDelegate().clear();
    }

    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }

    public void putAll(XmlIndex t) {
        // Copies every mapping from t into this index; keys already present take t's value.
        getDelegate().putAll(t.getDelegate());
    }

    public KeySet keySet() {
        // Wraps the map's live key set, so removing a key through the KeySet removes its mapping
        // here; with a HashMap delegate, add on that view throws UnsupportedOperationException.
        return new KeySet(getDelegate().keySet());
    }

    public Values values() {
        // Copies the values into a new list in the map's iteration order, so changes to the
        // returned Values leave the index untouched.
        return new Values(getDelegate().values(), true);
    }

    public EntrySet entrySet() {
        Set source = getDelegate().entrySet();
        // A new HashSet sized to the map, so removing from the result does not change the index.
        EntrySet result = new EntrySet(source.size());
        java.util.Iterator entries = source.iterator();
        while(entries.hasNext()) {
            // Each map entry gets a fresh wrapper; Entry does not override equals, so contains and
            // remove on the result only match these same wrapper objects, not equal key and value
            // pairs.
            result.add(new Entry((Map.Entry)entries.next()));
        }
        return result;
    }

    /**
     * Typed view of one Map.Entry whose getters cast the key to String and the value to XmlNode.
     */
    public static class Entry {
        private Map.Entry _delegate;

        public Entry(Map.Entry delegate) {
            super();
            setDelegate(delegate);
        }

        public String getKey() {
            return (String)getDelegate().getKey();
        }

        public XmlNode getValue() {
            return (XmlNode)getDelegate().getValue();
        }

        public XmlNode setValue(XmlNode value) {
            // Replaces the value in the underlying map entry, which for an entry from entrySet()
            // changes the index, and returns the old value.
            return (XmlNode)getDelegate().setValue(value);
        }

        public Map.Entry getDelegate() {
            return _delegate;
        }

        protected void setDelegate(Map.Entry delegate) {
            _delegate = delegate;
        }
    }

    /**
     * Indexes each node of nodes under the key selectValue(use, "") returns for it; when two nodes
     * give the same key the later put replaces the earlier, so the index ends with one node per
     * distinct key.
     */
    public XmlIndex(XmlNodes nodes, final String use) {
        this();
        nodes.forEach(
            new XmlNodes.Method() {
                public void run(XmlNode xmlNode) {
                    // Runs after this() has installed the backing HashMap, so each put has a map
                    // to write into.
                    XmlIndex.this.put(xmlNode.selectValue(use, ""), xmlNode);
                }
            }
        );
    }

    static {
        // Wraps the immutable Collections.EMPTY_MAP, so put on this shared instance throws
        // UnsupportedOperationException.
        EMPTY_MAP = new XmlIndex(Collections.EMPTY_MAP);
    }
}
