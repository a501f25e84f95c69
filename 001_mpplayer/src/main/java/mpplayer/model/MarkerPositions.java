/*
 * Typed list of MarkerPosition over a raw java.util.List, passing most calls straight to that
 * list. Besides the list operations it offers select, reject, selectFirst and exists with a
 * filter, forEach with a callback, and sorting by natural order or by a typed comparator. The list
 * passed in is used directly, so its rules, such as fixed size, read-only or being a view of
 * another list, carry over to every mutating call.
 */
package mpplayer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MarkerPositions {

    public static final Class VALUE_TYPE = MarkerPosition.class;
    /**
     * One static instance over Collections.EMPTY_LIST that every holder shares. Adding to it
     * throws UnsupportedOperationException.
     */
    public static final MarkerPositions EMPTY_LIST = new MarkerPositions(Collections.EMPTY_LIST);
    private List _delegate;

    public void setDelegate(List delegate) {
        _delegate = delegate;
    }

    public List getDelegate() {
        return _delegate;
    }

    public MarkerPositions(List delegate) {
        setDelegate(delegate);
    }

    public MarkerPositions(MarkerPosition[] delegate) {
        // Arrays.asList gives a fixed-size list backed by the array: set writes through to it,
        // while add and remove throw UnsupportedOperationException.
        setDelegate(Arrays.asList(delegate));
    }

    public MarkerPositions() {
        this(new ArrayList());
    }

    public MarkerPositions(Collection collection, boolean addAll) {
        // Copies the collection's references into a new ArrayList, so later changes to either list
        // leave the other alone. The elements themselves are shared.
        this(new ArrayList(collection));
    }

    public MarkerPositions(MarkerPositions other) {
        this(other.getDelegate(), true);
    }

    public MarkerPositions(int initialCapacity) {
        this(new ArrayList(initialCapacity));
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof MarkerPositions) {
            result = getDelegate().equals(((MarkerPositions)obj).getDelegate());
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
     * Wraps the delegate's iterator and counts the elements returned, so getIndex gives the
     * position of the last element from next, or -1 before the first call. remove does not lower
     * the count.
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

        public MarkerPosition next() {
            MarkerPosition value = (MarkerPosition) getIterator().next();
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

        boolean matches(MarkerPosition markerPosition);

    }

    public interface Method {

        void run(MarkerPosition markerPosition);

    }

    public boolean add(MarkerPosition markerPosition) {
        return getDelegate().add(markerPosition);
    }

    public boolean addAll(MarkerPositions markerPositions) {
        return getDelegate().addAll(markerPositions.getDelegate());
    }

    public void clear() {
        getDelegate().clear();
    }

    public boolean contains(MarkerPosition markerPosition) {
        return getDelegate().contains(markerPosition);
    }

    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }

    public boolean remove(MarkerPosition markerPosition) {
        return getDelegate().remove(markerPosition);
    }

    public boolean removeAll(MarkerPositions markerPositions) {
        return getDelegate().removeAll(markerPositions.getDelegate());
    }

    public boolean retainAll(MarkerPositions markerPositions) {
        return getDelegate().retainAll(markerPositions.getDelegate());
    }

    public int size() {
        return getDelegate().size();
    }

    public void add(int i, MarkerPosition markerPosition) {
        getDelegate().add(i, markerPosition);
    }

    public boolean addAll(int i, MarkerPositions markerPositions) {
        return getDelegate().addAll(i, markerPositions.getDelegate());
    }

    public boolean containsAll(MarkerPositions markerPositions) {
        return getDelegate().containsAll(markerPositions.getDelegate());
    }

    public MarkerPosition get(int i) {
        return (MarkerPosition) getDelegate().get(i);
    }

    public int indexOf(MarkerPosition markerPosition) {
        return getDelegate().indexOf(markerPosition);
    }

    public int lastIndexOf(MarkerPosition markerPosition) {
        return getDelegate().lastIndexOf(markerPosition);
    }

    public MarkerPosition set(int i, MarkerPosition markerPosition) {
        return (MarkerPosition) getDelegate().set(i, markerPosition);
    }

    public MarkerPositions subList(int s, int e) {
        // The delegate's subList is a view, so changes made through the result write through to
        // this list. Structural changes to this list made outside the view leave the view's
        // behaviour undefined.
        return new MarkerPositions(getDelegate().subList(s, e));
    }

    public MarkerPosition remove(int i) {
        return (MarkerPosition) getDelegate().remove(i);
    }

    public Iterator iterator() {
        return new Iterator();
    }

    public MarkerPosition[] toArray() {
        // Passing an array sized to size() lets toArray fill and return that array, so the cast to
        // MarkerPosition[] holds.
        return (MarkerPosition[]) getDelegate().toArray(new MarkerPosition[size()]);
    }

    /**
     * get(0), and get(1) in getSecond, throw IndexOutOfBoundsException when the list is too short.
     */
    public MarkerPosition getFirst() {
        return get(0);
    }

    public MarkerPosition getSecond() {
        return get(1);
    }

    public MarkerPosition getLast() {
        // On an empty list this asks for index -1 and throws IndexOutOfBoundsException.
        return get(size() - 1);
    }

    public MarkerPositions select(Filter filter) {
        // Sized to the current size, which is the most the result can hold. Matches keep this
        // list's order.
        MarkerPositions result = new MarkerPositions(size());
        Iterator all = iterator();
        while (all.hasNext()) {
            MarkerPosition item = all.next();
            if (filter.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public MarkerPositions reject(Filter filter) {
        MarkerPositions result = new MarkerPositions(size());
        Iterator all = iterator();
        while (all.hasNext()) {
            MarkerPosition item = all.next();
            if (!filter.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Stops at the first match. With no match, including on an empty list, it returns
     * defaultValue, which may be null.
     */
    public MarkerPosition selectFirst(Filter filter, MarkerPosition defaultValue) {
        MarkerPosition result = null;
        boolean found = false;
        Iterator all = iterator();
        while (all.hasNext() && !found) {
            MarkerPosition item = all.next();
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

    public MarkerPosition selectFirst(Filter filter) {
        MarkerPosition result = null;
        boolean found = false;
        Iterator all = iterator();
        while (all.hasNext() && !found) {
            MarkerPosition item = all.next();
            if (filter.matches(item)) {
                found = true;
                result = item;
            }
        }
        if (!found) {
            // No match throws here instead of returning null, and the message names the filter's
            // class.
            throw new RuntimeException(
                "No such element for filter: " + filter.getClass().getName());
        }
        return result;
    }

    /**
     * Stops at the first match and returns false for an empty list.
     */
    public boolean exists(Filter filter) {
        boolean found = false;
        Iterator all = iterator();
        while (all.hasNext() && !found) {
            MarkerPosition item = all.next();
            if (filter.matches(item)) {
                found = true;
            }
        }
        return found;
    }

    public void forEach(Method method) {
        Iterator all = iterator();
        while (all.hasNext()) {
            MarkerPosition item = all.next();
            method.run(item);
        }
    }

    /**
     * Adapts the raw java.util.Comparator to a typed compare. The Object overload casts its
     * arguments, so passing other types throws ClassCastException.
     */
    public abstract static class Comparator implements java.util.Comparator {

        public int compare(Object o1, Object o2) {
            return compare((MarkerPosition)o1, (MarkerPosition)o2);
        }

        public abstract int compare(MarkerPosition markerPosition1, MarkerPosition markerPosition2);

    }

    public void sort() {
        // Uses MarkerPosition.compareTo, which gives ascending order by parsed value.
        Collections.sort(getDelegate());
    }

    public void sort(Comparator comparator) {
        final Comparator c = comparator;
        // Sorts the delegate in place through the typed compare. Collections.sort is stable, so
        // equal elements keep their relative order.
        Collections.sort(getDelegate(), new java.util.Comparator() {
            public int compare(Object o1, Object o2) {
                return c.compare((MarkerPosition)o1, (MarkerPosition)o2);
            }
        });
    }
}
