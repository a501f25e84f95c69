/*
 * Provides a typed wrapper around a raw List of RecentPlayList, forwarding each list operation to
 * the delegate. An inner Iterator counts the elements it has returned. Filter and Method callbacks
 * feed select, reject, selectFirst, exists and forEach, all of which walk the list in order.
 * Sorting works by either natural order or a typed Comparator that is adapted to the raw
 * interface.
 */
package mpplayer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RecentPlayLists {
  
  public static final Class VALUE_TYPE = RecentPlayList.class;
  
  /**
   * Immutable shared instance; any attempt to modify it throws UnsupportedOperationException.
   */
  public static final RecentPlayLists EMPTY_LIST = new RecentPlayLists(Collections.EMPTY_LIST);
  
  /**
   * The given list is kept by reference, so the caller and this wrapper share one set of contents.
   */
  private List _delegate;
  public void setDelegate(List delegate) { this._delegate = delegate; }
  public List getDelegate() { return _delegate; }
  
  public RecentPlayLists(List delegate) {
    setDelegate(delegate);
  }
  
  /**
   * Backed by the passed array with a fixed size: set writes into the array, while add and remove
   * throw.
   */
  public RecentPlayLists(RecentPlayList[] delegate) {
    setDelegate(Arrays.asList(delegate));
  }
  
  public RecentPlayLists() {
    this(new ArrayList());
  }
  
  /**
   * Takes a snapshot copy in a new ArrayList that is independent of the source collection.
   */
  public RecentPlayLists(Collection collection, boolean addAll) {
    this(new ArrayList(collection));
  }
  
  /**
   * Produces an independent list over the same RecentPlayList objects.
   */
  public RecentPlayLists(RecentPlayLists other) {
    this(other.getDelegate(), true);
  }
  
  public RecentPlayLists(int initialCapacity) {
    this(new ArrayList(initialCapacity));
  }
  
  /**
   * Equality is delegated to List.equals, which requires the same elements in the same order.
   */
  public boolean equals(Object obj) {
    if (obj instanceof RecentPlayLists && getDelegate().equals(((RecentPlayLists) obj).getDelegate()))
      return true;
    return false;
  }
  
  public int hashCode() {   
    return getDelegate().hashCode();
  }
  
  public String toString() {   
    return getDelegate().toString();
  }
  
  /**
   * Adds a running count of returned elements to the delegate's iterator.
   */
  public class Iterator {
    
    private java.util.Iterator _iterator;
    
    public Iterator() {
      this._iterator = getDelegate().iterator();
      // Because the count starts at -1, getIndex reports 0 after the first next(), 1 after the
      // second, and so on.
      this._index    = -1;
    }
    
    private int _index;
    public int getIndex() { return _index; }
    
    public RecentPlayList next() {
      RecentPlayList value = (RecentPlayList) getIterator().next();
      _index++;
      return value;
    }
    
    public boolean hasNext() {
      return getIterator().hasNext();
    }
    
    /**
     * Removal leaves the counter unchanged, so later indexes count returned elements, not
     * positions in the shrunken list.
     */
    public void remove() {
      getIterator().remove();
    }
    
    public java.util.Iterator getIterator() { return _iterator; }
  }
  
  public interface Filter {
    boolean matches(RecentPlayList element);
  }
  
  public interface Method {
    void run(RecentPlayList element);
  }
  
  public boolean add(RecentPlayList recentPlayList) { return getDelegate().add(recentPlayList); }
  
  public boolean addAll(RecentPlayLists recentPlayLists) { return getDelegate().addAll(recentPlayLists.getDelegate()); }
  
  public void clear() { getDelegate().clear(); }
  
  public boolean contains(RecentPlayList recentPlayList) { return getDelegate().contains(recentPlayList); }
  
  public boolean isEmpty() { return getDelegate().isEmpty(); }
  
  public boolean remove(RecentPlayList recentPlayList) { return getDelegate().remove(recentPlayList); }
  
  public boolean removeAll(RecentPlayLists recentPlayLists) { return getDelegate().removeAll(recentPlayLists.getDelegate()); }
  
  public boolean retainAll(RecentPlayLists recentPlayLists) { return getDelegate().retainAll(recentPlayLists.getDelegate()); }
  
  public int size() { return getDelegate().size(); }
  
  public void add(int i, RecentPlayList recentPlayList) { getDelegate().add(i, recentPlayList); }
  
  public boolean addAll(int i, RecentPlayLists recentPlayLists) { return getDelegate().addAll(i, recentPlayLists.getDelegate()); }
  
  public boolean containsAll(RecentPlayLists recentPlayLists) { return getDelegate().containsAll(recentPlayLists.getDelegate()); }
  
  public RecentPlayList get(int i) { return (RecentPlayList) getDelegate().get(i); }
  
  public int indexOf(RecentPlayList recentPlayList) { return getDelegate().indexOf(recentPlayList); }
  
  public int lastIndexOf(RecentPlayList recentPlayList) { return getDelegate().lastIndexOf(recentPlayList); }
  
  public RecentPlayList set(int i, RecentPlayList recentPlayList) { return (RecentPlayList) getDelegate().set(i, recentPlayList); }
  
  /**
   * Wraps a live view of the range from s inclusive to e exclusive; a structural change to the
   * parent made outside the view invalidates it.
   */
  public RecentPlayLists subList(int s, int e) { return new RecentPlayLists(getDelegate().subList(s, e)); }
  
  public RecentPlayList remove(int i) { return (RecentPlayList) getDelegate().remove(i); }
  
  public Iterator iterator() { return new Iterator(); }
  
  /**
   * Fills a presized RecentPlayList array so the cast to the typed array holds.
   */
  public RecentPlayList[] toArray() { return (RecentPlayList[]) getDelegate().toArray(new RecentPlayList[size()]); }
  
  /**
   * These accessors index directly, so a list that is too short throws IndexOutOfBoundsException,
   * and getLast on an empty list calls get(-1).
   */
  public RecentPlayList getFirst() { return get(0); }
  
  public RecentPlayList getSecond() { return get(1); }
  
  public RecentPlayList getLast() { return get(size() - 1); }
  
  /**
   * Order-preserving filter; the result is allocated with this list's size as its capacity.
   */
  public RecentPlayLists select(Filter filter) {
    RecentPlayLists result = new RecentPlayLists(size());
    
    Iterator all = iterator();
    while (all.hasNext()) {
      RecentPlayList item = all.next();
      
      if (filter.matches(item))
        result.add(item);
    }
    
    return result;
  }
  
  /**
   * Keeps the complement of select: elements for which the filter returns false, in order.
   */
  public RecentPlayLists reject(Filter filter) {
    RecentPlayLists result = new RecentPlayLists(size());
    
    Iterator all = iterator();
    while (all.hasNext()) {
      RecentPlayList item = all.next();
      
      if (!filter.matches(item))
        result.add(item);
    }
    
    return result;
  }
  
  /**
   * Returns the first match or defaultValue; the loop ends as soon as found is set.
   */
  public RecentPlayList selectFirst(Filter filter, RecentPlayList defaultValue) {
    RecentPlayList result = null;
    boolean found = false;
    
    Iterator all = iterator();
    while (all.hasNext() && !found) {
      RecentPlayList item = all.next();
      
      if (filter.matches(item)) {
        found = true;
        result = item;
      }
    }
    
    if (!found)
      result = defaultValue;
    
    return result;
  }
  
  /**
   * Throws a RuntimeException naming the filter's class when no element matches, including for an
   * empty list.
   */
  public RecentPlayList selectFirst(Filter filter) {
    RecentPlayList result = null;
    boolean found = false;
    
    Iterator all = iterator();
    while (all.hasNext() && !found) {
      RecentPlayList item = all.next();
      
      if (filter.matches(item)) {
        found = true;
        result = item;
      }
    }
    
    if (!found)
      throw new RuntimeException("No such element for filter: " + filter.getClass().getName());
    
    return result;
  }
  
  public boolean exists(Filter filter) {
    boolean found = false;
    
    Iterator all = iterator();
    while (all.hasNext() && !found) {
      RecentPlayList item = all.next();
      
      if (filter.matches(item))
        found = true;
    }
    
    return found;
  }
  
  public void forEach(Method method) {
    Iterator all = iterator();
    while (all.hasNext()) {
      RecentPlayList item = all.next();
      
      method.run(item);
    }
  }
  
  public static abstract class Comparator implements java.util.Comparator {
    
    public int compare(Object o1, Object o2) { return compare((RecentPlayList) o1, (RecentPlayList) o2); }
    
    public abstract int compare(RecentPlayList element1, RecentPlayList element2);
  }
  
  /**
   * Natural ordering works only if the elements are mutually Comparable; otherwise
   * Collections.sort throws ClassCastException.
   */
  public void sort() {
    java.util.Collections.sort(getDelegate());
  }
  
  public void sort(Comparator comparator) {
    final Comparator c = comparator;
    java.util.Collections.sort(getDelegate(), new java.util.Comparator() {
        public int compare(Object o1, Object o2) { return c.compare((RecentPlayList) o1, (RecentPlayList) o2); }
      });
  }
}
