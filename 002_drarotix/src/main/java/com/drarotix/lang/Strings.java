package com.drarotix.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

/**
 *   Strings provides a List-like API for String Collections.
 *   <p>
 *   It mirrors the List API, but provides additional methods and
 *   a custom Iterator (shows current index too).
 *   <p>
 *   The variable _delegate 'delegates' to another List.
 */
public class Strings {
  /**
   * Element type held by this list, exposed for callers that need it as a Class.
   */
  public static final Class VALUE_TYPE = String.class;

  /**
   * Wraps the immutable Collections.EMPTY_LIST, so add, remove, set and clear on this shared
   * instance throw UnsupportedOperationException.
   */
  public static final Strings EMPTY_LIST = new Strings(Collections.EMPTY_LIST);

  private List _delegate;

  public void setDelegate(List delegate) { this._delegate = delegate; }

  public List getDelegate() { return this._delegate; }

  public Strings(List delegate) { setDelegate(delegate); }

  /**
   * Arrays.asList gives a fixed-size view backed by the array: set writes through to it, while add
   * and remove throw UnsupportedOperationException.
   */
  public Strings(String[] delegate) { setDelegate(Arrays.asList(delegate)); }

  public Strings() { this(new ArrayList()); }

  public Strings(Collection c, boolean shallow) { this(new ArrayList(c)); }

  /**
   * Copies into a new ArrayList, so later changes to either list do not show in the other.
   */
  public Strings(Strings from) { this(from.getDelegate(), true); }

  public Strings(int initialCapacity) { this(new ArrayList(initialCapacity)); }

  public boolean equals(Object obj) {
    // Two instances are equal when their delegates are equal as Lists, meaning the same elements
    // in the same order, whatever List class backs each one.
    return (obj instanceof Strings &&
	    getDelegate().equals(((Strings)obj).getDelegate()));
  }

  public int hashCode() {
    // Kept consistent with equals by hashing the same delegate.
    return getDelegate().hashCode(); 
  }

  public String toString() {
    return getDelegate().toString();
  }

  public class Iterator { 
    private java.util.Iterator _iterator;

    private int _index;

    public Iterator() {
      _iterator = getDelegate().iterator();
      // Starts at -1 so that the first next() makes the index 0.
      _index = -1;
    }

    public int getIndex() { return _index; }

    /**
     * The index is only incremented after next() succeeds, so a NoSuchElementException leaves it
     * unchanged.
     */
    public String next() { String o = (String)getIterator().next(); _index++; return o; }

    public boolean hasNext() { return getIterator().hasNext(); }

    /**
     * The index is not decremented here, so after a remove it counts the elements returned rather
     * than the position in the delegate.
     */
    public void remove() { getIterator().remove(); }

    public java.util.Iterator getIterator() { return _iterator; }
  }

  /**
     Filter is the interface passed to the 'select' method of the class.
   */
  public interface Filter { public boolean matches(String item); }

  /**
     Method is the interface passed to the 'forEach' method of the class.
   */
  public interface Method { public void run(String item); }

  // pass-through List operations

  public boolean add(String string) { return getDelegate().add(string); }
  public boolean addAll(Strings strings) { return getDelegate().addAll(strings.getDelegate()); }
  public void clear() { getDelegate().clear(); }
  public boolean contains(String string) { return getDelegate().contains(string); }
  public boolean isEmpty() { return getDelegate().isEmpty(); }
  public boolean remove(String string) { return getDelegate().remove(string); }
  public boolean removeAll(Strings strings) { return getDelegate().removeAll(strings.getDelegate()); }
  public boolean retainAll(Strings strings) { return getDelegate().retainAll(strings.getDelegate()); }
  public int size() { return getDelegate().size(); }

  // pass-through List operations

  public void add(int index, String string) { getDelegate().add(index, string); }
  public boolean addAll(int index, Strings strings) { return getDelegate().addAll(index, strings.getDelegate()); }
  public boolean containsAll(Strings strings) { return getDelegate().containsAll(strings.getDelegate()); }
  public String get(int index) { return (String)getDelegate().get(index); }
  public int indexOf(String string) { return getDelegate().indexOf(string); }
  public int lastIndexOf(String string) { return getDelegate().lastIndexOf(string); }
  public String set(int index, String string) { return (String)getDelegate().set(index, string); }
  /**
   * The result wraps a view backed by this list, and writes to it change this list.
   */
  public Strings subList(int fromIndex, int toIndex) { return new Strings(getDelegate().subList(fromIndex, toIndex)); }
  public String remove(int index) { return (String)getDelegate().remove(index); }

  // additional List operations

  public Iterator iterator() { return new Iterator(); }
  /**
   * The array is sized exactly, so toArray fills and returns it, which makes the String[] cast
   * hold.
   */
  public String[] toArray() { return (String[])getDelegate().toArray(new String[size()]); }
  public String getFirst() { return get(0); }
  public String getSecond() { return get(1); }
  /**
   * On an empty list this calls get(-1) and throws IndexOutOfBoundsException.
   */
  public String getLast() { return get(size() - 1); }

  /**
     Calls 'matches' method of Filter on every element and returns a
     new List only with elements for which 'matches returned true.
   */
  public Strings select(Filter filter) {
    // Presized to size(), the most elements that can match.
    Strings selection = new Strings(size());
    for(Iterator iterator = iterator(); iterator.hasNext();) {
      String item = iterator.next();
      if(filter.matches(item)) { selection.add(item); }
    }
    return selection;
  }

  /**
     Calls 'matches' method of Filter on every element and returns a
     new List only with elements for which 'matches returned false.
   */
  public Strings reject(Filter filter) {
    Strings selection = new Strings(size());
    for(Iterator iterator = iterator(); iterator.hasNext();) {
      String item = iterator.next();
      if(!filter.matches(item)) { selection.add(item); }
    }
    return selection;
  }

  /**
     Returns the default for 'defaultValue when this list has no element
     matching the filter.
   */
  public String selectFirst(Filter filter, String defaultValue) {
    String match = null;
    boolean matched = false;

    // The !matched test stops at the first match. Tracking a flag instead of testing match for
    // null means a matching null element is returned rather than the default.
    for(Iterator iterator = iterator(); iterator.hasNext() && !matched;) {
      String item = iterator.next();
      if(filter.matches(item)) {
        matched = true;
        match = item;
      }
    }

    if(!matched) {
      match = defaultValue;
    }

    return match;
  }

  /**
     Calls 'matches' method of Filter on every element and returns the first
     element for which 'matches returned true.  Throws RuntimeException when
     no element is found.
   */
  public String selectFirst(Filter filter) {
    String match = null;
    boolean matched = false;

    for(Iterator iterator = iterator(); iterator.hasNext() && !matched;) {
      String item = iterator.next();
      if(filter.matches(item)) {
        matched = true;
        match = item;
      }
    }

    if(!matched) {
      throw new RuntimeException("No such element for filter: " + filter.getClass().getName());
    }

    return match;
  }

  /**
     Returns true if filter's matches() method returns true for at least
     one element.  After collection elements are exhausted without a
     match this method returns false.
   */
  public boolean exists(Filter filter) {
    boolean exists = false;
    Iterator iterator = iterator();
    // Stops at the first match, so later elements are never passed to the filter.
    while(iterator.hasNext() && !exists) {
      if(filter.matches(iterator.next())) {
        exists = true;
      }    
    }
    return exists;
  }

  public void forEach(Method method) {
    Iterator iterator = iterator();
    while(iterator.hasNext()) {
      method.run(iterator.next());
    }
  }

  /**
     Comparator is the interface passed to the 'sort' method of the
     class.

     Just implement 'compare', from the very specific Comparator API.
   */
  public static abstract class Comparator implements java.util.Comparator {
    public int compare(Object a, Object b) {
      // Bridges the untyped java.util.Comparator call to the String overload. A non-String element
      // throws ClassCastException.
      return compare((String)a, (String)b);
    }

    /**
       The following is classic according to java.util.Comparator:
         sgn(a < b) => compare(a, b) < 0
     */
    public abstract int compare(String a, String b);
  }

  /**
   * Uses natural String order. A null element makes the sort throw NullPointerException.
   */
  public void sort() { Collections.sort(getDelegate()); }

  public void sort(final Comparator order) {
    java.util.Comparator comparator = new java.util.Comparator() {
      public int compare(Object a, Object b) {
	return order.compare((String)a, (String)b);
      }
    };
    Collections.sort(getDelegate(), comparator);
  }

  /**
     Example:
     new Strings(new StringTokenizer(someString, " "));
   */
  public Strings(StringTokenizer tokens) {
    // this() must run first so that the delegate exists before add is called.
    this();
    while(tokens.hasMoreTokens()) {
      add(tokens.nextToken());
    }
  }
}
