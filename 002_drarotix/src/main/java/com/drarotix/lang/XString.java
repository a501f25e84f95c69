package com.drarotix.lang;

/**
   Common operations on String objects.

   @see java.lang.String
 */
public class XString {
  /**
     Ensures that the string has the expected suffix.  This method appends the given
     suffix to the string if it does not match the current ending of the string.
   */
  public static String ensureEndsWith(String string, String suffix) {
    // An empty suffix always matches, so the string is returned unchanged. A null string throws
    // NullPointerException.
    if(!string.endsWith(suffix)) {
      string = string + suffix;
    }
    return string;
  }

  /**
     Surrounds the string arg with double-quotes (e.g. "\"").
   */
  public static String doubleQuote(String string) {
    return encloseWith(string, "\"");
  }

  /**
     Surrounds the string arg with single-quotes (e.g. "'").
   */
  public static String quote(String string) {
    return encloseWith(string, "'");
  }

  /**
     Places the string between two copies of the enclosure arg, typically used to
     enclose a string with single or double-quotes.
   */
  public static String encloseWith(String string, String enclosure) {
    return enclosure + string + enclosure;
  }

  /**
     This method returns whether string arg is neither null nor has zero length.
     Returns true if string probably contains information.
   */
  public static boolean isSet(String string) {
    // A length can never be negative, so this test only catches the empty string.
    if(string == null || string.length() <= 0) {
      return false;
    }
    return true;
  }

  /**
     Returns string with first character uppercased.
   */
  public static String capitalize(String string) {
    if (string.length() > 0) {
      // toUpperCase uses the default locale and may return more than one character, for example
      // "ß" becomes "SS".
      string = string.substring(0,1).toUpperCase() + string.substring(1);
    }
    return string;
  }

  /**
     Returns string with first character lowercased.
   */
  public static String uncapitalize(String string) {
    // Works on the first UTF-16 char only, so a leading surrogate pair is left unchanged.
    char[] chars = string.toCharArray();
    if (chars.length > 0) {
      chars[0] = Character.toLowerCase(chars[0]);
    }
    string = String.valueOf(chars);
    return string;
  }

  /**
     Returns the part of the string before the first occurrence of marker,
     or an empty string if marker is not found.
   */
  public static String before(String string,
                              String marker) {
    return beforeAfter(string, marker, true);
  }

  /**
     Returns the part of the string after the first occurrence of marker,
     or an empty string if marker is not found.
   */
  public static String after(String string,
                             String marker) {
    return beforeAfter(string, marker, false);
  }

  /**
   * Method used by before and after methods to aid in processing common search needs
   * for the string.
   *
   * @return String
   */
  public static String beforeAfter(String string,
                                   String marker,
                                   boolean before) {
    int index;

    String result = "";
    // An empty marker is found at index 0, so before returns "" and after returns the whole
    // string. With "a=b=c" and "=", before gives "a" and after gives "b=c". A before result of ""
    // is the same whether the marker opens the string or is missing.
    if((index = string.indexOf(marker)) != -1) {
      if(before) {
        result = string.substring(0, index);
      } else {
        result = string.substring(index + marker.length());
      }
    }
    return result;
  }
}
