/*
 * Presents a raw List as a list of Strings, forwarding every collection call to the delegate and
 * casting what comes back. Query helpers iterate via the inner Iterator and call a supplied Filter
 * or Method per element; sort orders the delegate in place. A List or array argument is shared, a
 * Collection or Strings argument is copied.
 */
package mpplayer.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Strings
 {
public static final Class VALUE_TYPE = String.class;
public static final Strings EMPTY_LIST;
static {
// Shares the immutable Collections.EMPTY_LIST, so calling add on this constant throws
// UnsupportedOperationException.
EMPTY_LIST = new Strings(Collections.EMPTY_LIST);
}
private List _delegate;
public void setDelegate(List aDelegate) {
_delegate = aDelegate;
}

public List getDelegate() {
return _delegate;
}

public Strings(List aDelegate) {
super();
setDelegate(aDelegate);
}

public Strings(String[] aDelegate) {
super();
// The list from Arrays.asList writes set calls through to the array and throws on add or remove.
setDelegate(Arrays.asList(aDelegate));
}

public Strings() {
this(new ArrayList());
}

public Strings(Collection aCollection, boolean addAll) {
// Copies the collection into a fresh ArrayList, so this list does not share storage with the
// argument.
this(new ArrayList(aCollection));
}

public Strings(Strings aCollection) {
this(aCollection.getDelegate(), true);
}

public Strings(int aCapacity) {
this(new ArrayList(aCapacity));
}

public boolean equals(Object aCollection) {
if (aCollection instanceof Strings && getDelegate().equals(((Strings)aCollection).getDelegate())) {
return true;
}
return false;
}

public int hashCode() {
return getDelegate().hashCode();
}

public String toString() {
return this.getDelegate().toString();
}

public class Iterator {
private java.util.Iterator _iterator;
private int _index;
public Iterator() {
super();
_iterator = getDelegate().iterator();
// Begins before the first element; each next adds one, so getIndex reports the position of the
// last returned value.
_index = (-1);
}

public int getIndex() {
return _index;
}

public String next() {
String value = (String)getIterator().next();
_index = (_index + 1);
return value;
}

public boolean hasNext() {
return getIterator().hasNext();
}

public void remove() {
// Removal does not rewind _index, so indices after it still count the removed element.
getIterator().remove();
}

public java.util.Iterator getIterator() {
return _iterator;
}
}
public interface Filter {

public boolean matches(String aProbe);




}
public interface Method {

public void run(String aProbe);




}
public boolean add(String anObject) {
return getDelegate().add(anObject);
}

public boolean addAll(Strings aCollection) {
return getDelegate().addAll(aCollection.getDelegate());
}

public void clear() {
getDelegate().clear();
}

public boolean contains(String anObject) {
return getDelegate().contains(anObject);
}

public boolean isEmpty() {
return getDelegate().isEmpty();
}

public boolean remove(String anObject) {
return getDelegate().remove(anObject);
}

public boolean removeAll(Strings aCollection) {
return getDelegate().removeAll(aCollection.getDelegate());
}

public boolean retainAll(Strings aCollection) {
return getDelegate().retainAll(aCollection.getDelegate());
}

public int size() {
return getDelegate().size();
}

public void add(int aIndex, String anElement) {
getDelegate().add(aIndex, anElement);
}

public boolean addAll(int aIndex, Strings aCollection) {
return getDelegate().addAll(aIndex, aCollection.getDelegate());
}

public boolean containsAll(Strings aCollection) {
return getDelegate().containsAll(aCollection.getDelegate());
}

public String get(int aIndex) {
return (String)getDelegate().get(aIndex);
}

public int indexOf(String anObject) {
return getDelegate().indexOf(anObject);
}

public int lastIndexOf(String anObject) {
return getDelegate().lastIndexOf(anObject);
}

public String set(int aIndex, String anElement) {
return (String)getDelegate().set(aIndex, anElement);
}

public Strings subList(int aFirst, int aLast) {
// The wrapped subList is a view of the range aFirst to aLast-1; edits through either list show in
// the other.
return new Strings(getDelegate().subList(aFirst, aLast));
}

public String remove(int aIndex) {
return (String)getDelegate().remove(aIndex);
}

public Iterator iterator() {
return new Iterator();
}

public String[] toArray() {
// Passing an array of exact size lets the delegate fill and return it.
return (String[])getDelegate().toArray(new String[this.size()]);
}

public String getFirst() {
return this.get(0);
}

public String getSecond() {
return this.get(1);
}

public String getLast() {
return this.get(this.size()-1);
}

public Strings select(Filter aFilter) {
// Starts with capacity for every element. Example: ["a", "bb", "c"] with a filter for length 1
// gives ["a", "c"].
Strings result = new Strings(this.size());
for (Strings.Iterator all = iterator(); all.hasNext(); ) {
String item = all.next();
if (aFilter.matches(item)) {
result.add(item);
}
}
return result;
}

public Strings reject(Filter aFilter) {
// The inverse of select: the same list and filter give ["bb"].
Strings result = new Strings(this.size());
for (Strings.Iterator all = iterator(); all.hasNext(); ) {
String item = all.next();
if (((!(aFilter.matches(item))))) {
result.add(item);
}
}
return result;
}

public String selectFirst(Filter aFilter, String aDefault) {
String result = null;
boolean found = false;
// The loop condition checks !found, so iteration stops at the first match and returns the earliest
// element.
for (Strings.Iterator all = iterator(); all.hasNext() && ((!(found))); ) {
String item = all.next();
if (aFilter.matches(item)) {
found = true;
result = item;
}
}
// Reached only when no element matched, including for an empty list; aDefault may itself be null.
if (((!(found)))) {
result = aDefault;
}
return result;
}

public String selectFirst(Filter aFilter) {
String result = null;
boolean found = false;
for (Strings.Iterator all = iterator(); all.hasNext() && ((!(found))); ) {
String item = all.next();
if (aFilter.matches(item)) {
found = true;
result = item;
}
}
if (((!(found)))) {
// A miss here is an error, reported with the filter's class name.
throw new RuntimeException("No such element for filter: " + aFilter.getClass().getName());
}
return result;
}

public boolean exists(Filter aFilter) {
boolean found = false;
for (Strings.Iterator all = iterator(); all.hasNext() && ((!(found))); ) {
if (aFilter.matches(all.next())) {
found = true;
}
}
return found;
}

public void forEach(Method aMethod) {
for (Strings.Iterator all = iterator(); all.hasNext(); ) {
aMethod.run(all.next());
}
}

/**
 * Lets callers implement compare on Strings; the Object overload casts and forwards, failing for
 * non-String elements.
 */
public static abstract class Comparator implements java.util.Comparator {


public int compare(Object o1, Object o2) {
return compare((String)o1, (String)o2);
}
public abstract int compare(String o1, String o2);    
}
public void sort() {
// Natural String order; a null element makes the sort fail with NullPointerException.
Collections.sort(getDelegate());
}

public void sort(Strings.Comparator aComparator) {
final Strings.Comparator c = aComparator;
Collections.sort(getDelegate(), new java.util.Comparator()
 {


public int compare(Object o1, Object o2) {
return c.compare((String)o1, (String)o2);
}
}
);
}
}
