package com.drarotix.io;

import java.io.File;

public class FileProperty
{
    /**
     * This is a hook for get(). It returns null here, so a plain instance stays unset until set()
     * is called.
     */
    public File acquire()
    {
        return null;
    } // end method

    /**
     * The value is filled lazily from acquire() on first read. While acquire() returns null, it is
     * retried on every call.
     */
    public File get()
    {
        if( _value == null )
        {
            set( acquire() );
        }  // end if

        return _value;
    } // end method

    public void set(File value)
    {
        _value = value;
    } // end method

    public void unset()
    {
        set( null );
    } // end method

    public FileProperty(String name)
    {
        this( name, null );
    } // end ctor

    public FileProperty(String name, File value)
    {
        setName( name );

        if( value != null )
        {
            set( value );
        }  // end if
    } // end ctor

    public String getName()
    {
        return _name;
    } // end method

    protected void setName(String name)
    {
        _name = name;
    } // end method

    public boolean isAcquired()
    {
        // checks the field directly, as get() would call 'acquire'
        if( _value != null ) return true;

        return false;
    } // end method

    /**
     * Unlike isAcquired(), this goes through get() and so may call acquire().
     */
    public boolean isSet()
    {
        if( get() != null ) return true;

        return false;
    } // end method

    public static final Class VALUE_CLASS = File.class;
    private String _name;
    private File _value;
}
