/*
 * A fixed set of named player commands, each a singleton subclass, that also binds every command
 * to a toolbar item, a key and a tooltip. Name lookup goes through a lazily built map over getAll.
 * Selecting a tool item calls invoke, which runs updateToolUI. That looks up the shared listener's
 * onUpdateToolUI method for the command so it can enable or disable it, then calls the listener's
 * onTool or onToolDropDown method by reflection. setListener must come before tools act, and
 * setTool then setKey must come before setInfo for the tooltip to appear with its key.
 */
package mpplayer;

import com.drarotix.lang.XString;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mpplayer.resource.Resource;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.ToolItem;

abstract public class Command
{
   /** 
    * Jumps to marker.
    */
   static public class JumpToMarker extends Command
   { protected JumpToMarker()
      {
      }

      public String getName()
      { return "jumpToMarker";
      }
   }
   /** 
    * Jumps to marker.
    */
   static public final JumpToMarker jumpToMarker = new JumpToMarker();

   /** 
    * Adds new marker.
    */
   static public class AddMarker extends Command
   { protected AddMarker()
      {
      }

      public String getName()
      { return "addMarker";
      }
   }
   /** 
    * Adds new marker.
    */
   static public final AddMarker addMarker = new AddMarker();

   /** 
    * Removes marker.
    */
   static public class RemoveMarker extends Command
   { protected RemoveMarker()
      {
      }

      public String getName()
      { return "removeMarker";
      }
   }
   /** 
    * Removes marker.
    */
   static public final RemoveMarker removeMarker = new RemoveMarker();

   /** 
    * Removes all markers.
    */
   static public class RemoveAllMarkers extends Command
   { protected RemoveAllMarkers()
      {
      }

      public String getName()
      { return "removeAllMarkers";
      }
   }
   /** 
    * Removes all markers.
    */
   static public final RemoveAllMarkers removeAllMarkers = new RemoveAllMarkers();

   /** 
    * Plays.
    */
   static public class Play extends Command
   { protected Play()
      {
      }

      public String getName()
      { return "play";
      }
   }
   /** 
    * Plays.
    */
   static public final Play play = new Play();

   /** 
    * Stops.
    */
   static public class Stop extends Command
   { protected Stop()
      {
      }

      public String getName()
      { return "stop";
      }
   }
   /** 
    * Stops.
    */
   static public final Stop stop = new Stop();

   /** 
    * Back.
    */
   static public class Back extends Command
   { protected Back()
      {
      }

      public String getName()
      { return "back";
      }
   }
   /** 
    * Back.
    */
   static public final Back back = new Back();

   /** 
    * Forward.
    */
   static public class Forward extends Command
   { protected Forward()
      {
      }

      public String getName()
      { return "forward";
      }
   }
   /** 
    * Forward.
    */
   static public final Forward forward = new Forward();

   /** 
    * Home.
    */
   static public class Home extends Command
   { protected Home()
      {
      }

      public String getName()
      { return "home";
      }
   }
   /** 
    * Home.
    */
   static public final Home home = new Home();

   /** 
    * Previous track.
    */
   static public class PreviousTrack extends Command
   { protected PreviousTrack()
      {
      }

      public String getName()
      { return "previousTrack";
      }
   }
   /** 
    * Previous track.
    */
   static public final PreviousTrack previousTrack = new PreviousTrack();

   /** 
    * Next track.
    */
   static public class NextTrack extends Command
   { protected NextTrack()
      {
      }

      public String getName()
      { return "nextTrack";
      }
   }
   /** 
    * Next track.
    */
   static public final NextTrack nextTrack = new NextTrack();

   /** 
    * Back to the last marker.
    */
   static public class BackToLastMarker extends Command
   { protected BackToLastMarker()
      {
      }

      public String getName()
      { return "backToLastMarker";
      }
   }
   /** 
    * Back to the last marker.
    */
   static public final BackToLastMarker backToLastMarker = new BackToLastMarker();

   /** 
    * Previous marker.
    */
   static public class PreviousMarker extends Command
   { protected PreviousMarker()
      {
      }

      public String getName()
      { return "previousMarker";
      }
   }
   /** 
    * Previous marker.
    */
   static public final PreviousMarker previousMarker = new PreviousMarker();

   /** 
    * Next marker.
    */
   static public class NextMarker extends Command
   { protected NextMarker()
      {
      }

      public String getName()
      { return "nextMarker";
      }
   }
   /** 
    * Next marker.
    */
   static public final NextMarker nextMarker = new NextMarker();

   /** 
    * Open a play list.
    */
   static public class PlayListOpen extends Command
   { protected PlayListOpen()
      {
      }

      public String getName()
      { return "playListOpen";
      }
   }
   /** 
    * Open a play list.
    */
   static public final PlayListOpen playListOpen = new PlayListOpen();

   /** 
    * Save as a play list.
    */
   static public class PlayListSaveAs extends Command
   { protected PlayListSaveAs()
      {
      }

      public String getName()
      { return "playListSaveAs";
      }
   }
   /** 
    * Save as a play list.
    */
   static public final PlayListSaveAs playListSaveAs = new PlayListSaveAs();

   /** 
    * Add tracks.
    */
   static public class PlayListAddTracks extends Command
   { protected PlayListAddTracks()
      {
      }

      public String getName()
      { return "playListAddTracks";
      }
   }
   /** 
    * Add tracks.
    */
   static public final PlayListAddTracks playListAddTracks = new PlayListAddTracks();

   /** 
    * Remove tracks.
    */
   static public class PlayListRemoveTracks extends Command
   { protected PlayListRemoveTracks()
      {
      }

      public String getName()
      { return "playListRemoveTracks";
      }
   }
   /** 
    * Remove tracks.
    */
   static public final PlayListRemoveTracks playListRemoveTracks = new PlayListRemoveTracks();

   /** 
    * Remove all tracks.
    */
   static public class PlayListRemoveAllTracks extends Command
   { protected PlayListRemoveAllTracks()
      {
      }

      public String getName()
      { return "playListRemoveAllTracks";
      }
   }
   /** 
    * Remove all tracks.
    */
   static public final PlayListRemoveAllTracks playListRemoveAllTracks = new PlayListRemoveAllTracks();

   /** 
    * Quit.
    */
   static public class Quit extends Command
   { protected Quit()
      {
      }

      public String getName()
      { return "quit";
      }
   }
   /** 
    * Quit.
    */
   static public final Quit quit = new Quit();

   /** 
    * Choose a player.
    */
   static public class ChoosePlayer extends Command
   { protected ChoosePlayer()
      {
      }

      public String getName()
      { return "choosePlayer";
      }
   }
   /** 
    * Choose a player.
    */
   static public final ChoosePlayer choosePlayer = new ChoosePlayer();

   /** 
    * Auto command focus.
    */
   static public class AutoCommandFocus extends Command
   { protected AutoCommandFocus()
      {
      }

      public String getName()
      { return "autoCommandFocus";
      }
   }
   /** 
    * Auto command focus.
    */
   static public final AutoCommandFocus autoCommandFocus = new AutoCommandFocus();

   /** 
    * Joystick settings.
    */
   static public class JoystickSettings extends Command
   { protected JoystickSettings()
      {
      }

      public String getName()
      { return "joystickSettings";
      }
   }
   /** 
    * Joystick settings.
    */
   static public final JoystickSettings joystickSettings = new JoystickSettings();

   /** 
    * About.
    */
   static public class About extends Command
   { protected About()
      {
      }

      public String getName()
      { return "about";
      }
   }
   /** 
    * About.
    */
   static public final About about = new About();

   /**
    * Built on first use by getName2ItemMap from getAll, keyed by getName.
    */
   private static Map _name2ItemMap;
   /**
    * Fixed-order list of all 24 commands, built on the first getAll call; the commands table and
    * updateAllToolsUI follow this order.
    */
   private static List _all;            
   /**
    * Toolbar item set by setTool; while null, hasTool is false and both tooltip and UI updates are
    * skipped.
    */
   private ToolItem _tool;
   /**
    * One receiver shared by all commands; its public methods, named after each command, are found
    * by reflection.
    */
   private static Object _listener;

   //fields
   private Character _key;
   private String _info;
   /**
    * Loaded from the resource of the same name; it stays null when no such resource exists, so
    * getImage looks again on each call.
    */
   private Image _image;
   /**
    * Alternate image, loaded only for play, from the pause resource.
    */
   private Image _image2;

   protected Command()
   {
   }

   /**
    * Get the name of the enumerated value.
    */
   public String toString()
   { return getName();
   }

   /**
    * Get the name of the enumerated value.
    */
   abstract public String getName();

   /**
    * Convert a name to an enumerated value.
    * @param name The name of the value to be converted.
    * @param defaultValue The value to be returned if the name is not in the enumeration.
    * @return item The enumerated value or defaultValue if not found.
    */
   static public Command valueOf(String name, Command defaultValue)
   { Map map = getName2ItemMap();
      Command item;

      // An unknown name, or null, yields defaultValue; a HashMap accepts a null key without
      // throwing.
      if (map.containsKey(name))
         item = (Command)map.get(name);
      else
         item = defaultValue;
      return item;
   }

   /**
    * Convert a name to an enumerated value.
    * @param name The name of the value to be converted.
    * @return item The enumerated value.
    * @throws IllegalArgumentException if name does not map to a value.
    */
   static public Command valueOf(String name)
   { Command item = valueOf(name, null);
      // The one-argument form passes null as the default, so null here means the name was not
      // found.
      if (item == null)
         throw new IllegalArgumentException(new StringBuffer("name not in enumeration: ")
            .append(name).toString());
      return item;
   }

   /**
    * Prevent cloning of the enumeration.
    * @throws CloneNotSupportedException This operation is not supported.
    */
   protected final Object clone() throws CloneNotSupportedException
   { throw new CloneNotSupportedException();
   }

   /**
    * Get a map from each name to a corresponding enumerated value.
    * @return map The map to be initialized and returned
    */
   static protected Map getName2ItemMap()
   { if (_name2ItemMap == null)
      { Map map = new HashMap();
         // Each command is stored under its own name; if two names matched, the later command in
         // getAll would replace the earlier.
         Iterator all = getAll().iterator();
         
         while (all.hasNext())
         { Command item = (Command)all.next();
            map.put(item.getName(), item);
         }
         // The field is assigned only after the map is fully filled.
         _name2ItemMap = map;
      }
      return _name2ItemMap;
   }

   /**
    * equals is not overridden in Command or its subclasses, so these tests compare identity
    * against the singleton instances.
    */
   public boolean isJumpToMarker()
   { return equals(jumpToMarker);
   }

   public boolean isAddMarker()
   { return equals(addMarker);
   }

   public boolean isRemoveMarker()
   { return equals(removeMarker);
   }

   public boolean isRemoveAllMarkers()
   { return equals(removeAllMarkers);
   }

   public boolean isPlay()
   { return equals(play);
   }

   public boolean isStop()
   { return equals(stop);
   }

   public boolean isBack()
   { return equals(back);
   }

   public boolean isForward()
   { return equals(forward);
   }

   public boolean isHome()
   { return equals(home);
   }

   public boolean isPreviousTrack()
   { return equals(previousTrack);
   }

   public boolean isNextTrack()
   { return equals(nextTrack);
   }

   public boolean isBackToLastMarker()
   { return equals(backToLastMarker);
   }

   public boolean isPreviousMarker()
   { return equals(previousMarker);
   }

   public boolean isNextMarker()
   { return equals(nextMarker);
   }

   public boolean isPlayListOpen()
   { return equals(playListOpen);
   }

   public boolean isPlayListSaveAs()
   { return equals(playListSaveAs);
   }

   public boolean isPlayListAddTracks()
   { return equals(playListAddTracks);
   }

   public boolean isPlayListRemoveTracks()
   { return equals(playListRemoveTracks);
   }

   public boolean isPlayListRemoveAllTracks()
   { return equals(playListRemoveAllTracks);
   }

   public boolean isQuit()
   { return equals(quit);
   }

   public boolean isChoosePlayer()
   { return equals(choosePlayer);
   }

   public boolean isAutoCommandFocus()
   { return equals(autoCommandFocus);
   }

   public boolean isJoystickSettings()
   { return equals(joystickSettings);
   }

   public boolean isAbout()
   { return equals(about);
   }

   /**
    * Get a list of all enumerated values.
    * @return list The list to be initialized and returned
    */
   static public List getAll()
   { if (_all == null)
      { _all = Arrays.asList(new Command[]
         { jumpToMarker, addMarker, removeMarker, removeAllMarkers, play, stop, back, forward, home, previousTrack, nextTrack, backToLastMarker, previousMarker, nextMarker, playListOpen, playListSaveAs, playListAddTracks, playListRemoveTracks, playListRemoveAllTracks, quit, choosePlayer, autoCommandFocus, joystickSettings, about
         });
      }
      // Arrays.asList returns a fixed-size list, so callers cannot add or remove commands.
      return _all;
   }

   public ToolItem getTool()
   { return _tool;
   }

   /**
    * Wires the item's selection to invoke, with dropDown true when the event detail is SWT.ARROW,
    * the arrow part of a drop-down tool item. It also sets the item image, which is null when no
    * resource matches the name.
    */
   public void setTool(ToolItem tool)
   { tool.addSelectionListener(new SelectionListener()
      { public void widgetSelected(SelectionEvent e)
         { invoke(e.detail == SWT.ARROW);
         }
         public void widgetDefaultSelected(SelectionEvent e)
         {
         }
      });
      tool.setImage(getImage());
      _tool = tool;
   }

   /**
    * The listener must declare a public no-argument method with exactly this name, because
    * getMethod finds only public methods.
    */
   public String getHandlerName()
   { return new StringBuffer("onTool").append(XString.capitalize(getName())).toString();
   }

   /**
    * Looked up instead of the plain handler when invoke gets dropDown true; it must also be public
    * and take no arguments.
    */
   public String getDropDownHandlerName()
   { return new StringBuffer("onToolDropDown").append(XString.capitalize(getName())).toString();
   }

   /**
    * The matching listener method must be public and take exactly one UpdateCmdUi parameter.
    */
   public String getUpdateUIHandlerName()
   { return new StringBuffer("onUpdateToolUI").append(XString.capitalize(getName())).toString();
   }

   /**
    * Returns the UI state object only when the command has a tool and the listener's update
    * handler ran without throwing; otherwise it returns null, which invoke treats as enabled.
    */
   public UpdateCmdUi updateToolUI()
   { UpdateCmdUi result = null;

      if (hasTool())
         try
         { UpdateCmdUi cmdUI = new ToolUpdateCommandUI(getTool());
            // With a tool attached but no listener set, l is null. The resulting exception is
            // rethrown as MpplayerException, so the listener must be set before tools are updated.
            Object l = getListener();
            Method handler = null;

            // the listener may not provide an update handler for this command
            try
            { handler = l.getClass().getMethod(getUpdateUIHandlerName(), new Class[]
               { UpdateCmdUi.class
               });
            }
            catch (Exception e)
            {
            }
            // An exception from the update handler is swallowed and leaves result null, so the
            // command then stays enabled.
            if (handler != null)
               try
               { handler.invoke(l, new UpdateCmdUi[]
                  { cmdUI
                  });
                  result = cmdUI;
               }
               catch (Exception e)
               {
               }
         }
         catch (Exception e)
         { throw new MpplayerException(e);
         }
      return result;
   }

   /**
    * Refreshes the tool state of every command; commands without a tool are skipped inside
    * updateToolUI.
    */
   public static void updateAllToolsUI()
   { Iterator all = getAll().iterator();

      while (all.hasNext())
         ((Command)all.next()).updateToolUI();
   }

   /**
    * Does nothing when no listener is set. A missing action handler is ignored, but an exception
    * thrown by the handler is rethrown as MpplayerException.
    */
   public void invoke(boolean dropDown)
   { if (hasListener())
         try
         { boolean doIt = true;
            UpdateCmdUi cmdUI = updateToolUI();

            // The update handler can veto the action: if onUpdateToolUI for stop disables the
            // command, the stop action handler is not called.
            if (cmdUI != null)
               doIt = cmdUI.getEnabled();
            if (doIt)
            { Object l = getListener();
               Method handler = null;

               try
               { handler = l.getClass().getMethod(dropDown ? getDropDownHandlerName() : getHandlerName(), null);
               }
               catch (Exception e)
               {
               }
               // Null parameter types and null arguments mean a method with no arguments.
               if (handler != null)
                  handler.invoke(l, null);
            }
         }
         catch (Exception e)
         { throw new MpplayerException(e);
         }
   }

   public static Object getListener()
   { return _listener;
   }

   public static boolean hasListener()
   { if (getListener() != null)
         return true;
      else
         return false;
   }

   /**
    * Replaces the receiver for every command at once.
    */
   public static void setListener(Object listener)
   { _listener = listener;
   }

   public static void unsetListener()
   { setListener(null);
   }

   //properties
   public String getInfo()
   { return _info;
   }

   /**
    * An unset key prints a warning once and is then stored as '\0', so later calls return '\0'
    * silently and hasKey reports false.
    */
   public char getKey()
   { if (_key == null)
      { System.err.println("warning. key has not been set");
         _key = new Character('\0');
      }
      return _key.charValue();
   }

   /**
    * The tooltip is set only when a tool is already attached, and it reads getKey; key 'p' with
    * info "Play" gives "Play (p)", and a null info shows as "null".
    */
   public void setInfo(String info)
   { _info = info;
      if (hasTool())
         getTool().setToolTipText(new StringBuffer(String.valueOf(info))
            .append(" (")
            .append(getKey())
            .append(")")
            .toString());
   }

   public boolean hasTool()
   { if (getTool() != null)
         return true;
      else
         return false;
   }

   public void setKey(char key)
   { _key = new Character(key);
   }
   
   /**
    * The key is set first, so the tooltip built by setInfo shows the new key.
    */
   public void setKeyInfo(char key, String info)
   { setKey(key);
      setInfo(info);
   }

   public Image getImage()
   { if (_image == null)
      { Resource res = Resource.valueOf(getName(), null);
         // Resource.valueOf with a null default returns null for a name without a resource, and
         // nothing is cached then.
         if (res != null)
            _image = res.createImage();
      }
      return _image;
   }

   /**
    * Only play has a second image; every other command returns null.
    */
   public Image getImage2()
   { if (_image2 == null && isPlay())
         _image2 = Resource.pause.createImage();
      return _image2;
   }

   /**
    * A char compares as unsigned, so any key other than '\0' counts; on an unset key this also
    * triggers the warning in getKey.
    */
   public boolean hasKey()
   { if (getKey() > '\0')
         return true;
      else
         return false;
   }
}
