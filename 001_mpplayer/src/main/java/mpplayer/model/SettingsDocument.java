/*
 * Wraps an XML settings tree and exposes each setting as a typed getter and setter that read or
 * rewrite the text of a named child node. create builds a fresh tree with defaults plus one player
 * entry per ExternalPlayer, load wraps a tree read from a file, and save writes the current tree
 * out. Setters look their node up with get and so assume it exists, as it does after create.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;
import com.drarotix.xml.XmlNodes;

import java.io.File;
import java.util.Iterator;

import mpplayer.Command;
import mpplayer.ExternalPlayer;

import org.dom4j.Element;

/*
<settings>
	<autoCommandFocus>boolean</autoCommandFocus>
	<joystickEnabled>boolean</joystickEnabled>
	<joystickLeftCommand>Command</joystickLeftCommand>
	<joystickRightCommand>Command</joystickRightCommand>
	<joystickUpCommand>Command</joystickUpCommand>
	<joystickDownCommand>Command</joystickDownCommand>
	<joystickInterval>int</joystickInterval>
	<joystickSpeed>int</joystickSpeed>
	<player>
		<name>String</name>
	</player>
</settings>
*/
public class SettingsDocument
{
	/**
	 * These defaults are used only by create; a loaded file that lacks these elements gets no
	 * fallback from them.
	 */
	public static final int DEFAULT_JOYSTICK_SPEED = 3;
	public static final int DEFAULT_JOYSTICK_INTERVAL = 800;
	public static final String SETTINGS_FILE = "settings.xml";
	
	// static part
	public static SettingsDocument create()
	{
		XmlNode settings = new XmlNode("settings");
		settings.add("autoCommandFocus").setValue(String.valueOf(true));
		settings.add("joystickEnabled").setValue(String.valueOf(false));
		// The directions start mapped to marker navigation horizontally and track navigation
		// vertically, stored by command name so the getters can map them back with
		// Command.valueOf.
		settings.add("joystickLeftCommand").setValue(Command.backToLastMarker.getName());
		settings.add("joystickRightCommand").setValue(Command.nextMarker.getName());
		settings.add("joystickUpCommand").setValue(Command.previousTrack.getName());
		settings.add("joystickDownCommand").setValue(Command.nextTrack.getName());
		settings.add("joystickInterval").setValue(String.valueOf(DEFAULT_JOYSTICK_INTERVAL));
		settings.add("joystickSpeed").setValue(String.valueOf(DEFAULT_JOYSTICK_SPEED));
		
		SettingsDocument doc = new SettingsDocument(settings);
		
		// One player element is appended per known ExternalPlayer, holding only its name; the list
		// is raw, hence the cast.
		Iterator players = ExternalPlayer.getAll().iterator();
		while (players.hasNext())
		{	
			ExternalPlayer player = (ExternalPlayer)players.next();
			doc.addPlayer().setName(player.getName());
		}
		return doc;
	}
	
	public static SettingsDocument load(File file)
	{
		// The file's tree is wrapped as is, with no defaults merged in, so a setting missing from
		// the file stays missing here.
		return new SettingsDocument(new XmlNode(file));
	}

	/**
	 * This is the root settings node; every accessor reads and writes through it, and setDelegate
	 * swaps the whole tree at once.
	 */
	private XmlNode _delegate;
	
	public SettingsDocument(XmlNode delegate)
	{
		setDelegate(delegate);
	}
	

	
	public void save(File file)
	{
		getDelegate().save(file);
	}
	
	// players	
	public Player addPlayer()
	{
		return new Player().create(this);
	}
	
	public Players getPlayers()
	{
		// A new Players list with fresh Player wrappers is built on every call, so two calls give
		// distinct wrapper objects over the same player children.
		Players result = new Players();
		XmlNodes.Iterator players = getDelegate().getAll("player").iterator();
		while (players.hasNext())
		{
			XmlNode player = players.next();
			result.add(new Player(player));
		}
		return result; 
	}
	
	// xml
	public XmlNode getDelegate()
	{
		return _delegate;
	}
	
	public void setDelegate(XmlNode delegate)
	{
		_delegate = delegate;
	}

	// autoCommandFocus
	public boolean getAutoCommandFocus()
	{
		// Boolean.valueOf yields true only for the text true in any letter case; any other text,
		// or null, reads as false.
		return Boolean.valueOf(getDelegate().getValue("autoCommandFocus")).booleanValue();
	}
	
	public void setAutoCommandFocus(boolean autoCommandFocus)
	{
		getDelegate().get("autoCommandFocus").setValue(String.valueOf(autoCommandFocus));
	}
	
	/**
	 * The raw dom4j Element is handed out for callers that need the node itself; only the boolean
	 * and int settings have such accessors, the command settings do not.
	 */
	public Element getAutoCommandFocusElement()
	{
		return getDelegate().get("autoCommandFocus").asElement();
	}
	
	// joystickLeftCommand
	public Command getJoystickLeftCommand()
	{
		return Command.valueOf(getDelegate().getValue("joystickLeftCommand"));
	}
	
	public void setJoystickLeftCommand(Command command)
	{
		getDelegate().get("joystickLeftCommand").setValue(command.getName());
	}
	
	// joystickRightCommand
	public Command getJoystickRightCommand()
	{
		return Command.valueOf(getDelegate().getValue("joystickRightCommand"));
	}
	
	public void setJoystickRightCommand(Command command)
	{
		getDelegate().get("joystickRightCommand").setValue(command.getName());
	}	

	// joystickUpCommand
	public Command getJoystickUpCommand()
	{
		return Command.valueOf(getDelegate().getValue("joystickUpCommand"));
	}
	
	public void setJoystickUpCommand(Command command)
	{
		getDelegate().get("joystickUpCommand").setValue(command.getName());
	}

	// joystickDownCommand
	public Command getJoystickDownCommand()
	{
		return Command.valueOf(getDelegate().getValue("joystickDownCommand"));
	}
	
	public void setJoystickDownCommand(Command command)
	{
		getDelegate().get("joystickDownCommand").setValue(command.getName());
	}

	// joystickEnabled
	public boolean getJoystickEnabled()
	{
		return Boolean.valueOf(getDelegate().getValue("joystickEnabled")).booleanValue();
	}
	
	public void setJoystickEnabled(boolean joystickEnabled)
	{
		getDelegate().get("joystickEnabled").setValue(String.valueOf(joystickEnabled));
	}
	
	public Element getJoystickEnabledElement()
	{
		return getDelegate().get("joystickEnabled").asElement();
	}
	
	// joystickInterval
	public int getJoystickInterval()
	{
		// Integer.parseInt throws NumberFormatException if the stored text is null or not a
		// decimal integer, for example after a hand edit leaves it empty.
		return Integer.parseInt(getDelegate().getValue("joystickInterval"));
	}
	
	public void setJoystickInterval(int joystickInterval)
	{
		getDelegate().get("joystickInterval").setValue(String.valueOf(joystickInterval));
	}
	
	public Element getJoystickIntervalElement()
	{
		return getDelegate().get("joystickInterval").asElement();
	}	
	
	// joystickSpeed
	public int getJoystickSpeed()
	{
		return Integer.parseInt(getDelegate().getValue("joystickSpeed"));
	}
	
	public void setJoystickSpeed(int joystickSpeed)
	{
		getDelegate().get("joystickSpeed").setValue(String.valueOf(joystickSpeed));
	}
	
	public Element getJoystickSpeedElement()
	{
		return getDelegate().get("joystickSpeed").asElement();
	}	
	
	
}
