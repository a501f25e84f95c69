/*
 * Typed view over a player element whose name, PlayerAvailableState and PlayerActiveState children
 * all hold text. States are written by name and read back through valueOf lookups. Equality
 * follows the wrapped node.
 */
package mpplayer.model;

import com.drarotix.xml.XmlNode;

import mpplayer.ExternalPlayer;

public class Player {
    private XmlNode _delegate;

    /**
     * Leaves the delegate null until create binds a node, so the accessors have nothing to read
     * before that.
     */
    public Player() {
        this(null);
    }

    public Player(XmlNode delegate) {
        setDelegate(delegate);
    }

    public XmlNode getDelegate() {
        return _delegate;
    }

    /**
     * Appends a new player under the settings root with an empty name, availability
     * notYetDiscovered and activity undefined. It then binds this wrapper to the new node and
     * returns it for chaining.
     */
    public Player create(SettingsDocument parent) {
        XmlNode player = parent.getDelegate().add("player");
        player.add("name");
        player.add("PlayerAvailableState").setValue(PlayerAvailableState.notYetDiscovered.getName());
        player.add("PlayerActiveState").setValue(PlayerActiveState.undefined.getName());
        setDelegate(player);
        return this;
    }

    public void setDelegate(XmlNode delegate) {
        _delegate = delegate;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof Player) {
            Player other = (Player) obj;
            if (other.getDelegate().equals(getDelegate())) {
                result = true;
            }
        }
        return result;
    }

    public int hashCode() {
        return getDelegate().hashCode();
    }

    public PlayerActiveState getPlayerActiveState() {
        // Unknown text in this element makes PlayerActiveState.valueOf throw
        // IllegalArgumentException.
        return PlayerActiveState.valueOf(getDelegate().getValue("PlayerActiveState"));
    }

    public PlayerAvailableState getPlayerAvailableState() {
        return PlayerAvailableState.valueOf(getDelegate().getValue("PlayerAvailableState"));
    }

    public void setPlayerActiveState(PlayerActiveState playerActiveState) {
        getDelegate().get("PlayerActiveState").setValue(playerActiveState.getName());
    }

    public void setPlayerAvailableState(PlayerAvailableState playerAvailableState) {
        getDelegate().get("PlayerAvailableState").setValue(playerAvailableState.getName());
    }

    public String getName() {
        return getDelegate().getValue("name");
    }

    public void setName(String name) {
        getDelegate().get("name").setValue(name);
    }

    public ExternalPlayer toExternalPlayer() {
        // Looks up ExternalPlayer by the stored name text.
        return ExternalPlayer.valueOf(getName());
    }

}
