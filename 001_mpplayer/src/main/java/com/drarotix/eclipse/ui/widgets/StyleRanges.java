package com.drarotix.eclipse.ui.widgets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.custom.StyleRange;

/**
 * <code>StyleRanges</code> is a list of <code>StyleRange</code> typed elements.
 * 
 * @see StyleRange
 * @see Collection
 */
public class StyleRanges {

  /**
   * The element type every entry of this list is cast to on read.
   */
  public static final Class VALUE_TYPE = StyleRange.class;

  /**
   * A shared empty instance backed by Collections.EMPTY_LIST. Any add, remove or clear on it
   * throws UnsupportedOperationException.
   */
  public static final StyleRanges EMPTY_LIST = new StyleRanges(Collections.EMPTY_LIST);


  /**
   * Every list operation passes straight through to this list. Elements are cast to StyleRange
   * only when read.
   */
  private List _delegate;


  /**
   * Iterators already handed out keep walking the list they were created on.
   */
  public void setDelegate(List delegate) {
    _delegate = delegate;
  }

  public List getDelegate() {
    return _delegate;
  }

  /**
   * Wraps the given list without copying it. Changes made through either side are seen by the
   * other.
   */
  public StyleRanges(List delegate) {
    super();
    setDelegate(delegate);
  }

  public StyleRanges(StyleRange[] styleRangeArray) {
    // Arrays.asList is fixed-size and backed by the array. add and remove throw, and set writes
    // through to the array.
    this(Arrays.asList(styleRangeArray));
  }

  public StyleRanges() {
    this(new ArrayList());
  }

  public StyleRanges(Collection styleRangeCollection, boolean isArray) {
    // The boolean selects this copying overload instead of StyleRanges(List), which wraps without
    // copying.
    this(new ArrayList(styleRangeCollection));
  }

  public StyleRanges(StyleRanges delegate) {
    // Copies the other instance's elements, so the two do not share a list.
    this(delegate.getDelegate(), true);
  }

  public StyleRanges(int initialCapacity) {
    // The capacity only presizes the list. It starts empty.
    this(new ArrayList(initialCapacity));
  }

  /**
   * equals operator.<p>
   * @see Object#equals
   */
  public boolean equals(Object object) {
    // Equal when the wrapped lists hold equal elements in the same order, as List.equals defines.
    return ((object instanceof StyleRanges)
         && (getDelegate().equals(((StyleRanges)object).getDelegate())))
    ? true : false;
  }

  /**
   * @see Object#hashCode
   */
  public int hashCode() {
    // Uses the list's hash code, which keeps it consistent with equals.
    return getDelegate().hashCode();
  }

  /**
   * @see Object#toString
   */
  public String toString() {
    return getDelegate().toString();
  }


  /**
   * This class returns the iterator index of element style class.
   */
  public class Iterator {

    /**
     * Starts at -1 and rises with each call to next, so after the first next it is 0.
     */
    private java.util.Iterator _iterator;
    private int _index;


    /**
     * Create iteration container.
     */
    public Iterator() {
      super();
      // The iterator is taken once. Changing an ArrayList other than through remove below makes
      // the next call throw ConcurrentModificationException.
      _iterator = StyleRanges.this.getDelegate().iterator();
      _index = -1;
    }

    /**
     * getter method.
     * @return The index.
     */
    public int getIndex() {
      // Counts the elements returned so far, minus one. remove does not change it.
      return _index;
    }

    /**
     * @see java.util.Iterator#next
     */
    public StyleRange next() {
      StyleRange styleRange = (StyleRange)getIterator().next();
      _index++;
      return styleRange;
    }

    /**
     * @see java.util.Iterator#hasNext
     */
    public boolean hasNext() {
      return getIterator().hasNext();
    }

    /**
     * @see java.util.Iterator#remove
     */
    public void remove() {
      getIterator().remove();
    }

    /**
     * getter method.
     * @return iterator
     */
    public java.util.Iterator getIterator() {
      return _iterator;
    }
  }


  /**
   * Method for list iteration.
   */
  public interface Method {

    //--------------------
    // Behaviour
    //--------------------

    /**
     * Method for list iteration.
     */
    public void run(StyleRange styleRange);
  }

  /**
   * Method for selection or rejection of list elements.
   */
  public interface Filter {

    //--------------------
    // Behaviour
    //--------------------

    /**
     * Method for selection or rejection of list elements.
     */
    public boolean matches(StyleRange styleRange);
  }

  //--------------------
  // Behaviours
  //--------------------

  /**
   * @see List#add(Object)
   */
  public boolean add(StyleRange styleRange) {
    return getDelegate().add(styleRange);
  }

  /**
   * @see List#addAll(Collection)
   */
  public boolean addAll(StyleRanges collection) {
    return getDelegate().addAll(collection.getDelegate());
  }

  /**
   * @see List#clear
   */
  public void clear() {
    getDelegate().clear();
  }

  /**
   * @see List#contains
   */
  public boolean contains(StyleRange styleRange) {
    return getDelegate().contains(styleRange);
  }

  /**
   * @see List#isEmpty
   */
  public boolean isEmpty() {
    return getDelegate().isEmpty();
  }

  /**
   * @see List#remove
   */
  public boolean remove(StyleRange styleRange) {
    return getDelegate().remove(styleRange);
  }

  /**
   * @see List#removeAll
   */
  public boolean removeAll(StyleRanges collection) {
    return getDelegate().removeAll(collection.getDelegate());
  }

  /**
   * @see List#retainAll
   */
  public boolean retainAll(StyleRanges collection) {
    return getDelegate().retainAll(collection.getDelegate());
  }

  /**
   * @see List#size
   */
  public int size() {
    return getDelegate().size();
  }

  ///////////////////////////////////////////////////////////
  //                    List methods
  ///////////////////////////////////////////////////////////

  /**
   * @see List#add(int, Object)
   */
  public void add(int index, StyleRange styleRange) {
    getDelegate().add(index, styleRange);
  }

  /**
   * @see List#addAll(int, Collection)
   */
  public boolean addAll(int index, StyleRanges collection) {
    return getDelegate().addAll(index, collection.getDelegate());
  }

  /**
   * @see List#containsAll(Collection)
   */
  public boolean containsAll(StyleRanges collection) {
    return getDelegate().containsAll(collection.getDelegate());
  }

  /**
   * @see List#get(int)
   */
  public StyleRange get(int index) {
    return (StyleRange)getDelegate().get(index);
  }

  /**
   * @see List#indexOf(Object)
   */
  public int indexOf(StyleRange styleRange) {
    return getDelegate().indexOf(styleRange);
  }

  /**
   * @see List#lastIndexOf(Object)
   */
  public int lastIndexOf(StyleRange styleRange) {
    return getDelegate().lastIndexOf(styleRange);
  }

  /**
   * @see List#set(int, Object)
   */
  public StyleRange set(int index, StyleRange styleRange) {
    return (StyleRange)getDelegate().set(index, styleRange);
  }

  /**
   * @see List#subList(int, int)
   */
  public StyleRanges subList(int from, int to) {
    // The result wraps a view, not a copy. Writes through it change this list, and structural
    // changes to this list invalidate it.
    return new StyleRanges(getDelegate().subList(from, to));
  }

  /**
   * @see List#remove(int)
   */
  public StyleRange remove(int index) {
    return (StyleRange)getDelegate().remove(index);
  }

  ///////////////////////////////////////////////////////////
  //                    Iteration
  ///////////////////////////////////////////////////////////

  /**
   * Extended iterator method.
   * @return The iteration container.
   */
  public Iterator iterator() {
    return new Iterator();
  }

  /**
   * @return array
   */
  public StyleRange[] toArray() {
    // The array is sized to size(), so it is filled in place. The cast holds because its type is
    // StyleRange[].
    return (StyleRange[])getDelegate().toArray(new StyleRange[size()]);
  }

  ///////////////////////////////////////////////////////////
  //                    Selection
  ///////////////////////////////////////////////////////////

  /**
   * @return First element of the list.
   */
  public StyleRange getFirst() {
    // get(0) throws IndexOutOfBoundsException on an empty list. The same goes for getSecond with
    // fewer than two elements, and for getLast on an empty list (index -1).
    return get(0);
  }

  /**
   * @return Second element of the list.
   */
  public StyleRange getSecond() {
    return get(1);
  }

  /**
   * @return Last element of the list.
   */
  public StyleRange getLast() {
    return get(size() - 1);
  }

  /**
   * @return    StyleRanges that contain elements that pass the selection <var>filter</var>.
   * 
   * @see Filter
   */
  public StyleRanges select(Filter filter) {
    // Presized to the full size, since at most every element passes. The result holds the same
    // StyleRange objects, not copies.
    StyleRanges result = new StyleRanges(size());
    //
    Iterator iter = iterator();
    while (iter.hasNext()) {
      StyleRange styleRange = iter.next();
      if (filter.matches(styleRange)) {
        result.add(styleRange);
      }
    }
    return result;
  }

  /**
   * @return    StyleRanges that contain elements that rejects the selection <var>filter</var>.
   * 
   * @see Filter
   */
  public StyleRanges reject(Filter filter) {
    // Same as select with the test inverted. Elements are shared, not copied.
    StyleRanges result = new StyleRanges(size());
    
    Iterator iter = iterator();
    while (iter.hasNext()) {
      StyleRange styleRange = iter.next();
      if (!filter.matches(styleRange)) {
        result.add(styleRange);
      }
    }
    return result;
  }

  /**
   * @return    First element that pass the selection <var>filter</var>.
   * 
   * @see Filter
   */
  public StyleRange selectFirst(Filter filter, StyleRange defaultStyleRange) {
    // The found flag, not a null check, separates a match from no match. A matching null element
    // is returned as null instead of the default.
    boolean found = false;
    StyleRange result = null;
    
    Iterator iter = iterator();
    while (iter.hasNext() && !found) {
      StyleRange styleRange = iter.next();
      if (filter.matches(styleRange)) {
        found = true;
        result = styleRange;
      }
    }
    if (!found) {
      result = defaultStyleRange;
    }
    return result;
  }

  /**
   * @return    First element that pass the selection <var>filter</var>.
   * 
   * @see Filter
   */
  public StyleRange selectFirst(Filter filter) {
    // Unlike the two-argument form, no match here throws a RuntimeException naming the filter
    // class.
    boolean found = false;
    StyleRange result = null;
    Iterator iter = iterator();
    while (iter.hasNext() && !found) {
      StyleRange styleRange = iter.next();
      if (filter.matches(styleRange)) {
        found = true;
        result = styleRange;
      }
    }
    if (!found) {
      throw new RuntimeException(new StringBuffer("No such element for filter: ") //$NON-NLS-1$
                                      .append(filter.getClass().getName()).toString());
    }
    return result;
  }

  /**
   * @return    Try if a element exists that fulfills the <var>filter</var>.
   * 
   * @see Filter
   */
  public boolean exists(Filter filter) {
    // Stops at the first element the filter matches.
    boolean result = false;
    Iterator iter = iterator();
    while (iter.hasNext() && !result) {
      if (filter.matches(iter.next())) {
        result = true;
      }
    }
    return result;
  }

  ///////////////////////////////////////////////////////////
  //                    Iteration
  ///////////////////////////////////////////////////////////

  /**
   * Execute <var>method</var> for all elements in this list.
   * 
   * @see Method
   */
  public void forEach(Method method) {
    Iterator iter = iterator();
    while (iter.hasNext()) {
      StyleRange styleRange = iter.next();
      // Runs in list order. Adding or removing elements on an ArrayList inside run makes the next
      // step throw ConcurrentModificationException.
      method.run(styleRange);
    }
  }

  ///////////////////////////////////////////////////////////
  //                    Sorting
  ///////////////////////////////////////////////////////////
  /**
   * Comparator for sorting elements in included in class. 
   * @see java.util.Comparator
   */
  public static abstract class Comparator implements java.util.Comparator {

    //--------------------
    // Behaviour
    //--------------------

    /**
     * @see java.util.Comparator#compare
     */
    public int compare(Object object1, Object object2) {
      // Bridges the raw java.util.Comparator call to the typed form. An argument that is not a
      // StyleRange throws ClassCastException.
      return compare((StyleRange)object1, (StyleRange)object2);
    }
    
    /**
     * @see java.util.Comparator#compare
     */
    abstract public int compare(StyleRange styleRange1, StyleRange styleRange2);
  }

  //--------------------
  // Sorting
  //--------------------

  /**
   * Sorts the elements by their natural order.
   * @see Collections#sort(List)
   */
  public void sort() {
    // Natural order needs elements that implement Comparable. Otherwise Collections.sort throws
    // ClassCastException.
    Collections.sort(getDelegate());
  }

  /**
   * Sorts the elements using <var>comparator</var>.
   * 
   * @see Comparator
   */
  public void sort(Comparator comparator) {
    // Collections.sort is stable, so ranges that compare equal keep their relative order.
    final Comparator target = comparator;
    //
    Collections.sort(getDelegate(), new java.util.Comparator() {
      public int compare(Object object1, Object object2) {
        return target.compare((StyleRange)object1, (StyleRange)object2);
      }});
  }

}
