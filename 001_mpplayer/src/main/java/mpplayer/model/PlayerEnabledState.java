/*
 * Represents an enabled or disabled flag as two shared instances, named "_true" and "_false".
 * valueOf uses a lazily built name map to turn those names back into instances. Because equals is
 * not overridden, is_true and is_false compare identity.
 */
package mpplayer.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PlayerEnabledState {
  
  /**
   * The field and its nested class share the name _true; the field is the only instance created
   * here.
   */
  public static final _true _true = new _true();
  public static class _true extends PlayerEnabledState {
    protected _true() {}
    
    public String getName() { return "_true"; }
  }
  
  public static final _false _false = new _false();
  public static class _false extends PlayerEnabledState {
    protected _false() {}
    
    public String getName() { return "_false"; }
  }
  
  protected PlayerEnabledState() {}
  
  public String toString() { return getName(); }
  
  public abstract String getName();
  
  /**
   * Lookup matches the exact stored names, so "_true" gives _true, while "true" or "TRUE" fall
   * back to defaultValue.
   */
  public static PlayerEnabledState valueOf(String name, PlayerEnabledState defaultValue) {
    Map map = getName2ItemMap();
    
    PlayerEnabledState item;
    
    if (map.containsKey(name))
      item = (PlayerEnabledState) map.get(name);
    else
      item = defaultValue;
    
    return item;
  }
  
  /**
   * An unknown name yields null from the default lookup, and that null is reported as an
   * IllegalArgumentException.
   */
  public static PlayerEnabledState valueOf(String name) {
    PlayerEnabledState item = valueOf(name, null);
    
    if (item == null)
      throw new IllegalArgumentException("name not in enumeration: " + name);
    
    return item;
  }
  
  /**
   * Cloning is blocked so the two instances stay unique for identity comparison.
   */
  protected final Object clone() throws CloneNotSupportedException {
    throw new CloneNotSupportedException();
  }
  
  private static Map _name2ItemMap;
  /**
   * The map is filled once from getAll, with getName as the key, and then cached.
   */
  protected static Map getName2ItemMap() {
    if (_name2ItemMap == null) {
      Map map = new HashMap();
      
      Iterator iter = PlayerEnabledState.getAll().iterator();
      while (iter.hasNext()) {
        PlayerEnabledState item = (PlayerEnabledState) iter.next();
        map.put(item.getName(), item);
      }
      
      _name2ItemMap = map;
    }
    
    return _name2ItemMap;
  }
  
  public boolean is_true() { return equals(_true); }
  
  public boolean is_false() { return equals(_false); }
  
  private static List _all;
  public static List getAll() {
    if (_all == null)
      _all = Arrays.asList(new PlayerEnabledState[] {_true, _false});
    
    return _all;
  }
}
