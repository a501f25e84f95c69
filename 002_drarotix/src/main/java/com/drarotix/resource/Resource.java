package com.drarotix.resource;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.MissingResourceException;

public abstract class Resource {
  protected Resource() {}

  public abstract String getPath();

  public abstract String getName();

  /**
     Returns the underlying file described by this object, or null
     if there is none.  This implementation returns null.
   */
  public File getFile() { return null; }

  /**
     Returns an InputStream for this resource, or throws a
     MissingResourceException if none can be found.
   */
  public InputStream get() {
    InputStream is = get(null);

    if(is == null) {
      String message = "missing resource: " + getPath();
      // This class names the exception's className; the key is empty.
      throw new MissingResourceException(message, Resource.class.getName(), "");
    }

    return is;
  }

  /**
     Returns an InputStream to the resource.  If the named resource
     cannot be located, defaultIS (a default InputStream) is returned.  If the
     named resource cannot be located and the defaultIS is null, a null
     will be returned.
   */
  public InputStream get(InputStream defaultIS) {
    InputStream is = null;

    URL resource = resolve();
    if(resource != null) {
      // The caller owns the opened stream and must close it.
      try {
        is = resource.openStream();
      }
      catch(java.lang.Exception exception) {
	// An open failure is wrapped and thrown, so defaultIS is used only when resolve() returns
	// null.
	throw new RuntimeException(exception);
      }
    }

    if(is == null) {
      is = defaultIS;
    }

    return is;
  }

  /**
     Returns the resource URL represented by this object.
   */
  public abstract URL resolve();
}
