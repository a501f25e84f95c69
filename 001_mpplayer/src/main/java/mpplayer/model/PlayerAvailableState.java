/*
 * Models a closed set of three player availability states, each a single shared instance of its
 * own subclass. A name lookup map is built on first use from getAll and cached, and valueOf uses
 * that map to turn a stored name back into its instance. Equality is not overridden, so the isX
 * checks compare object identity.
 */
package mpplayer.model;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class PlayerAvailableState {
  
  /**
   * Only these three instances are created here, so identity comparison in the isX methods and in
   * Object.equals picks out a state.
   */
  public static final NotYetDiscovered notYetDiscovered = new NotYetDiscovered();
  public static class NotYetDiscovered extends PlayerAvailableState {
    protected NotYetDiscovered() {}
    
    public String getName() { return "notYetDiscovered"; }
  }
  
  public static final Available available = new Available();
  public static class Available extends PlayerAvailableState {
    protected Available() {}
    
    public String getName() { return "available"; }
  }
  
  public static final NotAvailable notAvailable = new NotAvailable();
  public static class NotAvailable extends PlayerAvailableState {
    protected NotAvailable() {}
    
    public String getName() { return "notAvailable"; }
  }
  
  protected PlayerAvailableState() {}
  
  public String toString() { return getName(); }
  
  public abstract String getName();
  
  /**
   * Returns defaultValue for any name not in the map: "available" gives available, while
   * "Available" or a null name gives defaultValue.
   */
  public static PlayerAvailableState valueOf(String name, PlayerAvailableState defaultValue) {
    Map map = getName2ItemMap();
    
    PlayerAvailableState item;
    
    if (map.containsKey(name))
      item = (PlayerAvailableState) map.get(name);
    else
      item = defaultValue;
    
    return item;
  }
  
  /**
   * Passing null as the default means a null result can only mean the name was not found, which is
   * turned into an IllegalArgumentException.
   */
  public static PlayerAvailableState valueOf(String name) {
    PlayerAvailableState item = valueOf(name, null);
    
    if (item == null)
      throw new IllegalArgumentException("name not in enumeration: " + name);
    
    return item;
  }
  
  /**
   * Cloning always fails, so no second copy of a state can exist and break the identity checks in
   * isX.
   */
  protected final Object clone() throws CloneNotSupportedException {
    throw new CloneNotSupportedException();
  }
  
  private static Map _name2ItemMap;
  /**
   * Built lazily from getAll, keyed by getName, and then reused on every later call.
   */
  protected static Map getName2ItemMap() {
    if (_name2ItemMap == null) {
      Map map = new HashMap();
      
      Iterator iter = PlayerAvailableState.getAll().iterator();
      while (iter.hasNext()) {
        PlayerAvailableState item = (PlayerAvailableState) iter.next();
        map.put(item.getName(), item);
      }
      
      _name2ItemMap = map;
    }
    
    return _name2ItemMap;
  }
  
  public boolean isNotYetDiscovered() { return equals(notYetDiscovered); }
  
  public boolean isAvailable() { return equals(available); }
  
  public boolean isNotAvailable() { return equals(notAvailable); }
  
  public static final String NAME = "PlayerAvailableState";
  
  private static List _all;
  /**
   * Fixed-size list in declaration order, created once on first call and then returned each time.
   */
  public static List getAll() {
    if (_all == null)
      _all = Arrays.asList(new PlayerAvailableState[] {notYetDiscovered, available, notAvailable});
    
    return _all;
  }
}
