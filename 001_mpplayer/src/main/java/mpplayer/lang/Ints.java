/*
 * Wraps a raw List as a list of Integers: each collection call is forwarded to the delegate with
 * its result cast. select, reject, selectFirst, exists and forEach walk the elements with the
 * nested Iterator and apply a caller's Filter or Method, and sort reorders the delegate in place.
 * List and array constructors share their argument; Collection and Ints ones copy it.
 */
package mpplayer.lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Ints
 {
public static final Class VALUE_TYPE = Integer.class;
public static final Ints EMPTY_LIST;
static {
// Built on the immutable Collections.EMPTY_LIST, so adding to this shared instance throws
// UnsupportedOperationException.
EMPTY_LIST = new Ints(Collections.EMPTY_LIST);
}
private List _delegate;
public void setDelegate(List aDelegate) {
_delegate = aDelegate;
}

public List getDelegate() {
return _delegate;
}

public Ints(List aDelegate) {
super();
setDelegate(aDelegate);
}

public Ints(Integer[] aDelegate) {
super();
// Arrays.asList is fixed-size and backed by the array: set writes through to it, add or remove
// throws.
setDelegate(Arrays.asList(aDelegate));
}

public Ints() {
this(new ArrayList());
}

public Ints(Collection aCollection, boolean addAll) {
this(new ArrayList(aCollection));
}

public Ints(Ints aCollection) {
// Copies the other delegate into a new ArrayList, so the two lists stay independent.
this(aCollection.getDelegate(), true);
}

public Ints(int aCapacity) {
this(new ArrayList(aCapacity));
}

public boolean equals(Object aCollection) {
if (aCollection instanceof Ints && getDelegate().equals(((Ints)aCollection).getDelegate())) {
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
// Starts at -1 so getIndex gives the position of the element last returned; after the first next
// it is 0.
_index = (-1);
}

public int getIndex() {
return _index;
}

public Integer next() {
Integer value = (Integer)getIterator().next();
_index = (_index + 1);
return value;
}

public boolean hasNext() {
return getIterator().hasNext();
}

/**
 * The _index is left unchanged, so later indices still count removed elements.
 */
public void remove() {
getIterator().remove();
}

public java.util.Iterator getIterator() {
return _iterator;
}
}
public interface Filter {

public boolean matches(Integer aProbe);




}
public interface Method {

public void run(Integer aProbe);




}
public boolean add(Integer anObject) {
return getDelegate().add(anObject);
}

public boolean addAll(Ints aCollection) {
return getDelegate().addAll(aCollection.getDelegate());
}

public void clear() {
getDelegate().clear();
}

public boolean contains(Integer anObject) {
return getDelegate().contains(anObject);
}

public boolean isEmpty() {
return getDelegate().isEmpty();
}

public boolean remove(Integer anObject) {
return getDelegate().remove(anObject);
}

public boolean removeAll(Ints aCollection) {
return getDelegate().removeAll(aCollection.getDelegate());
}

public boolean retainAll(Ints aCollection) {
return getDelegate().retainAll(aCollection.getDelegate());
}

public int size() {
return getDelegate().size();
}

public void add(int aIndex, Integer anElement) {
getDelegate().add(aIndex, anElement);
}

public boolean addAll(int aIndex, Ints aCollection) {
return getDelegate().addAll(aIndex, aCollection.getDelegate());
}

public boolean containsAll(Ints aCollection) {
return getDelegate().containsAll(aCollection.getDelegate());
}

public Integer get(int aIndex) {
return (Integer)getDelegate().get(aIndex);
}

public int indexOf(Integer anObject) {
return getDelegate().indexOf(anObject);
}

public int lastIndexOf(Integer anObject) {
return getDelegate().lastIndexOf(anObject);
}

public Integer set(int aIndex, Integer anElement) {
return (Integer)getDelegate().set(aIndex, anElement);
}

public Ints subList(int aFirst, int aLast) {
// Wraps a live view from aFirst inclusive to aLast exclusive, so changes pass both ways.
return new Ints(getDelegate().subList(aFirst, aLast));
}

public Integer remove(int aIndex) {
return (Integer)getDelegate().remove(aIndex);
}

public Iterator iterator() {
return new Iterator();
}

public Integer[] toArray() {
return (Integer[])getDelegate().toArray(new Integer[this.size()]);
}

public Integer getFirst() {
return this.get(0);
}

public Integer getSecond() {
return this.get(1);
}

public Integer getLast() {
// An empty list makes this get(-1), which fails.
return this.get(this.size()-1);
}

public Ints select(Filter aFilter) {
// Presized to this list's size, the most the result can hold. Example: [1, 2, 3] with an
// even-number filter yields [2].
Ints result = new Ints(this.size());
for (Ints.Iterator all = iterator(); all.hasNext(); ) {
Integer item = all.next();
if (aFilter.matches(item)) {
result.add(item);
}
}
return result;
}

public Ints reject(Filter aFilter) {
// Keeps what select would drop: [1, 2, 3] with an even-number filter yields [1, 3].
Ints result = new Ints(this.size());
for (Ints.Iterator all = iterator(); all.hasNext(); ) {
Integer item = all.next();
if (((!(aFilter.matches(item))))) {
result.add(item);
}
}
return result;
}

public Integer selectFirst(Filter aFilter, Integer aDefault) {
Integer result = null;
boolean found = false;
// The !found test ends the loop right after the first match, so later elements never reach the
// filter.
for (Ints.Iterator all = iterator(); all.hasNext() && ((!(found))); ) {
Integer item = all.next();
if (aFilter.matches(item)) {
found = true;
result = item;
}
}
// On [1, 3] with an even-number filter nothing matches and aDefault is returned; a matching null
// still counts.
if (((!(found)))) {
result = aDefault;
}
return result;
}

public Integer selectFirst(Filter aFilter) {
Integer result = null;
boolean found = false;
for (Ints.Iterator all = iterator(); all.hasNext() && ((!(found))); ) {
Integer item = all.next();
if (aFilter.matches(item)) {
found = true;
result = item;
}
}
if (((!(found)))) {
// Unlike the two-argument form, a miss throws, naming the filter's class.
throw new RuntimeException("No such element for filter: " + aFilter.getClass().getName());
}
return result;
}

public boolean exists(Filter aFilter) {
boolean found = false;
for (Ints.Iterator all = iterator(); all.hasNext() && ((!(found))); ) {
if (aFilter.matches(all.next())) {
found = true;
}
}
return found;
}

public void forEach(Method aMethod) {
for (Ints.Iterator all = iterator(); all.hasNext(); ) {
aMethod.run(all.next());
}
}

/**
 * Adapter letting callers write a typed compare(Integer, Integer); the Object form casts both
 * arguments and delegates to it.
 */
public static abstract class Comparator implements java.util.Comparator {


public int compare(Object o1, Object o2) {
return compare((Integer)o1, (Integer)o2);
}
public abstract int compare(Integer o1, Integer o2);    
}
public void sort() {
// Natural Integer order; a null element makes compareTo fail with NullPointerException.
Collections.sort(getDelegate());
}

public void sort(Ints.Comparator aComparator) {
final Ints.Comparator c = aComparator;
Collections.sort(getDelegate(), new java.util.Comparator()
 {


public int compare(Object o1, Object o2) {
return c.compare((Integer)o1, (Integer)o2);
}
}
);
}
}
