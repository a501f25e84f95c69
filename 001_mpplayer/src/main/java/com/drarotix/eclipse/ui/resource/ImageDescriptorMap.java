/*
 * Caches SWT images keyed by JFace image descriptors, creating each image the first time its
 * descriptor is looked up and disposing the cached images together. ImageDescriptorMap forwards
 * every call to a raw Map delegate. The nested KeySet, Values and EntrySet classes wrap that map's
 * views with typed methods, and Entry wraps a single Map.Entry. get fills the cache on a miss, and
 * dispose walks a copy of the values and disposes each image. The Widget constructor hooks dispose
 * to the widget's dispose event, so the cached images are released along with the widget.
 */
package com.drarotix.eclipse.ui.resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Widget;

public class ImageDescriptorMap {
	/**
	 * The types of the keys and of the values this map holds.
	 */
	public static final Class KEY_TYPE = ImageDescriptor.class;
	public static final Class VALUE_TYPE = Image.class;

	/**
	 * Shared instance over Collections.EMPTY_MAP, which cannot be changed, so put, remove and
	 * clear throw UnsupportedOperationException. A get on it calls createImage first and only then
	 * fails on the put.
	 */
	public static final ImageDescriptorMap EMPTY_MAP = new ImageDescriptorMap(Collections.EMPTY_MAP);

	/**
	 * Every method reads the map through getDelegate, so setDelegate redirects all later calls.
	 * Keys must be ImageDescriptor and values Image, or the casts in get, put and remove throw
	 * ClassCastException.
	 */
	private Map _delegate;

	public void setDelegate(Map delegate) {
		_delegate = delegate;
	}

	public Map getDelegate() {
		return _delegate;
	}

	public ImageDescriptorMap(Map delegate) {
		setDelegate(delegate);
	}

	public ImageDescriptorMap() {
		this(new HashMap());
	}

	/**
	 * The flag is ignored; the entries are always copied into a new HashMap, so adding or removing
	 * keys in one map does not affect the other, but both hold the same Image objects.
	 */
	public ImageDescriptorMap(Map map, boolean addAll) {
		this(new HashMap(map));
	}

	/**
	 * Copies the other map's entries, so both maps share the same Image instances; disposing
	 * either map disposes images that the other still returns.
	 */
	public ImageDescriptorMap(ImageDescriptorMap other) {
		this(other.getDelegate(), true);
	}

	public ImageDescriptorMap(int initialCapacity) {
		this(new HashMap(initialCapacity));
	}

	public ImageDescriptorMap(int initialCapacity, float loadFactor) {
		this(new HashMap(initialCapacity, loadFactor));
	}

	/**
	 * Equality is map equality of the delegates, so two wrappers over maps with equal entries are
	 * equal even if the backing map classes differ; hashCode follows the same rule.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof ImageDescriptorMap && getDelegate().equals(((ImageDescriptorMap) obj).getDelegate())) {
			return true;
		}
		return false;
	}

	public int hashCode() {
		return getDelegate().hashCode();
	}

	public String toString() {
		return getDelegate().toString();
	}

	/**
	 * Typed wrapper over a Set of descriptors; when it comes from keySet() it is the map's live
	 * key view, so removing a key here removes that map entry.
	 */
	public static class KeySet {
		public static final KeySet EMPTY_SET = new KeySet(Collections.EMPTY_SET);

		private Set _delegate;

		public void setDelegate(Set delegate) {
			_delegate = delegate;
		}

		public Set getDelegate() {
			return _delegate;
		}

		public KeySet(Set delegate) {
			setDelegate(delegate);
		}

		public KeySet() {
			this(new HashSet());
		}

		/**
		 * As with the map, the flag is ignored and the collection is copied into a fresh HashSet.
		 */
		public KeySet(Collection collection, boolean addAll) {
			this(new HashSet(collection));
		}

		public KeySet(KeySet other) {
			this(other.getDelegate(), true);
		}

		public KeySet(int initialCapacity) {
			this(new HashSet(initialCapacity));
		}

		public KeySet(int initialCapacity, float loadFactor) {
			this(new HashSet(initialCapacity, loadFactor));
		}

		public boolean equals(Object obj) {
			if (obj instanceof KeySet && getDelegate().equals(((KeySet) obj).getDelegate())) {
				return true;
			}
			return false;
		}

		public int hashCode() {
			return getDelegate().hashCode();
		}

		public String toString() {
			return getDelegate().toString();
		}

		/**
		 * Inner class bound to the enclosing set; it captures the delegate's iterator when
		 * constructed, so a later setDelegate does not affect it. _index starts at -1 and is
		 * incremented by each next, so it is 0 after the first element.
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

			public ImageDescriptor next() {
				ImageDescriptor value = (ImageDescriptor) getIterator().next();
				_index++;
				return value;
			}

			public boolean hasNext() {
				return getIterator().hasNext();
			}

			/**
			 * Removes through the underlying iterator; on a live key set this drops the map entry,
			 * and nothing here disposes the image it held.
			 */
			public void remove() {
				getIterator().remove();
			}

			public java.util.Iterator getIterator() {
				return _iterator;
			}
		}

		public boolean add(ImageDescriptor imageDescriptor) {
			return getDelegate().add(imageDescriptor);
		}

		public boolean addAll(KeySet keySet) {
			return getDelegate().addAll(keySet.getDelegate());
		}

		public void clear() {
			getDelegate().clear();
		}

		public boolean contains(ImageDescriptor imageDescriptor) {
			return getDelegate().contains(imageDescriptor);
		}

		public boolean isEmpty() {
			return getDelegate().isEmpty();
		}

		public boolean remove(ImageDescriptor imageDescriptor) {
			return getDelegate().remove(imageDescriptor);
		}

		public boolean removeAll(KeySet keySet) {
			return getDelegate().removeAll(keySet.getDelegate());
		}

		public boolean retainAll(KeySet keySet) {
			return getDelegate().retainAll(keySet.getDelegate());
		}

		public int size() {
			return getDelegate().size();
		}

		public Iterator iterator() {
			return new Iterator();
		}

		/**
		 * Passes an array sized to the current count so the set fills it in place and returns an
		 * ImageDescriptor[] rather than an Object[].
		 */
		public ImageDescriptor[] toArray() {
			return (ImageDescriptor[]) getDelegate().toArray(new ImageDescriptor[size()]);
		}
	}

	/**
	 * Typed List wrapper for images; values() builds it from a copy, so edits to a Values never
	 * reach the map.
	 */
	public static class Values {
		public static final Values EMPTY_LIST = new Values(Collections.EMPTY_LIST);

		private List _delegate;

		public void setDelegate(List delegate) {
			_delegate = delegate;
		}

		public List getDelegate() {
			return _delegate;
		}

		public Values(List delegate) {
			setDelegate(delegate);
		}

		/**
		 * Arrays.asList gives a fixed-size list backed by the array: add and remove throw, while
		 * set writes into the caller's array.
		 */
		public Values(Image[] delegate) {
			setDelegate(Arrays.asList(delegate));
		}

		public Values() {
			this(new ArrayList());
		}

		public Values(Collection collection, boolean addAll) {
			this(new ArrayList(collection));
		}

		public Values(Values other) {
			this(other.getDelegate(), true);
		}

		public Values(int initialCapacity) {
			this(new ArrayList(initialCapacity));
		}

		public boolean equals(Object obj) {
			if (obj instanceof Values && getDelegate().equals(((Values) obj).getDelegate())) {
				return true;
			}
			return false;
		}

		public int hashCode() {
			return getDelegate().hashCode();
		}

		public String toString() {
			return getDelegate().toString();
		}

		/**
		 * Same index counting as the key iterator: -1 before the first next, then 0, 1 and so on.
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

			public Image next() {
				Image value = (Image) getIterator().next();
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

		public boolean add(Image image) {
			return getDelegate().add(image);
		}

		public boolean addAll(Values values) {
			return getDelegate().addAll(values.getDelegate());
		}

		public void clear() {
			getDelegate().clear();
		}

		public boolean contains(Image image) {
			return getDelegate().contains(image);
		}

		public boolean isEmpty() {
			return getDelegate().isEmpty();
		}

		public boolean remove(Image image) {
			return getDelegate().remove(image);
		}

		public boolean removeAll(Values values) {
			return getDelegate().removeAll(values.getDelegate());
		}

		public boolean retainAll(Values values) {
			return getDelegate().retainAll(values.getDelegate());
		}

		public int size() {
			return getDelegate().size();
		}

		public void add(int i, Image image) {
			getDelegate().add(i, image);
		}

		public boolean addAll(int i, Values values) {
			return getDelegate().addAll(i, values.getDelegate());
		}

		public boolean containsAll(Values values) {
			return getDelegate().containsAll(values.getDelegate());
		}

		public Image get(int i) {
			return (Image) getDelegate().get(i);
		}

		public int indexOf(Image image) {
			return getDelegate().indexOf(image);
		}

		public int lastIndexOf(Image image) {
			return getDelegate().lastIndexOf(image);
		}

		public Image set(int i, Image image) {
			return (Image) getDelegate().set(i, image);
		}

		/**
		 * The result wraps a view backed by this list, so writes through it change this list, and
		 * resizing this list directly makes the view invalid.
		 */
		public Values subList(int fromIndex, int toIndex) {
			return new Values(getDelegate().subList(fromIndex, toIndex));
		}

		public Image remove(int i) {
			return (Image) getDelegate().remove(i);
		}

		public Iterator iterator() {
			return new Iterator();
		}

		public Image[] toArray() {
			return (Image[]) getDelegate().toArray(new Image[size()]);
		}

		/**
		 * get(0) throws IndexOutOfBoundsException on an empty list; getSecond needs at least two
		 * elements, and getLast on an empty list asks for index -1.
		 */
		public Image getFirst() {
			return get(0);
		}

		public Image getSecond() {
			return get(1);
		}

		public Image getLast() {
			return get(size() - 1);
		}

		public interface Filter {
			boolean matches(Image value);
		}

		public Values select(Filter filter) {
			// Presized to the source size because the selection can never hold more elements than
			// the source.
			Values result = new Values(size());
			Iterator all = iterator();
			while (all.hasNext()) {
				Image item = all.next();
				if (filter.matches(item)) {
					result.add(item);
				}
		    }
		    return result;
		}

		public Values reject(Filter filter) {
			Values result = new Values(size());
			Iterator all = iterator();
			while (all.hasNext()) {
				Image item = all.next();
				if (!filter.matches(item)) {
					result.add(item);
				}
			}
			return result;
		}

		/**
		 * Stops at the first match. The default is used only when nothing matches, so if the first
		 * match is a null element, null is returned and the default is not.
		 */
		public Image selectFirst(Filter filter, Image defaultValue) {
			Image result = null;
			boolean found = false;
			Iterator all = iterator();
			while (all.hasNext() && ! found) {
				Image item = all.next();
				if (filter.matches(item)) {
					found = true;
					result = item;
				}
			}
			if (! found) {
				result = defaultValue;
			}
			return result;
		}

		/**
		 * Same scan as above, but no match is treated as an error, and the message names the
		 * filter's class.
		 */
		public Image selectFirst(Filter filter) {
			Image result = null;
			boolean found = false;
			Iterator all = iterator();
			while (all.hasNext() && ! found) {
				Image item = all.next();
				if (filter.matches(item)) {
					found = true;
					result = item;
				}
			}
			if (! found) {
				throw new RuntimeException("No such element for filter: " + filter.getClass().getName());
			}
			return result;
		}

		/**
		 * found ends the loop early, so the filter is not called on elements after the first
		 * match.
		 */
		public boolean exists(Filter filter) {
			boolean found = false;
			Iterator all = iterator();
			while (all.hasNext() && ! found) {
				Image item = all.next();
				if (filter.matches(item)) {
					found = true;
				}
			}
			return found;
		}

		public interface Method {
			void run(Image value);
		}

		public void forEach(Method method) {
			Iterator all = iterator();
			while (all.hasNext()) {
				method.run(all.next());
			}
		}

		/**
		 * Adapter: the untyped compare casts both arguments to Image and forwards them to the
		 * abstract typed compare that subclasses implement.
		 */
		public static abstract class Comparator implements java.util.Comparator {
			public int compare(Object o1, Object o2) {
				return compare((Image) o1, (Image) o2);
			}

			public abstract int compare(Image value1, Image value2);
		}

		/**
		 * Uses natural ordering, so every element must implement Comparable, or Collections.sort
		 * throws ClassCastException.
		 */
		public void sort() {
			Collections.sort(getDelegate());
		}

		/**
		 * Sorts the delegate list in place, routing each comparison to the typed compare of the
		 * given comparator.
		 */
		public void sort(final Comparator comparator) {
			final Comparator c = comparator;
			Collections.sort(getDelegate(), new java.util.Comparator() {
				public int compare(Object o1, Object o2) {
					return c.compare((Image) o1, (Image) o2);
				}
			});
		}
	}

	/**
	 * Set of Entry wrappers; entrySet() fills it with new wrappers, so adding to or removing from
	 * it never changes the map.
	 */
	public static class EntrySet {
		public static final EntrySet EMPTY_SET = new EntrySet(Collections.EMPTY_SET);

		private Set _delegate;

		public void setDelegate(Set delegate) {
			_delegate = delegate;
		}

		public Set getDelegate() {
			return _delegate;
		}

		public EntrySet(Set delegate) {
			setDelegate(delegate);
		}

		public EntrySet() {
			this(new HashSet());
		}

		public EntrySet(Collection collection, boolean addAll) {
			this(new HashSet(collection));
		}

		public EntrySet(EntrySet other) {
			this(other.getDelegate(), true);
		}

		public EntrySet(int initialCapacity) {
			this(new HashSet(initialCapacity));
		}

		public EntrySet(int initialCapacity, float loadFactor) {
			this(new HashSet(initialCapacity, loadFactor));
		}

		public boolean equals(Object obj) {
			if (obj instanceof EntrySet && getDelegate().equals(((EntrySet) obj).getDelegate())) {
				return true;
			}
			return false;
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
				_iterator = getDelegate().iterator();
				_index = -1;
			}

			public int getIndex() {
				return _index;
			}

			public Entry next() {
				Entry value = (Entry) getIterator().next();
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

		public boolean add(Entry entry) {
			return getDelegate().add(entry);
		}

		public boolean addAll(EntrySet entrySet) {
			return getDelegate().addAll(entrySet.getDelegate());
		}

		public void clear() {
			getDelegate().clear();
		}

		public boolean contains(Entry entry) {
			return getDelegate().contains(entry);
		}

		public boolean isEmpty() {
			return getDelegate().isEmpty();
		}

		public boolean remove(Entry entry) {
			return getDelegate().remove(entry);
		}

		public boolean removeAll(EntrySet entrySet) {
			return getDelegate().removeAll(entrySet.getDelegate());
		}

		public boolean retainAll(EntrySet entrySet) {
			return getDelegate().retainAll(entrySet.getDelegate());
		}

		public int size() {
			return getDelegate().size();
		}

		public Iterator iterator() {
			return new Iterator();
		}

		public Entry[] toArray() {
			return (Entry[]) getDelegate().toArray(new Entry[size()]);
		}

	}

	public boolean containsKey(ImageDescriptor imageDescriptor) {
		return getDelegate().containsKey(imageDescriptor);
	}

	public boolean containsValue(Image image) {
		return getDelegate().containsValue(image);
	}

	/**
	 * Unlike get, a missing key throws instead of creating an image; a key mapped to null passes
	 * the check and returns null.
	 */
	public Image getRequired(ImageDescriptor imageDescriptor) {
		if (!containsKey(imageDescriptor)) {
			throw new RuntimeException("key not found: " + imageDescriptor);
		}
		return get(imageDescriptor);
	}

	/**
	 * Returns the image previously stored under the key, or null; the old image is not disposed,
	 * so it stays the caller's to release.
	 */
	public Image put(ImageDescriptor imageDescriptor, Image image) {
		Image value = (Image) getDelegate().put(imageDescriptor, image);
		return value;
	}

	/**
	 * Returns the removed image without disposing it.
	 */
	public Image remove(ImageDescriptor imageDescriptor) {
		Image value = (Image) getDelegate().remove(imageDescriptor);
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

	/**
	 * Copies references only, so after this both maps hold the same Image objects.
	 */
	public void putAll(ImageDescriptorMap other) {
		getDelegate().putAll(other.getDelegate());
	}

	/**
	 * Live view: removals through it change this map.
	 */
	public KeySet keySet() {
		return new KeySet(getDelegate().keySet());
	}

	/**
	 * Copied into a new ArrayList, so the result is a snapshot and later puts or removes do not
	 * show in it.
	 */
	public Values values() {
		return new Values(getDelegate().values(), true);
	}

	/**
	 * Builds a new HashSet with one Entry wrapper per mapping. Each wrapper holds the map's own
	 * Map.Entry, so Entry.setValue writes through to the map, while the set itself is detached.
	 */
	public EntrySet entrySet() {
		Set source = getDelegate().entrySet();
		EntrySet result = new EntrySet(source.size());
		java.util.Iterator entries = source.iterator();
		while (entries.hasNext()) {
			result.add(new Entry((Map.Entry) entries.next()));
		}
		return result;
	}

	/**
	 * Typed wrapper over a Map.Entry; getKey, getValue and setValue cast to the descriptor and
	 * image types.
	 */
	public static class Entry {
		private Map.Entry _delegate;

		public Entry(Map.Entry delegate) {
			setDelegate(delegate);
		}

		public ImageDescriptor getKey() {
			return (ImageDescriptor)getDelegate().getKey();
		}

		public Image getValue() {
			return (Image)getDelegate().getValue();
		}

		public Image setValue(Image image){
			return (Image)getDelegate().setValue(image);
		}

		public Map.Entry getDelegate() {
			return _delegate;
		}

		protected void setDelegate(Map.Entry delegate) {
			_delegate = delegate;
		}
	}

	/**
	 * Starts empty and HashMap-backed, then registers a listener so that disposing the widget
	 * disposes every cached image. The widget must not be null.
	 */
	public ImageDescriptorMap(Widget widget) {
		this();
		widget.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				dispose();
			}
		});
	}

	/**
	 * Disposes each cached image but keeps the entries, so a later get for the same descriptor
	 * returns the disposed image rather than creating a new one. A null value would throw
	 * NullPointerException here.
	 */
	public void dispose() {
		values().forEach(new Values.Method() {
			public void run(Image image) {
				image.dispose();
			}
		});
	}

	/**
	 * Lazy cache. The first get(d) calls d.createImage() and stores the result, and a second
	 * get(d) returns that same Image without creating another. It tests containsKey rather than
	 * null, so a stored null is returned as-is and not recreated. A null descriptor misses and
	 * then throws NullPointerException on createImage.
	 */
	public Image get(ImageDescriptor imageDescriptor)
	{
		Map delegate = getDelegate();
		Image result;
	    if (delegate.containsKey(imageDescriptor)) {
	    	result = (Image) delegate.get(imageDescriptor);
	    } else {
	    	result = imageDescriptor.createImage();
	    	delegate.put(imageDescriptor, result);
	    }
	    return result;
	}

}
