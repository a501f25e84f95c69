/*
 * Provides a typed wrapper around a raw List of Player, where every list operation forwards to the
 * wrapped delegate. An inner Iterator tracks how many elements it has returned. Filter and Method
 * callbacks drive select, reject, selectFirst, exists and forEach, which all visit elements in
 * list order. The active-player helpers read and write each player's PlayerActiveState so that at
 * most one matching player ends up enabled.
 */
package mpplayer.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class Players {
  
  public static final Class VALUE_TYPE = Player.class;
  
  /**
   * Shared, immutable instance: add, remove or clear on it throws UnsupportedOperationException
   * from Collections.EMPTY_LIST.
   */
  public static final Players EMPTY_LIST = new Players(Collections.EMPTY_LIST);
  
  /**
   * The delegate is stored as given, not copied, so callers holding the same List see every change
   * made through this wrapper.
   */
  private List _delegate;
  public void setDelegate(List delegate) { this._delegate = delegate; }
  public List getDelegate() { return _delegate; }
  
  public Players(List delegate) {
    setDelegate(delegate);
  }
  
  /**
   * Arrays.asList is fixed-size and backed by the array: set writes through to the array, but add
   * and remove throw.
   */
  public Players(Player[] delegate) {
    setDelegate(Arrays.asList(delegate));
  }
  
  public Players() {
    this(new ArrayList());
  }
  
  /**
   * Copies the collection into a new ArrayList, so later changes to the source collection are not
   * seen.
   */
  public Players(Collection collection, boolean addAll) {
    this(new ArrayList(collection));
  }
  
  /**
   * Makes a new list holding the same Player references; changes to one list's membership do not
   * affect the other.
   */
  public Players(Players other) {
    this(other.getDelegate(), true);
  }
  
  public Players(int initialCapacity) {
    this(new ArrayList(initialCapacity));
  }
  
  /**
   * Two wrappers are equal when their delegates hold equal elements in the same order.
   */
  public boolean equals(Object obj) {
    if (obj instanceof Players && getDelegate().equals(((Players) obj).getDelegate()))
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
   * Wraps the delegate's iterator and counts the elements returned so far.
   */
  public class Iterator {
    
    private java.util.Iterator _iterator;
    
    public Iterator() {
      this._iterator = getDelegate().iterator();
      // Starts at -1 so that the first next() sets the index to 0, the position of the element
      // just returned.
      this._index    = -1;
    }
    
    private int _index;
    public int getIndex() { return _index; }
    
    public Player next() {
      Player value = (Player) getIterator().next();
      _index++;
      return value;
    }
    
    public boolean hasNext() {
      return getIterator().hasNext();
    }
    
    /**
     * The index is not decremented here, so after a removal it still counts returned elements
     * rather than the current position.
     */
    public void remove() {
      getIterator().remove();
    }
    
    public java.util.Iterator getIterator() { return _iterator; }
  }
  
  public interface Filter {
    boolean matches(Player element);
  }
  
  public interface Method {
    void run(Player element);
  }
  
  public boolean add(Player player) { return getDelegate().add(player); }
  
  public boolean addAll(Players players) { return getDelegate().addAll(players.getDelegate()); }
  
  public void clear() { getDelegate().clear(); }
  
  public boolean contains(Player player) { return getDelegate().contains(player); }
  
  public boolean isEmpty() { return getDelegate().isEmpty(); }
  
  public boolean remove(Player player) { return getDelegate().remove(player); }
  
  public boolean removeAll(Players players) { return getDelegate().removeAll(players.getDelegate()); }
  
  public boolean retainAll(Players players) { return getDelegate().retainAll(players.getDelegate()); }
  
  public int size() { return getDelegate().size(); }
  
  public void add(int i, Player player) { getDelegate().add(i, player); }
  
  public boolean addAll(int i, Players players) { return getDelegate().addAll(i, players.getDelegate()); }
  
  public boolean containsAll(Players players) { return getDelegate().containsAll(players.getDelegate()); }
  
  public Player get(int i) { return (Player) getDelegate().get(i); }
  
  public int indexOf(Player player) { return getDelegate().indexOf(player); }
  
  public int lastIndexOf(Player player) { return getDelegate().lastIndexOf(player); }
  
  public Player set(int i, Player player) { return (Player) getDelegate().set(i, player); }
  
  /**
   * The result wraps a view backed by this list, so writes go through to it, and a structural
   * change to this list made outside the view makes the view fail.
   */
  public Players subList(int s, int e) { return new Players(getDelegate().subList(s, e)); }
  
  public Player remove(int i) { return (Player) getDelegate().remove(i); }
  
  public Iterator iterator() { return new Iterator(); }
  
  /**
   * Passing a presized Player array means the list fills it and it is returned as a Player[].
   */
  public Player[] toArray() { return (Player[]) getDelegate().toArray(new Player[size()]); }
  
  /**
   * These accessors throw IndexOutOfBoundsException when there are too few elements; on an empty
   * list getLast asks for get(-1).
   */
  public Player getFirst() { return get(0); }
  
  public Player getSecond() { return get(1); }
  
  public Player getLast() { return get(size() - 1); }
  
  /**
   * Keeps the elements that match, in their original order; the result is presized to this list's
   * size.
   */
  public Players select(Filter filter) {
    Players result = new Players(size());
    
    Iterator all = iterator();
    while (all.hasNext()) {
      Player item = all.next();
      
      if (filter.matches(item))
        result.add(item);
    }
    
    return result;
  }
  
  public Players reject(Filter filter) {
    Players result = new Players(size());
    
    Iterator all = iterator();
    while (all.hasNext()) {
      Player item = all.next();
      
      if (!filter.matches(item))
        result.add(item);
    }
    
    return result;
  }
  
  /**
   * Stops at the first match; if nothing matches, including when the list is empty, it returns
   * defaultValue, which may be null.
   */
  public Player selectFirst(Filter filter, Player defaultValue) {
    Player result = null;
    boolean found = false;
    
    Iterator all = iterator();
    while (all.hasNext() && !found) {
      Player item = all.next();
      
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
   * Same scan as above, but a missing match raises a RuntimeException that names the filter's
   * class.
   */
  public Player selectFirst(Filter filter) {
    Player result = null;
    boolean found = false;
    
    Iterator all = iterator();
    while (all.hasNext() && !found) {
      Player item = all.next();
      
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
      Player item = all.next();
      
      if (filter.matches(item))
        found = true;
    }
    
    return found;
  }
  
  public void forEach(Method method) {
    Iterator all = iterator();
    while (all.hasNext()) {
      Player item = all.next();
      
      method.run(item);
    }
  }
  
  public static abstract class Comparator implements java.util.Comparator {
    
    public int compare(Object o1, Object o2) { return compare((Player) o1, (Player) o2); }
    
    public abstract int compare(Player element1, Player element2);
  }
  
  /**
   * Natural ordering needs Player elements to be mutually Comparable, otherwise Collections.sort
   * throws ClassCastException.
   */
  public void sort() {
    java.util.Collections.sort(getDelegate());
  }
  
  /**
   * Adapts the typed comparator to the raw java.util.Comparator that Collections.sort expects.
   */
  public void sort(Comparator comparator) {
    final Comparator c = comparator;
    java.util.Collections.sort(getDelegate(), new java.util.Comparator() {
        public int compare(Object o1, Object o2) { return c.compare((Player) o1, (Player) o2); }
      });
  }
  
  /**
   * Returns the first player in list order whose active state is enabled, or null when none is
   * enabled or the list is empty.
   */
  public Player getActivePlayer() {
    Player activePlayer = null;
    
    Iterator players = iterator();
    
    while (players.hasNext() && activePlayer == null) {
      Player player = players.next();
      
      if (player.getPlayerActiveState().isEnabled())
        activePlayer = player;
    }
    
    return activePlayer;
  }
  
  public boolean hasActivePlayer() {
    return getActivePlayer() != null ? true : false;
  }
  
  /**
   * Sets every element's state: elements equal to player become enabled and all others become
   * disabled, so if no element equals player, none stays enabled.
   */
  public void setActivePlayer(Player player) {
    PlayerActiveState disabled = PlayerActiveState.disabled;
    
    Iterator players = iterator();
    
    while (players.hasNext()) {
      Player p = players.next();
      
      if (p.equals(player))
        p.setPlayerActiveState(PlayerActiveState.enabled);
      else
        p.setPlayerActiveState(disabled);
    }
  }
}
