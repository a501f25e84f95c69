/*
 * Holds a named, lazily obtained RecentPlayLists value: get fills an empty slot by calling
 * acquire, which subclasses can override to supply the value. set and unset replace the cached
 * value directly.
 */
package mpplayer.model;

public class RecentPlayListsProperty {
  
  public static final Class VALUE_CLASS = RecentPlayLists.class;
  
  public RecentPlayListsProperty(String name) {
    this(name, null);
  }
  
  public RecentPlayListsProperty(String name, RecentPlayLists value) {
    setName(name);
    
    if (value != null)
      set(value);
  }
  
  private RecentPlayLists _value;
  
  /**
   * The base version supplies nothing, so without an override get stays null until set is called.
   */
  public RecentPlayLists acquire() {
    return null;
  }
  
  /**
   * Calls acquire only while the cached value is null, so a null result is retried on every get.
   */
  public RecentPlayLists get() {
    if (_value == null)
      set(acquire());
    
    return _value;
  }
  
  public void set(RecentPlayLists value) {
    _value = value;
  }
  
  public void unset() {
    set(null);
  }
  
  private String _name;
  
  public String getName()  { return _name; }
  
  protected void setName(String name) { this._name = name; }
  
  /**
   * Checks the cached field without calling acquire, unlike isSet, which goes through get and can
   * trigger acquire.
   */
  public boolean isAcquired() {
    return _value != null ? true : false;
  }
  
  public boolean isSet() {
    return get() != null ? true : false;
  }
  
  
}
