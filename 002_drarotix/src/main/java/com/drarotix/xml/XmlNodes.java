package com.drarotix.xml;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.dom4j.Node;

/**
 * Array-list of {@link com.drarotix.xml.XmlNode} objects.
 * 
 * Supports later additions to the {@link com.drarotix.xml.XmlNode} class, such
 * as LINQ-like methods.
 * 
 * <p>
 * <code>List</code>-derived methods
 * </p>
 * 
 * <table style="border-collapse:collapse;">
 * <tr style="background-color:#D9EDFF">
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Scheme
 * <br/>
 * Element</th>
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Contains
 * <br/>
 * Method</th>
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Description</th>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>clear()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;"><span
 * style="color:red;">&empty;</span></td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>contains(XmlNode value)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Determines
 * whether an element is in the
 * <code>XmlNodes</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>add(XmlNode value)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Adds
 * an item to the
 * <code>XmlNodes</code> object.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>addAll(XmlNodes nodes)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Adds
 * the elements of another
 * <code>XmlNodes</code> object to the end of the
 * current
 * <code>XmlNodes</code> object.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>containsAll(XmlNodes lst)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Helper
 * to check to see if all elements from the given list are in the current
 * <code>XmlNodes</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>add(int index, XmlNode value)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Inserts
 * an item into the
 * <code>XmlNodes</code> object at the specified
 * index.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>remove(XmlNode)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Removes
 * elements from the
 * <code>XmlNodes</code> object.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>removeAll(XmlNodes nodes)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Removes
 * all elements from the current
 * <code>XmlNodes</code> that are in the given
 * list.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>retainAll(XmlNodes nodes)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Removes
 * all elements from the current
 * <code>XmlNodes</code> that are NOT in the given
 * list.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>get(int)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Gets
 * the element at the specified
 * <code>index</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>set(int index, XmlNode value)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;"><span
 * style="color:red;">set(index)</span> method. This isn't an indexed
 * property.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>indexOf(XmlNode value)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Determines
 * the index of a specific element in the
 * <code>XmlNodes</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>lastIndexOf(XmlNode node)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;"><span
 * style="color:red;">&empty;</span></td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>iterator()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * an iterator that can iterate through a
 * <code>XmlNodes</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>toArray()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Copies
 * the entire
 * <code>XmlNodes</code> contents to a one-dimensional array.</td>
 * </tr>
 * </table>
 * 
 * <p>
 * Object methods
 * </p>
 * 
 * <table style="border-collapse:collapse;">
 * <tr style="background-color:#D9EDFF">
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Scheme
 * <br/>
 * Element</th>
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Contains
 * <br/>
 * Method</th>
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Description</th>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>equals(Object obj)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Compare
 * equality of elements.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>hashCode()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Compute
 * hash code for object.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>toString()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * the string with all elements separated by comma.</td>
 * </tr>
 * </table>
 * 
 * <p>
 * <code>XmlNodes</code>-specific methods
 * </p>
 * 
 * <table style="border-collapse:collapse;">
 * <tr style="background-color:#D9EDFF">
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Scheme
 * <br/>
 * Element</th>
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Contains
 * <br/>
 * Method</th>
 * <th style="border-width:1px;border-style:solid;padding:.5ex">Description</th>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>getFirst()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * the first element of a <code>XmlNodes</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>getSecond()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * the second element of a <code>XmlNodes</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>getLast()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * the last element of a <code>XmlNodes</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>select(Filter filter)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * a <code>XmlNodes</code> containing all elements accepted by the given
 * <code>filter</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>reject(Filter filter)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * a <code>XmlNodes</code> containing all elements rejected by the given
 * <code>filter</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>selectFirst(Filter filter, XmlNode defaultValue)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * the first element accepted by the given <code>filter</code>,
 * or<code>defaultValue</code> if none.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>selectFirst(Filter filter)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * the first element accepted by the given <code>filter</code>, or throws an
 * exception.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>exists(Filter filter)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * whether an element accepted by the given <code>filter</code> exists.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>forEach(Method method)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Applies
 * <code>method</code> to all elements.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>sort()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Sorts
 * all elements in their natural order.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;nodes&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>sort(Comparator comparator)</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Sorts
 * with the <code>comparator</code>.</td>
 * </tr>
 * 
 * <tr>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>&lt;node&gt;, &lt;getAll&gt;</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">
 * <code>XmlNode.getAllElementsAndAttributes()</code></td>
 * <td
 * style="border-width:1px;border-style:solid;padding:.5ex;vertical-align:top;">Returns
 * all child elements followed by all attributes.</td>
 * </tr>
 * </table>
 */
public class XmlNodes {

    public final static Class VALUE_TYPE = XmlNode.class;

    /**
     * One instance shared by all callers and backed by an immutable list, so add, remove and set
     * on it throw UnsupportedOperationException.
     */
    public final static XmlNodes EMPTY_LIST =
        new XmlNodes(java.util.Collections.EMPTY_LIST);



    // Object delegate declaration
    private List _delegate;

    /**
     * Sets the delegate list which provides the base functionality.
     *
     * @param delegate The delegated object with all the base functionality.
     */
    public void setDelegate(List delegate) {
        // The list is adopted, not copied, so a change made through either reference shows in the
        // other. Every element must be an XmlNode, since get and next cast.
        _delegate = delegate;
    }
    /**
     * Get the delegate object which provides the base functionality.
     * Mainly used to have access to the delegate when an XmlNodes object
     * is passed to an API that expects a plain list object.
     *
     * @return delegate The delegated object with all the base functionality.
     */
    public List getDelegate() { return _delegate; }

    /**
     * Create a <code>XmlNodes</code> instance based on the given base list.
     * This can be used for easy adoption of an existing base list.
     *
     * @param delegate The delegated object with all the base functionality.
     */
    public XmlNodes(List delegate) {
        setDelegate(delegate);
    }

    /**
     * Create a <code>XmlNodes</code> instance based on the given array.
     *
     * @param values The array used to initialize the delegate object.
     */
    public XmlNodes(XmlNode[] values) {
        // Arrays.asList is fixed-size and writes through to values: set changes the array, while
        // add and remove throw UnsupportedOperationException.
        setDelegate(Arrays.asList(values));
    }
    /**
     * Create an empty <code>XmlNodes</code> instance.
     */
    public XmlNodes() {
        this(new ArrayList());
    }
    /**
     * Create a <code>XmlNodes</code> instance holding a copy of the given
     * collection.
     *
     * @param values The collection whose elements are copied.
     */
    public XmlNodes(Collection values, boolean dummy) {
        // The flag's value is unused. It only picks this copying constructor over XmlNodes(List),
        // which shares the list.
        this(new ArrayList(values));
    }
    /**
     * Create a <code>XmlNodes</code> instance holding a copy of the given
     * list.
     *
     * @param list The list whose elements are copied.
     */
    public XmlNodes(XmlNodes list) {
        // Shallow copy: the list is new, but the XmlNode wrappers are shared.
        this(list.getDelegate(), true);
    }

    /**
     * Create an empty <code>XmlNodes</code> instance.
     * Same as ArrayList(int capacity).
     *
     * @param capacity The initial capacity of the delegate list.
     */
    public XmlNodes(int capacity) {
        // The capacity only presizes the list; it still starts empty.
        this(new ArrayList(capacity));
    }

    // Object methods
    ///////////////////////////////////////////////////////////////////////


    public boolean equals(Object o) {
        if (o instanceof XmlNodes) {
            // Compares element by element, in order, using XmlNode.equals. Two lists match when
            // their nodes have the same unique paths in the same order. hashCode follows the same
            // rule.
            return getDelegate().equals(((XmlNodes) o).getDelegate());
        } else {
            return false;
        }
    }
    public int hashCode() {
        return getDelegate().hashCode();
    }
    /**
     * Returns the string with all elements separated by comma.
     *
     * @return The string with all elements separated by comma.
     */
    public String toString() {
        return getDelegate().toString();
    }


    /**
     * An object implementing this interface can be used to filter
     * objects of <code>XmlNodes</code>.
     * Passing an object implementing this interface to the <code>XmlNodes.select</code>
     * method will return a new <code>XmlNodes</code> containing only those objects
     * accepted by the filter object.
     *
     * @see    XmlNodes#select
     * @see    XmlNodes#selectFirst
     * @see    XmlNodes#reject
     */
    public interface Filter {
        /**
         * Called once per item in list order. selectFirst and exists stop calling it after the
         * first true.
         */
        boolean matches(XmlNode item);
    }


    /**
     *    An object implementing this interface can be used to perform
     *or apply an operation on an object of <code>XmlNodes</code>.
     *
     * Passing an object implementing this interface to the
     * XmlNodes.forEach method will perform the operation defined in the
     * <code>run()</code> method on all objects of the list.
     *
     * @see XmlNodes#forEach
     */
    public interface Method {
        /**
         * run must not add items to or remove items from the list being iterated. With an
         * ArrayList delegate that can fail with ConcurrentModificationException.
         */
        void run(XmlNode item);
    }

    /**
     * @see java.util.List#add
     */
    public boolean add(XmlNode value) {
        // There is no duplicate check, so the same node may appear twice, and contains cannot tell
        // the two apart.
        return getDelegate().add(value);
    }
    /**
     * @see java.util.List#addAll(java.util.Collection)
     */
    public boolean addAll(XmlNodes values) {
        // Appends the other list's items in their order. The wrappers are shared, not copied.
        return getDelegate().addAll(values.getDelegate());
    }
    /**
     * @see java.util.List#clear()
     */
    public void clear() {
        getDelegate().clear();
    }
    /**
     * @see java.util.List#contains(Object)
     */
    public boolean contains(XmlNode value) {
        // contains, remove and removeAll compare with XmlNode.equals, that is by unique path, so a
        // different wrapper of the same node matches.
        return getDelegate().contains(value);
    }
    /**
     * @see java.util.List#isEmpty()
     */
    public boolean isEmpty() {
        return getDelegate().isEmpty();
    }
    /**
     * @see java.util.List#remove(Object)
     */
    public boolean remove(XmlNode value) {
        // Removes only the first item with a matching unique path.
        return getDelegate().remove(value);
    }
    /**
     * @see java.util.List#removeAll(java.util.Collection)
     */
    public boolean removeAll(XmlNodes values) {
        return getDelegate().removeAll(values.getDelegate());
    }
    /**
     * @see java.util.List#retainAll(java.util.Collection)
     */
    public boolean retainAll(XmlNodes values) {
        return getDelegate().retainAll(values.getDelegate());
    }
    /**
     * @see java.util.List#size
     */
    public int size() {
        return getDelegate().size();
    }

    /**
     * @see java.util.List#add(int, Object)
     */
    public void add(int index, XmlNode element) {
        getDelegate().add(index, element);
    }
    /**
     * @see java.util.List#addAll(int, java.util.Collection)
     */
    public boolean addAll(int index, XmlNodes values) {
        return getDelegate().addAll(index, values.getDelegate());
    }
    /**
     * @see java.util.List#containsAll(java.util.Collection)
     */
    public boolean containsAll(XmlNodes values) {
        return getDelegate().containsAll(values.getDelegate());
    }
    /**
     * Returns the element at the specified <code>index</code>.
     * Throws an <code>IndexOutOfBoundsException</code> if the
     * index is negative or out of range (size-1) of the list.
     *
     * @return XmlNode The element at the given <code>index</code>.
     * @see java.util.List#get(int)
     */
    public XmlNode get(int index) {
        // A delegate that holds something other than an XmlNode fails here with
        // ClassCastException.
        return (XmlNode) getDelegate().get(index);
    }
    /**
     * @see java.util.List#indexOf(Object)
     */
    public int indexOf(XmlNode value) {
            return getDelegate().indexOf(value);
    }
    /**
     * @see java.util.List#lastIndexOf(Object)
     */
    public int lastIndexOf(XmlNode value) {
        return getDelegate().lastIndexOf(value);
    }
    /**
     * Sets an element at the specified <code>index</code>.
     * Throws an <code>IndexOutOfBoundsException</code> if the index
     * is negative or out of range (size-1) of the list.
     *
     * @return XmlNode The elements that existed at the given <code>index</code>.
     * @see java.util.List#set(int, Object)
     */
    public XmlNode set(int index, XmlNode value) {
        return (XmlNode)getDelegate().set(index, value);
    }
    /**
     * @see java.util.List#subList(int fromIndex, int toIndex)
     */
    public XmlNodes subList(int fromIndex, int toIndex) {
        // A view, not a copy: changes write through to this list, and later structural changes to
        // this list invalidate the view.
        return new XmlNodes(getDelegate().subList(fromIndex, toIndex));
    }
    /**
     * Removes the element at the specified <code>index</code>.
     * Returns the removed element.
     *
     * @return XmlNode The element removed.
     * @see java.util.List#remove(int)
     */
    public XmlNode remove(int index) {
        return (XmlNode)getDelegate().remove(index);
    }

    // Trivial delegate methods
    ///////////////////////////////////////////////////////////////////////


    /**
     * Returns a typed iterator over the elements of the list.
     *
     * @return Iterator to step through the elements of the list.
     * @see    java.util.Iterator
     */
    public Iterator iterator() {
        return new Iterator();
    }
    public class Iterator {

        private java.util.Iterator _iterator;
        private int _index;

        /**
         * Creates a typed iterator over the elements of the containing list.
         *
         * @see    java.util.Iterator
         */
        public Iterator() {
            // The delegate iterator is taken at creation. While it is in use, the list should
            // change structurally only through remove().
            _iterator = getDelegate().iterator();
            // Starts at -1 so that getIndex reports 0 after the first next().
            _index = -1;
        }
        /**
         * Returns the current item position.
         *
         * @return Current position while stepping through the elements of the list.
         * @see    java.util.Iterator
         */
        public int getIndex() { return _index; }
        /**
         * Returns the next item.
         *
         * @return Each item of the collection in sequence.
         * @see    java.util.Iterator
         */
        public XmlNode next() {
            XmlNode item = (XmlNode)getIterator().next();
            // Incremented only after the delegate's next succeeds. At the end,
            // NoSuchElementException leaves the index unchanged.
            ++_index;
            return item;
        }
        /**
         * Returns true if the iteration has more elements.
         *
         * @return True if the iteration has more elements.
         * @see    java.util.Iterator
         */
        public boolean hasNext() {
            return getIterator().hasNext();
        }
        /**
         * Removes the last element returned by the iterator.
         *
         * @see    java.util.Iterator
         */
        public void remove() {
            // Does not adjust the index, so getIndex keeps counting returned items rather than
            // positions in the shortened list.
            getIterator().remove();
        }

        /**
         * Get the iterator of the containing list's delegate.
         *
         * @return Plain java.util.Iterator instance of the containing list.
         * @see    java.util.Iterator
         */
        public java.util.Iterator getIterator() {
            return _iterator;
        }
    }


    /**
     * Get an <code>XmlNodes</code> list built as the result of a linq-like
     * xml-node select operation, applying a filter object for node selection.
     *
     * @return <code>XmlNodes</code> only containing the accepted items.
     * @see    XmlNodes.Filter
     * @see    XmlNodes#reject
     */
    public XmlNodes select(Filter filter) {
        // Presized to the full size, since at most every item matches. Order is kept and the items
        // are the same wrappers; an empty list gives an empty result.
        XmlNodes result = new XmlNodes(size());
        Iterator iterator = iterator();
        XmlNode item;
        while(iterator.hasNext()) {
            item = iterator.next();
            if (filter.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get an <code>XmlNodes</code> list built as the result of a linq-like
     * xml-node select operation, applying a filter object for the rejection
     * of nodes. All nodes not rejected by the filter will be added to the
     * result.
     *
     * @return <code>XmlNodes</code> only containing the accepted items.
     * @see    XmlNodes.Filter
     * @see    XmlNodes#select
     */
    public XmlNodes reject(Filter filter) {
        // The complement of select for the same filter; together the two split the list between
        // them.
        XmlNodes result = new XmlNodes(size());
        Iterator iterator = iterator();
        XmlNode item;
        while(iterator.hasNext()) {
            item = iterator.next();
            if (!filter.matches(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get an <code>XmlNode</code> value which satisfies the filter's <code>matches()</code>
     * method.
     * If nothing is found, the <code>defaultValue</code> is returned.
     * If found, the iteration over the list is stopped.
     *
     * @return <code>XmlNode</code> defaultValue if no element satisfied the filter.
     * @see    XmlNodes.Filter
     * @see    XmlNodes#select
     * @see    XmlNodes#selectFirst
     */
    public XmlNode selectFirst(Filter filter, XmlNode defaultValue) {
        XmlNode result = null;
        boolean found = false;
        Iterator iterator = iterator();
        XmlNode item;
        // Stops at the first match. defaultValue is returned unchanged when nothing matches, so
        // null is a valid default.
        while(iterator.hasNext() && !found) {
            item = iterator.next();
            if (filter.matches(item)) {
                found = true;
                result = item;
            }
        }
        if (!found) result = defaultValue;
        return result;
    }
    /**
     * Get an <code>XmlNode</code> value which satisfies the filter's <code>matches()</code>
     * method.
     * If nothing is found, an exception is thrown.
     * If found, the iteration over the list is stopped.
     *
     * @return <code>XmlNode</code> The first element in the list which satisfied the filter.
     * @see    XmlNodes.Filter
     * @see    XmlNodes#select
     * @see    XmlNodes#selectFirst
     */
    public XmlNode selectFirst(Filter filter) {
        XmlNode result = null;
        boolean found = false;
        Iterator iterator = iterator();
        XmlNode item;
        while(iterator.hasNext() && !found) {
            item = iterator.next();
            if (filter.matches(item)) {
                found = true;
                result = item;
            }
        }
        if (!found) {
            // A plain RuntimeException, not XmlNodeNotFoundException. The message names the filter
            // class.
            throw new RuntimeException(
                "No such element for filter: " +
                  filter.getClass().getName());
        }
        return result;
    }
    /**
     * Returns whether an element is present, which satisfies
     * the filter's <code>matches()</code> method.
     *
     * @return <code>boolean</code> true if such an element exists, else false.
     *
     * @see    XmlNodes.Filter
     */
    public boolean exists(Filter filter) {
        boolean found = false;
        Iterator iterator = iterator();
        XmlNode item;
        // Stops at the first match; an empty list gives false.
        while(iterator.hasNext() && !found) {
            item = iterator.next();
            if (filter.matches(item)) {
                found = true;
            }
        }
        return found;
    }
    /**
     * Apply the method's <code>run(XmlNode)</code> method on each
     * element of the list.
     *
     * @see XmlNodes.Method
     */
    public void forEach(Method method) {
        Iterator iterator = iterator();
        while(iterator.hasNext()) {
            method.run(iterator.next());
        }
    }


    /**
     * Defines a method that compares two objects.
     * Created the same way as java.util.Comparator is defined:
     * <pre>
     *  XmlNodes.Comparator comparator = new XmlNodes.Comparator() {
     *      public int compare(XmlNode o1, XmlNode o2) {
     *          return o1.toString().compareTo(o2.toString());
     *      }
     *  };
     * </pre>
     *
     */
    public static abstract class Comparator implements java.util.Comparator {
        /**
         * Methods needed for type-safe comparison.
         *
         * @see    java.util.Comparator
         */
        public int compare(Object o1, Object o2) {
            // Bridges the raw java.util.Comparator call to the typed one. Arguments that are not
            // XmlNode fail with ClassCastException.
            return compare((XmlNode)o1, (XmlNode)o2);
        }
        public abstract int compare(XmlNode o1, XmlNode o2);
    }
    /**
     * Sort the elements of this list.
     * The order is determined using the natural order,
     * so the elements must be mutually comparable.
     *
     * @see    java.util.Collections
     * @see    java.lang.Comparable
     */
    public void sort() {
        java.util.Collections.sort(getDelegate());
    }
    /**
     * Sort the elements of this list using the given
     * XmlNodes.Comparator object.
     *
     * @see XmlNodes.Comparator
     */
    public void sort(Comparator comparator) {
        final Comparator cmp = comparator;
        // Collections.sort is stable, so items the comparator ranks equal keep their order. It
        // sorts the delegate in place, so a list built from the XmlNode[] constructor reorders
        // that array.
        java.util.Collections.sort(getDelegate(),
            new java.util.Comparator(){
                public int compare(Object o1, Object o2) {
                    return cmp.compare((XmlNode)o1, (XmlNode)o2);
                }
            });
    }

    /**
     * Create an <code>XmlNodes</code> based on a list of org.dom4j.Nodes.
     *
     */
     public static XmlNodes create(List nodes) {
        // Builds a new list, so later changes to the source list or to the DOM children do not
        // alter it. Every element must be a dom4j Node.
        XmlNodes result = new XmlNodes(nodes.size());
        java.util.Iterator iterator = nodes.iterator();
        while(iterator.hasNext()) {
            result.add(new XmlNode((Node) iterator.next()));
        }
        return result;
     }

    public XmlNode[] toArray() {
        // The typed array is sized exactly, so the delegate fills it instead of allocating
        // another.
        return (XmlNode[]) getDelegate().toArray(new XmlNode[size()]);
    }

    public XmlNode getFirst() {
        // Throws IndexOutOfBoundsException on an empty list. getSecond needs at least two items.
        return get(0);
    }

    public XmlNode getSecond() {
        return get(1);
    }

    public XmlNode getLast() {
        // On an empty list this asks for index -1, which throws IndexOutOfBoundsException.
        return get(size() - 1);
    }

}
