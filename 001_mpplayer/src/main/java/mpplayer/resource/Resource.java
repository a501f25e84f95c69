/*
 * Enumerates the plugin's icon images as constants, one nested subclass per icon, each giving a
 * lookup name and a bundle-relative path. getAll gathers the constants into one cached list, and
 * getName2ItemMap turns that list into a cached name-to-constant map that both valueOf methods
 * read. As a result, a constant left out of the getAll array cannot be found by name. resolve and
 * getFile turn a constant's path into a usable location through the plugin's bundle, so they
 * depend on MpplayerPlugin.getDefault returning the plugin.
 */
package mpplayer.resource;

import com.drarotix.eclipse.ui.resource.UiResource;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mpplayer.MpplayerPlugin;

import org.eclipse.core.runtime.Platform;

public abstract class Resource extends UiResource {
    protected Resource() {
    }

    /**
     * Returns the name, so a constant prints as its lookup key and can be passed back through
     * valueOf.
     */
    public String toString() {
        return getName();
    }

    public abstract String getName();

    /**
     * Returns the resource whose getName equals name. Otherwise it returns defaultValue, which also
     * happens for a null name, since every key is a non-null literal.
     */
    public static Resource valueOf(final String name,
                                   final Resource defaultValue) {
        final Map name2ItemMap = getName2ItemMap();
        final Resource item;
        // containsKey is tested rather than checking get for null, so the default is used only for
        // names missing from the map.
        if (name2ItemMap.containsKey(name)) {
            item = (Resource)name2ItemMap.get(name);
        } else {
            item = defaultValue;
        }
        return item;
    }

    /**
     * Strict variant: no map value is null, so null here means the name is unknown. For example,
     * valueOf("rewind") throws IllegalArgumentException with the message name not in enumeration:
     * rewind.
     */
    public static Resource valueOf(final String name) {
        Resource ret = valueOf(name, null);
        if (ret == null) {
            throw new IllegalArgumentException("name not in enumeration: " //$NON-NLS-1$
                + name);
        } else {
            return ret;
        }
    }

    /**
     * Copying is refused by throwing, and because the method is final no subclass can allow it, so
     * clone never makes a second object beside a constant.
     */
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Cache from name to constant, left null until the first lookup fills it.
     */
    private static Map _name2ItemMap;

    /**
     * Built once from getAll and keyed by getName; later calls return the same map. If two
     * constants shared a name, the later one in getAll would win, but every name here is distinct.
     */
    protected static Map getName2ItemMap() {
        if (_name2ItemMap == null) {
            Map m = new HashMap();
            for (Iterator it = Resource.getAll().iterator(); it.hasNext();) {
                Resource item = (Resource)it.next();
                m.put(item.getName(), item);
            }
            _name2ItemMap = m;
        }
        return _name2ItemMap;
    }
    /**
     * Each nested class follows one pattern: getName returns the key, and getPath returns icons/
     * followed by that key and .gif. Adding an icon takes a subclass like this, a constant after
     * it, an entry in the getAll array and, if wanted, an isX test.
     */
    public static class AddMarker extends Resource {
        protected AddMarker() {
        }

        public String getName() {
            return "addMarker"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/addMarker.gif"; //$NON-NLS-1$
        }
    }

    /**
     * Constants are created as the class initializes, in declaration order; getAll lists these
     * same objects.
     */
    public static final AddMarker addMarker = new AddMarker();
    public static class Back extends Resource {
        protected Back() {
        }

        public String getName() {
            return "back"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/back.gif"; //$NON-NLS-1$
        }
    }

    public static final Back back = new Back();
    public static class BackToLastMarker extends Resource {
        protected BackToLastMarker() {
        }

        public String getName() {
            return "backToLastMarker"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/backToLastMarker.gif"; //$NON-NLS-1$
        }
    }

    public static final BackToLastMarker backToLastMarker =
        new BackToLastMarker();
    public static class Forward extends Resource {
        protected Forward() {
        }

        /**
         * Keys are compared as case-sensitive strings in the map, so valueOf("Forward") does not
         * find this constant.
         */
        public String getName() {
            return "forward"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/forward.gif"; //$NON-NLS-1$
        }
    }

    public static final Forward forward = new Forward();
    public static class Home extends Resource {
        protected Home() {
        }

        public String getName() {
            return "home"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/home.gif"; //$NON-NLS-1$
        }
    }

    public static final Home home = new Home();
    public static class Main extends Resource {
        protected Main() {
        }

        public String getName() {
            return "main"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/main.gif"; //$NON-NLS-1$
        }
    }

    public static final Main main = new Main();
    public static class NextMarker extends Resource {
        protected NextMarker() {
        }

        public String getName() {
            return "nextMarker"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/nextMarker.gif"; //$NON-NLS-1$
        }
    }

    public static final NextMarker nextMarker = new NextMarker();
    public static class NextTrack extends Resource {
        protected NextTrack() {
        }

        public String getName() {
            return "nextTrack"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/nextTrack.gif"; //$NON-NLS-1$
        }
    }

    public static final NextTrack nextTrack = new NextTrack();
    public static class Pause extends Resource {
        protected Pause() {
        }

        public String getName() {
            return "pause"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/pause.gif"; //$NON-NLS-1$
        }
    }

    public static final Pause pause = new Pause();
    public static class Play extends Resource {
        protected Play() {
        }

        public String getName() {
            return "play"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/play.gif"; //$NON-NLS-1$
        }
    }

    public static final Play play = new Play();
    public static class PlayerDiscover extends Resource {
        protected PlayerDiscover() {
        }

        public String getName() {
            return "playerDiscover"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/playerDiscover.gif"; //$NON-NLS-1$
        }
    }

    public static final PlayerDiscover playerDiscover = new PlayerDiscover();
    public static class PlayListAddTracks extends Resource {
        protected PlayListAddTracks() {
        }

        public String getName() {
            return "playListAddTracks"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/playListAddTracks.gif"; //$NON-NLS-1$
        }
    }

    public static final PlayListAddTracks playListAddTracks =
        new PlayListAddTracks();
    public static class PlayListOpen extends Resource {
        protected PlayListOpen() {
        }

        public String getName() {
            return "playListOpen"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/playListOpen.gif"; //$NON-NLS-1$
        }
    }

    public static final PlayListOpen playListOpen = new PlayListOpen();
    public static class PlayListRemoveAllTracks extends Resource {
        protected PlayListRemoveAllTracks() {
        }

        public String getName() {
            return "playListRemoveAllTracks"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/playListRemoveAllTracks.gif"; //$NON-NLS-1$
        }
    }

    public static final PlayListRemoveAllTracks playListRemoveAllTracks =
        new PlayListRemoveAllTracks();
    public static class PlayListRemoveTracks extends Resource {
        protected PlayListRemoveTracks() {
        }

        public String getName() {
            return "playListRemoveTracks"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/playListRemoveTracks.gif"; //$NON-NLS-1$
        }
    }

    public static final PlayListRemoveTracks playListRemoveTracks =
        new PlayListRemoveTracks();
    public static class PlayListSaveAs extends Resource {
        protected PlayListSaveAs() {
        }

        public String getName() {
            return "playListSaveAs"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/playListSaveAs.gif"; //$NON-NLS-1$
        }
    }

    public static final PlayListSaveAs playListSaveAs = new PlayListSaveAs();
    public static class PreviousMarker extends Resource {
        protected PreviousMarker() {
        }

        public String getName() {
            return "previousMarker"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/previousMarker.gif"; //$NON-NLS-1$
        }
    }

    public static final PreviousMarker previousMarker = new PreviousMarker();
    public static class PreviousTrack extends Resource {
        protected PreviousTrack() {
        }

        public String getName() {
            return "previousTrack"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/previousTrack.gif"; //$NON-NLS-1$
        }
    }

    public static final PreviousTrack previousTrack = new PreviousTrack();
    public static class RealOne extends Resource {
        protected RealOne() {
        }

        public String getName() {
            return "realOne"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/realOne.gif"; //$NON-NLS-1$
        }
    }

    public static final RealOne realOne = new RealOne();
    public static class RemoveAllMarkers extends Resource {
        protected RemoveAllMarkers() {
        }

        public String getName() {
            return "removeAllMarkers"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/removeAllMarkers.gif"; //$NON-NLS-1$
        }
    }

    public static final RemoveAllMarkers removeAllMarkers =
        new RemoveAllMarkers();
    public static class RemoveMarker extends Resource {
        protected RemoveMarker() {
        }

        public String getName() {
            return "removeMarker"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/removeMarker.gif"; //$NON-NLS-1$
        }
    }

    public static final RemoveMarker removeMarker = new RemoveMarker();
    public static class Stop extends Resource {
        protected Stop() {
        }

        public String getName() {
            return "stop"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/stop.gif"; //$NON-NLS-1$
        }
    }

    public static final Stop stop = new Stop();
    public static class Wmp extends Resource {
        protected Wmp() {
        }

        public String getName() {
            return "wmp"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/wmp.gif"; //$NON-NLS-1$
        }
    }

    public static final Wmp wmp = new Wmp();
    public static class AutoCommandFocus extends Resource {
        protected AutoCommandFocus() {
        }

        public String getName() {
            return "autoCommandFocus"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/autoCommandFocus.gif"; //$NON-NLS-1$
        }
    }

    public static final AutoCommandFocus autoCommandFocus =
        new AutoCommandFocus();
    /**
     * The underscore is kept in the key, in the path and in the isDefault_wiz test alike, so
     * lookups must use default_wiz exactly.
     */
    public static class Default_wiz extends Resource {
        protected Default_wiz() {
        }

        public String getName() {
            return "default_wiz"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/default_wiz.gif"; //$NON-NLS-1$
        }
    }

    public static final Default_wiz default_wiz = new Default_wiz();
    public static class JoystickSettings extends Resource {
        protected JoystickSettings() {
        }

        public String getName() {
            return "joystickSettings"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/joystickSettings.gif"; //$NON-NLS-1$
        }
    }

    public static final JoystickSettings joystickSettings =
        new JoystickSettings();
    /**
     * about is the last constant declared and also the last entry in the getAll array.
     */
    public static class About extends Resource {
        protected About() {
        }

        public String getName() {
            return "about"; //$NON-NLS-1$
        }

        public String getPath() {
            return "icons/about.gif"; //$NON-NLS-1$
        }
    }

    public static final About about = new About();
    /**
     * Cached list of all constants, filled on the first getAll call.
     */
    private static List _all;

    /**
     * Each isX method compares this object with a single constant using equals. This gives callers
     * one test per icon in place of comparing names.
     */
    public boolean isAddMarker() {
        return this.equals(addMarker);
    }

    public boolean isBack() {
        return this.equals(back);
    }

    public boolean isBackToLastMarker() {
        return this.equals(backToLastMarker);
    }

    public boolean isForward() {
        return this.equals(forward);
    }

    public boolean isHome() {
        return this.equals(home);
    }

    public boolean isMain() {
        return this.equals(main);
    }

    public boolean isNextMarker() {
        return this.equals(nextMarker);
    }

    public boolean isNextTrack() {
        return this.equals(nextTrack);
    }

    public boolean isPause() {
        return this.equals(pause);
    }

    public boolean isPlay() {
        return this.equals(play);
    }

    public boolean isPlayerDiscover() {
        return this.equals(playerDiscover);
    }

    public boolean isPlayListAddTracks() {
        return this.equals(playListAddTracks);
    }

    public boolean isPlayListOpen() {
        return this.equals(playListOpen);
    }

    public boolean isPlayListRemoveAllTracks() {
        return this.equals(playListRemoveAllTracks);
    }

    public boolean isPlayListRemoveTracks() {
        return this.equals(playListRemoveTracks);
    }

    public boolean isPlayListSaveAs() {
        return this.equals(playListSaveAs);
    }

    public boolean isPreviousMarker() {
        return this.equals(previousMarker);
    }

    public boolean isPreviousTrack() {
        return this.equals(previousTrack);
    }

    public boolean isRealOne() {
        return this.equals(realOne);
    }

    public boolean isRemoveAllMarkers() {
        return this.equals(removeAllMarkers);
    }

    public boolean isRemoveMarker() {
        return this.equals(removeMarker);
    }

    public boolean isStop() {
        return this.equals(stop);
    }

    public boolean isWmp() {
        return this.equals(wmp);
    }

    public boolean isAutoCommandFocus() {
        return this.equals(autoCommandFocus);
    }

    public boolean isDefault_wiz() {
        return this.equals(default_wiz);
    }

    public boolean isJoystickSettings() {
        return this.equals(joystickSettings);
    }

    public boolean isAbout() {
        return this.equals(about);
    }

    /**
     * Builds the list on the first call and returns the same list afterward. The array must name
     * every constant, since the name map is drawn only from it.
     */
    public static List getAll() {
        if (_all == null) {
            Resource items[] = {
                addMarker, back, backToLastMarker, forward, home, main,
                nextMarker, nextTrack, pause, play, playerDiscover,
                playListAddTracks, playListOpen, playListRemoveAllTracks,
                playListRemoveTracks, playListSaveAs, previousMarker,
                previousTrack, realOne, removeAllMarkers, removeMarker, stop,
                wmp, autoCommandFocus, default_wiz, joystickSettings, about};
            // Arrays.asList returns a fixed-size list backed by the array, so add and remove on
            // the result throw UnsupportedOperationException. Because every caller shares this
            // list, a set call would change it for all of them.
            _all = Arrays.asList(items);
        }
        return _all;
    }

    /**
     * Wraps the path part of the resolved URL in a File; URL.getFile keeps any query and does not
     * decode escapes such as %20.
     */
    public File getFile() {
        return new File(resolve().getFile());
    }

    /**
     * Looks up getPath as an entry of the plugin's bundle, then Platform.resolve turns that bundle
     * URL into a local URL.
     */
    public URL resolve() {
        try {
            return Platform.resolve(MpplayerPlugin
                .getDefault().getBundle().getEntry(getPath()));
        } catch (Exception e) {
            // Any exception on the way is rethrown as an unchecked RuntimeException, so callers of
            // resolve and getFile need no throws clause.
            throw new RuntimeException(e);
        }
    }
}
