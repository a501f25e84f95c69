package com.drarotix.lang;

import java.util.Collection;

/**
   Tuple provides a small list of up to four items, based on Objects.
   Adding stops at the first null item after item0.

   @see Objects
 */
public class Tuple extends Objects {
  public Tuple() { super(); }

  public Tuple(Object item0) { this(item0, null); }

  public Tuple(Object item0, Object item1) { this(item0, item1, null); }

  public Tuple(Object item0, Object item1, Object item2) {
    this(item0, item1, item2, null);
  }

  /**
   * item0 is always added, even when null. After that, adding stops at the first null, so Tuple(a,
   * null, c) holds only a.
   */
  public Tuple(Object item0, Object item1, Object item2, Object item3) {
    this();
    add(item0);
    if(item1 != null) {
      add(item1);
      if(item2 != null) {
        add(item2);
        if(item3 != null) {
          add(item3);
        }
      }
    }
  }

  public Tuple(Collection c, boolean shallow) { super(c, shallow); }

  public Tuple(int initialCapacity) { super(initialCapacity); }

  public String toString(final String delim) {
    final StringBuffer s = new StringBuffer();
    forEach(new Objects.Method() {
	boolean first = true;
	public void run(Object item) {
	  // The delimiter goes only between items. Items a, b, c with "," give "a,b,c", and "", b
	  // give ",b".
	  if(!first) { s.append(delim); }
	  first = false;
	  s.append(item);
	}
      }
      );
    return s.toString();
  }

  public String toString() { return toString(" "); }
}
