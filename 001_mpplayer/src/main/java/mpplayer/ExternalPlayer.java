package mpplayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mpplayer.resource.Resource;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

/**
 * Type-safe enumeration of external players. Each value maps to a name, a title, an id string and
 * an implementing class.
 */
abstract public class ExternalPlayer
{
   /** 
    * Windows Media Player.
    */
   static public class Wmp extends ExternalPlayer
   { protected Wmp()
      {
      }

      public String getName()
      { return "wmp";
      }
   }
   /** 
    * Windows Media Player.
    */
   static public final Wmp wmp = new Wmp();

   /** 
    * Real One.
    */
   static public class RealOne extends ExternalPlayer
   { protected RealOne()
      {
      }

      public String getName()
      { return "realOne";
      }
   }
   /** 
    * Real One.
    */
   static public final RealOne realOne = new RealOne();

   /**
    * Both are built lazily on first use and then reused.
    */
   private static Map _name2ItemMap;
   private static List _all;            
   private Image _image;
   private static Image _imageDiscover;

   protected ExternalPlayer()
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
   static public ExternalPlayer valueOf(String name, ExternalPlayer defaultValue)
   { Map map = getName2ItemMap();
      ExternalPlayer item;

      if (map.containsKey(name))
         item = (ExternalPlayer)map.get(name);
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
   static public ExternalPlayer valueOf(String name)
   { ExternalPlayer item = valueOf(name, null);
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
         Iterator all = getAll().iterator();
         
         while (all.hasNext())
         { ExternalPlayer item = (ExternalPlayer)all.next();
            map.put(item.getName(), item);
         }
         _name2ItemMap = map;
      }
      return _name2ItemMap;
   }

   public boolean isWmp()
   { return equals(wmp);
   }

   public boolean isRealOne()
   { return equals(realOne);
   }

   /**
    * Get a list of all enumerated values.
    * @return list The list to be initialized and returned
    */
   static public List getAll()
   { if (_all == null)
      { _all = Arrays.asList(new ExternalPlayer[]
         { wmp, realOne
         });
      }
      return _all;
   }

   /**
    * The else branch is reached only by a value with no branch here. A new value needs a branch in
    * getProgId, getTitle and getPlayerClass.
    */
   public String getProgId()
   { String s;
   
      if (isWmp())
         s = "WMPlayer.OCX";
      else if (isRealOne())
         s = "rmocx.RealPlayer G2 Control.1";
      else
         throw new MpplayerException(new StringBuffer("no prog ids defined for external player: ")
            .append(getName()).toString());
      return s;
   }

   public String getTitle()
   { String s;
   
      if (isWmp())
         s = "Windows Media Player";
      else if (isRealOne())
         s = "RealOne Player";
      else
         throw new MpplayerException(new StringBuffer("no title defined for external player: ")
            .append(getName()).toString());
      return s;
   }

   public Class getPlayerClass()
   { Class c;
   
      if (isWmp())
         c = mpplayer.win32.wmp.Wmp.class;
      else if (isRealOne())
         c = mpplayer.win32.realone.RealOne.class;
      else
         throw new MpplayerException(new StringBuffer("no player class defined for external player: ")
            .append(getName()).toString());
      return c;
   }

   /**
    * The player class needs a public constructor taking (Composite, int, String) and must
    * implement IPlayer. The style is boxed to fill the int parameter. Any failure, including one
    * thrown by the constructor, is wrapped in MpplayerException.
    */
   public IPlayer create(Composite parent, int style)
   {
      try
      { Class playerClass = getPlayerClass();
      
         return (IPlayer)playerClass.getConstructor(new Class[]
            { Composite.class, Integer.TYPE, String.class
            }).newInstance(parent, new Integer(style), getProgId());
      }
      catch (Exception e)
      { throw new MpplayerException(e);
      }
   }

   /**
    * No null check is made, unlike Command.getImage, so a resource named like the player is
    * expected to exist. The image is created once and cached per player.
    */
   public Image getImage()
   { if (_image == null)
         _image = Resource.valueOf(getName()).createImage();
      return _image;
   }

   /**
    * One discover image shared by all players, created on first call.
    */
   public static Image getImageDiscover()
   { if (_imageDiscover == null)
         _imageDiscover = Resource.playerDiscover.createImage();
      return _imageDiscover;
   }
}
