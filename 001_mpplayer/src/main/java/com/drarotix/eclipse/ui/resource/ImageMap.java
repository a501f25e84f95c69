/*
 * Wraps a raw java.util.Map so callers can get and put SWT Images keyed by Resource without casts.
 * Nested wrappers for the key set, the values list and the entry set apply the same casts on
 * iteration and in toArray. Each wrapper holds one delegate collection and forwards every
 * operation to it. keySet wraps the map's live key view, while values and entrySet build fresh
 * collections. The Widget constructor ties the map's lifetime to a widget, so every image in the
 * map is disposed when that widget is disposed.
 */
package com.drarotix.eclipse.ui.resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Widget;

public class ImageMap
{
/**
 * Class objects for the key and value types that the casts below assume; nothing in this class
 * reads them.
 */
public static final Class KEY_TYPE = com.drarotix.resource.Resource.class;
public static final Class VALUE_TYPE = org.eclipse.swt.graphics.Image.class;
/**
 * Backed by Collections.EMPTY_MAP, so put on this shared instance throws
 * UnsupportedOperationException.
 */
public static final ImageMap EMPTY_MAP = new ImageMap(java.util.Collections.EMPTY_MAP);

/**
 * Typed set of Resources: the Set constructor wraps the given set directly, while the other
 * constructors build a new HashSet.
 */
public static class KeySet
{
/**
 * Wraps one iterator of the delegate, taken when this object is built, and counts the elements it
 * has returned.
 */
public class Iterator
{
private java.util.Iterator _iterator;
/**
 * Position of the element last returned by next: -1 before the first call, 0 after one call and 2
 * after three; remove leaves it unchanged.
 */
private int _index;

public Iterator()
{
_iterator = getDelegate().iterator();
_index = -1;
}
public java.util.Iterator getIterator()
{
return _iterator;
}
public int getIndex()
{
return _index;
}
public com.drarotix.resource.Resource next()
{
com.drarotix.resource.Resource value = (com.drarotix.resource.Resource) getIterator().next();
_index++;
return value;
}
public boolean hasNext()
{
return getIterator().hasNext();
}
public void remove()
{
getIterator().remove();
}
}

private Set _delegate;

public void setDelegate(Set delegate)
{
_delegate = delegate;
}
public Set getDelegate()
{
return _delegate;
}
public KeySet(Set delegate)
{
setDelegate(delegate);
}
public KeySet()
{
this(new HashSet());
}
/**
 * The addAll flag is ignored; the collection is always copied into a new HashSet, so later changes
 * to either side don't reach the other.
 */
public KeySet(Collection collection, boolean addAll)
{
this(new HashSet(collection));
}
public KeySet(KeySet other)
{
this(other.getDelegate(), true);
}
public KeySet(int initialCapacity)
{
this(new HashSet(initialCapacity));
}
public KeySet(int initialCapacity, float loadFactor)
{
this(new HashSet(initialCapacity, loadFactor));
}

/**
 * Equal only to another KeySet whose delegate holds the same elements by Set.equals.
 */
public boolean equals(Object obj)
{
if(obj instanceof KeySet && getDelegate().equals(((KeySet) obj).getDelegate()))
{
return true;
}
else
{
return false;
}
}

public int hashCode()
{
return getDelegate().hashCode();
}

public String toString()
{
return getDelegate().toString();
}
/**
 * Backed by Collections.EMPTY_SET, so add on this shared instance throws
 * UnsupportedOperationException.
 */
public static final KeySet EMPTY_SET = new KeySet(Collections.EMPTY_SET);

public boolean add(com.drarotix.resource.Resource resource)
{
return getDelegate().add(resource);
}

public boolean addAll(KeySet keySet)
{
return getDelegate().addAll(keySet.getDelegate());
}

public void clear()
{
getDelegate().clear();
}

public boolean contains(com.drarotix.resource.Resource resource)
{
return getDelegate().contains(resource);
}

public boolean isEmpty()
{
return getDelegate().isEmpty();
}

public boolean remove(com.drarotix.resource.Resource resource)
{
return getDelegate().remove(resource);
}

public boolean removeAll(KeySet keySet)
{
return getDelegate().removeAll(keySet.getDelegate());
}

public boolean retainAll(KeySet keySet)
{
return getDelegate().retainAll(keySet.getDelegate());
}

public int size()
{
return getDelegate().size();
}

public Iterator iterator()
{
return new Iterator();
}

/**
 * An array of exactly size() lets the delegate fill and return that same array, so the cast to
 * Resource[] holds.
 */
public com.drarotix.resource.Resource[] toArray()
{
return (com.drarotix.resource.Resource[]) getDelegate().toArray(new com.drarotix.resource.Resource[size()]);
}

}

/**
 * Typed list of Images with index access, filtering and sorting; it keeps the delegate's order and
 * any duplicates.
 */
public static class Values
{
public class Iterator
{
private java.util.Iterator _iterator;
private int _index;

public Iterator()
{
_iterator = getDelegate().iterator();
_index = -1;
}
public java.util.Iterator getIterator()
{
return _iterator;
}
public int getIndex()
{
return _index;
}
public Image next()
{
Image value = (Image) getIterator().next();
_index++;
return value;
}
public boolean hasNext()
{
return getIterator().hasNext();
}
public void remove()
{
getIterator().remove();
}
}

public interface Filter
{
public boolean matches(Image image);
}

public interface Method
{
public void run(Image image);
}

private List _delegate;

public void setDelegate(List delegate)
{
_delegate = delegate;
}
public List getDelegate()
{
return _delegate;
}
public Values(List delegate)
{
setDelegate(delegate);
}
/**
 * Arrays.asList writes through to the given array and has a fixed size, so add and remove throw
 * UnsupportedOperationException while set changes the array.
 */
public Values(Image[] delegate)
{
setDelegate(java.util.Arrays.asList(delegate));
}
public Values()
{
this(new ArrayList());
}
/**
 * The addAll flag is ignored; the collection is always copied into a new ArrayList in its
 * iteration order.
 */
public Values(Collection collection, boolean addAll)
{
this(new ArrayList(collection));
}
public Values(Values other)
{
this(other.getDelegate(), true);
}
public Values(int initialCapacity)
{
this(new ArrayList(initialCapacity));
}

public boolean equals(Object obj)
{
if(obj instanceof Values && getDelegate().equals(((Values) obj).getDelegate()))
{
return true;
}
else
{
return false;
}
}

public int hashCode()
{
return getDelegate().hashCode();
}

public String toString()
{
return getDelegate().toString();
}
public static final Values EMPTY_LIST = new Values(Collections.EMPTY_LIST);

public boolean add(Image image)
{
return getDelegate().add(image);
}

public boolean addAll(Values values)
{
return getDelegate().addAll(values.getDelegate());
}

public void clear()
{
getDelegate().clear();
}

public boolean contains(Image image)
{
return getDelegate().contains(image);
}

public boolean isEmpty()
{
return getDelegate().isEmpty();
}

public boolean remove(Image image)
{
return getDelegate().remove(image);
}

public boolean removeAll(Values values)
{
return getDelegate().removeAll(values.getDelegate());
}

public boolean retainAll(Values values)
{
return getDelegate().retainAll(values.getDelegate());
}

public int size()
{
return getDelegate().size();
}

/**
 * Shifts later elements right; i must lie between 0 and size() inclusive.
 */
public void add(int i, Image image)
{
getDelegate().add(i, image);
}

public boolean addAll(int i, Values values)
{
return getDelegate().addAll(i, values.getDelegate());
}

public boolean containsAll(Values values)
{
return getDelegate().containsAll(values.getDelegate());
}

public Image get(int i)
{
return (Image) getDelegate().get(i);
}

public int indexOf(Image image)
{
return getDelegate().indexOf(image);
}

public int lastIndexOf(Image image)
{
return getDelegate().lastIndexOf(image);
}

public Image set(int i, Image image)
{
return (Image) getDelegate().set(i, image);
}

/**
 * The result wraps the delegate's subList view, so changes made through it show in this list;
 * fromIndex is inclusive and toIndex exclusive.
 */
public Values subList(int fromIndex, int toIndex)
{
return new Values(getDelegate().subList(fromIndex, toIndex));
}

public Image remove(int i)
{
return (Image) getDelegate().remove(i);
}

public Iterator iterator()
{
return new Iterator();
}

public Image[] toArray()
{
return (Image[]) getDelegate().toArray(new Image[size()]);
}

/**
 * getFirst and getLast need at least one element and getSecond needs two; on a shorter list,
 * List.get throws.
 */
public Image getFirst()
{
return get(0);
}

public Image getSecond()
{
return get(1);
}

/**
 * For three images this reads index 2; on an empty list it asks for index -1.
 */
public Image getLast()
{
return get(size() - 1);
}

/**
 * Keeps matching images in their original order in a new list whose capacity is this size; this
 * list is left unchanged.
 */
public Values select(Filter filter)
{
Values result = new Values(size());

for(Iterator i = iterator(); i.hasNext(); )
{
Image item = i.next();

if(filter.matches(item))
{
result.add(item);
}
}

return result;
}

/**
 * Complement of select: the same order, holding only the images the filter rejects.
 */
public Values reject(Filter filter)
{
Values result = new Values(size());

for(Iterator i = iterator(); i.hasNext(); )
{
Image item = i.next();

if(!filter.matches(item))
{
result.add(item);
}
}

return result;
}

/**
 * Returns the first match in list order, and the !found test ends the loop right after it; with no
 * match it throws, naming the filter's class.
 */
public Image selectFirst(Filter filter)
{
Image result = null;
boolean found = false;

for(Iterator i = this.iterator(); i.hasNext() && !found; )
{
Image item = i.next();

if(filter.matches(item))
{
found = true;
result = item;
}
}

if(!found)
{
throw new RuntimeException("No such element for filter: " + filter.getClass().getName());
}

return result;
}

/**
 * Runs the same search but returns defaultValue when nothing matches; a matched null is returned
 * as null.
 */
public Image selectFirst(Filter filter, Image defaultValue)
{
Image result = null;
boolean found = false;

for(Iterator i = this.iterator(); i.hasNext() && !found; )
{
Image item = i.next();

if(filter.matches(item))
{
found = true;
result = item;
}
}

if(!found)
{
result = defaultValue;
}

return result;
}

/**
 * Stops at the first match; an empty list gives false.
 */
public boolean exists(Filter filter)
{
boolean found = false;

for(Iterator i = this.iterator(); i.hasNext() && !found; )
{
Image item = i.next();

if(filter.matches(item))
{
found = true;
}
}

return found;
}

/**
 * Calls method once per image in list order; an exception thrown from run stops the walk.
 */
public void forEach(Method method)
{
for(Iterator i = iterator(); i.hasNext(); )
{
method.run(i.next());
}
}

/**
 * Lets callers write a typed compare(Image, Image); the raw compare casts both arguments and
 * forwards them.
 */
public static abstract class Comparator implements java.util.Comparator
{
public int compare(Object o1, Object o2)
{
return compare((Image) o1, (Image) o2);
}

public abstract int compare(Image i1, Image i2);
}

public void sort()
{
java.util.Collections.sort(getDelegate());
}

public void sort(Comparator comparator)
{
// Copied into a final local so the anonymous comparator below can read it.
final Comparator c = comparator;

// Sorts the delegate in place, which also reorders an array passed to Values(Image[]).
java.util.Collections.sort
(
	getDelegate(),
	new java.util.Comparator()
	{

		public int compare(Object o1, Object o2)
		{
			return c.compare((Image) o1, (Image) o2);
		}

	}

);
}

}

/**
 * Typed set of Entry wrappers; ImageMap.entrySet fills a new HashSet, so adding to or removing
 * from it leaves the map unchanged.
 */
public static class EntrySet
{
public class Iterator
{
private java.util.Iterator _iterator;
private int _index;

public Iterator()
{
_iterator = getDelegate().iterator();
_index = -1;
}
public java.util.Iterator getIterator()
{
return _iterator;
}
public int getIndex()
{
return _index;
}
public Entry next()
{
Entry value = (Entry) getIterator().next();
_index++;
return value;
}
public boolean hasNext()
{
return getIterator().hasNext();
}
public void remove()
{
getIterator().remove();
}
}

private Set _delegate;

public void setDelegate(Set delegate)
{
_delegate = delegate;
}
public Set getDelegate()
{
return _delegate;
}
public EntrySet(Set delegate)
{
setDelegate(delegate);
}
public EntrySet()
{
this(new HashSet());
}
public EntrySet(Collection collection, boolean addAll)
{
this(new HashSet(collection));
}
public EntrySet(EntrySet other)
{
this(other.getDelegate(), true);
}
public EntrySet(int initialCapacity)
{
this(new HashSet(initialCapacity));
}
public EntrySet(int initialCapacity, float loadFactor)
{
this(new HashSet(initialCapacity, loadFactor));
}

public boolean equals(Object obj)
{
if(obj instanceof EntrySet && getDelegate().equals(((EntrySet) obj).getDelegate()))
{
return true;
}
else
{
return false;
}
}

public int hashCode()
{
return getDelegate().hashCode();
}

public String toString()
{
return getDelegate().toString();
}
public static final EntrySet EMPTY_SET = new EntrySet(Collections.EMPTY_SET);

public boolean add(Entry entry)
{
return getDelegate().add(entry);
}

public boolean addAll(EntrySet entrySet)
{
return getDelegate().addAll(entrySet.getDelegate());
}

public void clear()
{
getDelegate().clear();
}

/**
 * Entry keeps Object's equals, so contains and remove here match only the same Entry object, not
 * another wrapper of the same mapping.
 */
public boolean contains(Entry entry)
{
return getDelegate().contains(entry);
}

public boolean isEmpty()
{
return getDelegate().isEmpty();
}

public boolean remove(Entry entry)
{
return getDelegate().remove(entry);
}

public boolean removeAll(EntrySet entrySet)
{
return getDelegate().removeAll(entrySet.getDelegate());
}

public boolean retainAll(EntrySet entrySet)
{
return getDelegate().retainAll(entrySet.getDelegate());
}

public int size()
{
return getDelegate().size();
}

public Iterator iterator()
{
return new Iterator();
}

public Entry[] toArray()
{
return (Entry[]) getDelegate().toArray(new Entry[size()]);
}

}
/**
 * The map that every method forwards to; setDelegate swaps it without copying.
 */
private Map _delegate;

public void setDelegate(Map delegate)
{
_delegate = delegate;
}
public Map getDelegate()
{
return _delegate;
}
public ImageMap(Map delegate)
{
setDelegate(delegate);
}
public ImageMap()
{
this(new HashMap());
}
/**
 * The addAll flag is ignored; the map is always copied into a new HashMap.
 */
public ImageMap(Map map, boolean addAll)
{
this(new HashMap(map));
}
/**
 * Copies the other map's mappings, so later puts on either map don't reach the other.
 */
public ImageMap(ImageMap other)
{
this(other.getDelegate(), true);
}
public ImageMap(int initialCapacity)
{
this(new HashMap(initialCapacity));
}
public ImageMap(int initialCapacity, float loadFactor)
{
this(new HashMap(initialCapacity, loadFactor));
}

public boolean equals(Object obj)
{
if(obj instanceof ImageMap && getDelegate().equals(((ImageMap) obj).getDelegate()))
{
return true;
}
else
{
return false;
}
}

public int hashCode()
{
return getDelegate().hashCode();
}

public String toString()
{
return getDelegate().toString();
}

public boolean containsKey(com.drarotix.resource.Resource resource)
{
return getDelegate().containsKey(resource);
}

public boolean containsValue(Image image)
{
return getDelegate().containsValue(image);
}

/**
 * Returns null both for an absent key and for a key mapped to null; getRequired tells these two
 * cases apart.
 */
public Image get(com.drarotix.resource.Resource resource)
{
Image value = (Image) getDelegate().get(resource);

return value;
}

/**
 * Checks containsKey first, so a key stored with a null image returns null; only an absent key
 * throws, with the resource's text in the message.
 */
public Image getRequired(com.drarotix.resource.Resource resource)
{
if(containsKey(resource))
{
return get(resource);
}
else
{
throw new RuntimeException("key not found: " + resource);
}
}

/**
 * Returns the image previously stored under this key, or null; the replaced image is not disposed
 * here.
 */
public Image put(com.drarotix.resource.Resource resource, Image image)
{
Image value = (Image) getDelegate().put(resource, image);

return value;
}

public Image remove(com.drarotix.resource.Resource resource)
{
Image value = (Image) getDelegate().remove(resource);

return value;
}

public int size()
{
return getDelegate().size();
}

public void clear()
{
getDelegate().clear();
}

public boolean isEmpty()
{
return getDelegate().isEmpty();
}

/**
 * Mappings from other overwrite entries here that have the same key.
 */
public void putAll(ImageMap other)
{
getDelegate().putAll(other.getDelegate());
}

/**
 * Wraps the map's live key view: removing a key through it removes the mapping, and later puts
 * show up in it.
 */
public KeySet keySet()
{
return new KeySet(getDelegate().keySet());
}

/**
 * Copies the values into a new ArrayList, so changing the returned list leaves the map alone.
 */
public Values values()
{
return new Values(getDelegate().values(), true);
}

/**
 * Each Entry wraps a live Map.Entry, so setValue writes through to the map, while the set itself
 * is a separate collection.
 */
public EntrySet entrySet()
{
Set source = getDelegate().entrySet();
EntrySet result = new EntrySet(source.size());

for(java.util.Iterator i = source.iterator(); i.hasNext(); )
{
result.add(new Entry((Map.Entry) i.next()));
}

return result;
}

/**
 * Casts the wrapped entry's key to Resource and its value to Image on each read.
 */
public static class Entry
{
private Map.Entry _delegate;

public Entry(Map.Entry delegate)
{
setDelegate(delegate);
}
public com.drarotix.resource.Resource getKey()
{
return (com.drarotix.resource.Resource) getDelegate().getKey();
}
public Image getValue()
{
return (Image) getDelegate().getValue();
}
public Image setValue(Image image)
{
return (Image) getDelegate().setValue(image);
}
public Map.Entry getDelegate()
{
return _delegate;
}
protected void setDelegate(Map.Entry delegate)
{
_delegate = delegate;
}
}

/**
 * Starts empty over a new HashMap, and disposes the images in the map when widget fires its
 * dispose event.
 */
public ImageMap(Widget widget)
{
this();
widget.addDisposeListener
(
	new DisposeListener()
	{
		public void widgetDisposed(DisposeEvent e)
		{
			dispose();
		}
	}
);
}

/**
 * Walks the copy that values() returns and disposes once per mapping; the mappings stay, so get
 * afterwards returns disposed images.
 */
public void dispose()
{
values().forEach
(
	new Values.Method()
	{
		public void run(Image image)
		{
			image.dispose();
		}
	}
);
}

}
