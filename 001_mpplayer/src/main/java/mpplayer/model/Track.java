/*
 * Wraps one XML track node, exposing its file and title text through properties built on the
 * shared delegate holder; equality and hashing follow the wrapped node.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;

import mpplayer.lang.StringElementProperty;

public class Track
{
	public final Delegate delegate = new Delegate();
	public final StringElementProperty file = new StringElementProperty("file", delegate);
	public final StringElementProperty title = new StringElementProperty("title", delegate);
	
	public Track()
	{
		this(null);
	}
	
	public Track(XmlNode aDelegate)
	{
		delegate.set(aDelegate);
	}
	
	public void remove()
	{
		delegate.get().remove();
	}
	
    public boolean equals(Object obj)
    {
        if (obj instanceof Track && ((Track) obj).delegate.get().equals(delegate.get()))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return delegate.get().hashCode();
    }
	
	/**
	 * The holder is pointed at the new node before the title and file children are created, since
	 * both properties act through that holder; returns this for chaining.
	 */
	public Track create(XmlNode aDelegate)
	{
		delegate.set(aDelegate);
		title.create();
		file.create();
		return this;
	}
}
