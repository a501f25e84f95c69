package com.drarotix.lang;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
   Common descendence operations on Throwable objects.

   @see java.lang.Throwable
 */
public class XThrowable {
  /**
     Returns the Throwable in the cause chain of source whose class is either
     same as or can be assigned to the given throwableClass argument.

     Returns null if no such Throwable Object was found.
   */
  public static Throwable findThrowable(Throwable source,
                                        Class throwableClass) {
    Throwable result = null;

    while (result == null &&
           source != null) {

      // isAssignableFrom also matches subclasses. The loop ends at the first match or at the end
      // of the cause chain.
      if (throwableClass.isAssignableFrom(source.getClass())) {
        result = source;
      } else {
        source = source.getCause();
      }
    }

    return result;
  }

  /**
     String representation of the stack trace for the given throwable.
   */
  public static String getStackTrace(Throwable throwable) {
    StringWriter trace = new StringWriter();
    throwable.printStackTrace(new PrintWriter(trace));

    return trace.toString();
  }

  /**
     Returns root cause of a given throwable.
   */
  public static Throwable findRootCause(Throwable throwable) {
    // A throwable without a cause is its own root and is returned unchanged. A null argument
    // throws NullPointerException.
    Throwable marker = throwable.getCause();

    while (marker != null) {
      throwable = marker;
      marker = throwable.getCause();
    }

    return throwable;
  }
}
