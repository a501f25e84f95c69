/*
 * Wraps one XML node through a Delegate holder, and the value property reads and writes that
 * node's own content through the "." path. Equality and hash code come from the wrapped node, so
 * two wrappers around the same node are equal.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;

import mpplayer.lang.StringElementProperty;

public class RecentPlayList {
  public RecentPlayList() { this(null); }
  
  public RecentPlayList(XmlNode aDelegate) {
    delegate.set(aDelegate);
  }
  
  public final Delegate delegate = new Delegate();
  
  public final StringElementProperty value = new StringElementProperty(".", delegate);
  
  /**
   * Detaches the wrapped node from its document; a node must be set first.
   */
  public void remove() {
    delegate.get().remove();
  }
  
  public boolean equals(Object obj) {
    if (obj instanceof RecentPlayList && ((RecentPlayList) obj).delegate.get().equals(delegate.get()))
      return true;
    return false;
  }
  
  public int hashCode() {   
    return delegate.get().hashCode();
  }
  
  /**
   * Rebinds this wrapper to another node and returns it, which allows construction and binding in
   * one expression.
   */
  public RecentPlayList create(XmlNode aDelegate) {
    delegate.set(aDelegate);
    return this;
  }
}
