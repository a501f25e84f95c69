/*
 * Typed list of Marker, built the same way as MarkerPositions: a raw java.util.List delegate
 * behind list methods, filter queries and sorting. MarkersDocument.getMarkers fills a new instance
 * on every call, so adding or removing entries here never changes the XML. Nodes change only
 * through Marker's own methods and MarkersDocument.
 */
package mpplayer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Markers {

    public static final Class VALUE_TYPE = Marker.class;
    /**
     * One static instance that every caller shares. Its list is Collections.EMPTY_LIST, so add or
     * remove on it throws UnsupportedOperationException.
     */
    public static final Markers EMPTY_LIST = new Markers(Collections.EMPTY_LIST);
    private List _delegate;

    public void setDelegate(List delegate) {
        _delegate = delegate;
    }

    public List getDelegate() {
        return _delegate;
    }

    public Markers(List delegate) {
        setDelegate(delegate);
    }

    public Markers(Marker[] delegate) {
        // Backed by the array itself: set changes the array, and the size cannot change.
        setDelegate(Arrays.asList(delegate));
    }

    public Markers() {
        this(new ArrayList());
    }

    public Markers(Collection collection, boolean addAll) {
        // Shallow copy into a new ArrayList; the Marker objects are shared with the source.
        this(new ArrayList(collection));
    }

    public Markers(Markers other) {
        // Copies the other list, so the two can be changed separately afterwards.
        this(other.getDelegate(), true);
    }

    public Markers(int initialCapacity) {
        this(new ArrayList(initialCapacity));
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Markers) {
            result = getDelegate().equals(((Markers)obj).getDelegate());
        }
        return result;
    }

    public int hashCode() {
        return getDelegate().hashCode();
    }

    public String toString() {
        return getDelegate().toString();
    }

    /**
     * The counter starts at -1 and rises with each next, so it gives the index of the element just
     * returned. remove leaves the counter unchanged.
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

        public Marker next() {
            Marker value = (Marker) getIterator().next();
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

    public interface Filter {

        boolean matches(Marker marker);

    }

    public interface Method {

        void run(Marker marker);

    }

    public boolean add(Marker marker) {
        return getDelegate().add(marker);
    }

    public boolean addAll(Markers markers) {
        return getDelegate().addAll(markers.getDelegate());
    }

    public void clear() {
        getDelegate().clear();
    }

    /**
     * contains, indexOf and remove match by Marker.equals, so any wrapper of the same node is
     * found.
     */
    public boolean contains(Marker marker) {
        return getDelegate().contains(marker);
    }

    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }

    public boolean remove(Marker marker) {
        return getDelegate().remove(marker);
    }

    public boolean removeAll(Markers markers) {
        return getDelegate().removeAll(markers.getDelegate());
    }

    public boolean retainAll(Markers markers) {
        return getDelegate().retainAll(markers.getDelegate());
    }

    public int size() {
        return getDelegate().size();
    }

    public void add(int i, Marker marker) {
        getDelegate().add(i, marker);
    }

    public boolean addAll(int i, Markers markers) {
        return getDelegate().addAll(i, markers.getDelegate());
    }

    public boolean containsAll(Markers markers) {
        return getDelegate().containsAll(markers.getDelegate());
    }

    public Marker get(int i) {
        return (Marker) getDelegate().get(i);
    }

    public int indexOf(Marker marker) {
        return getDelegate().indexOf(marker);
    }

    public int lastIndexOf(Marker marker) {
        return getDelegate().lastIndexOf(marker);
    }

    public Marker set(int i, Marker marker) {
        return (Marker) getDelegate().set(i, marker);
    }

    public Markers subList(int s, int e) {
        // Returns a view, not a copy, so edits made through it change this list.
        return new Markers(getDelegate().subList(s, e));
    }

    public Marker remove(int i) {
        return (Marker) getDelegate().remove(i);
    }

    public Iterator iterator() {
        return new Iterator();
    }

    public Marker[] toArray() {
        // Filling an array of exactly size() elements lets the cast to Marker[] succeed.
        return (Marker[]) getDelegate().toArray(new Marker[size()]);
    }

    public Marker getFirst() {
        return get(0);
    }

    public Marker getSecond() {
        return get(1);
    }

    public Marker getLast() {
        // Throws IndexOutOfBoundsException on an empty list, because the index is then -1.
        return get(size() - 1);
    }

    public Markers select(Filter filter) {
        // Capacity is set to size(), so the result never has to grow. Matches keep this list's
        // order.
        Markers result = new Markers(size());
        Iterator all = iterator();
        while (all.hasNext()) {
            Marker item = all.next();
            if (filter.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public Markers reject(Filter filter) {
        // Keeps the markers the filter rejects. For example, a filter for getFile equal to "a.mp3"
        // over files a.mp3 and b.mp3 leaves only b.mp3.
        Markers result = new Markers(size());
        Iterator all = iterator();
        while (all.hasNext()) {
            Marker item = all.next();
            if (!filter.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public Marker selectFirst(Filter filter, Marker defaultValue) {
        // Returns the first match, or defaultValue when nothing matches. The loop ends as soon as
        // found is set.
        Marker result = null;
        boolean found = false;
        Iterator all = iterator();
        while (all.hasNext() && !found) {
            Marker item = all.next();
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

    public Marker selectFirst(Filter filter) {
        Marker result = null;
        boolean found = false;
        Iterator all = iterator();
        while (all.hasNext() && !found) {
            Marker item = all.next();
            if (filter.matches(item)) {
                found = true;
                result = item;
            }
        }
        if (!found) {
            // With no match this throws, and the message names the filter's class.
            throw new RuntimeException(
                "No such element for filter: " + filter.getClass().getName());
        }
        return result;
    }

    public boolean exists(Filter filter) {
        boolean found = false;
        Iterator all = iterator();
        // Stops iterating at the first match.
        while (all.hasNext() && !found) {
            Marker item = all.next();
            if (filter.matches(item)) {
                found = true;
            }
        }
        return found;
    }

    public void forEach(Method method) {
        Iterator all = iterator();
        while (all.hasNext()) {
            Marker item = all.next();
            method.run(item);
        }
    }

    /**
     * Subclasses implement only the typed compare. The raw overload casts to Marker and throws
     * ClassCastException on anything else.
     */
    public abstract static class Comparator implements java.util.Comparator {

        public int compare(Object o1, Object o2) {
            return compare((Marker)o1, (Marker)o2);
        }

        public abstract int compare(Marker marker1, Marker marker2);

    }

    public void sort() {
        Collections.sort(getDelegate());
    }

    public void sort(Comparator comparator) {
        final Comparator c = comparator;
        // Sorts in place through the typed comparator. The sort is stable, so ties keep their
        // current order.
        Collections.sort(getDelegate(), new java.util.Comparator() {
            public int compare(Object o1, Object o2) {
                return c.compare((Marker)o1, (Marker)o2);
            }
        });
    }
}
