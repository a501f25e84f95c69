package mpplayer.win32.wmp;

import org.eclipse.swt.ole.win32.OleAutomation;

/**
 * Wrapper for a media object of the player.
 * @generated
 **/
public class Media {

    /**
     * Creates a new Media for the given delegate.
     * @generated
     **/
    public Media(final OleAutomation delegate) {
        setDelegate(delegate);
    }

    /**
     * property duration corresponds to the (property) set duration.
     * @generated
     **/
    public float getDuration() {
        return getDelegate().getProperty(MediaDispId.duration.getValue()).getFloat();
    }

    /**
     * @generated
     **/
    private OleAutomation _delegate;

    /**
     * @generated
     **/
    public OleAutomation getDelegate()
    {
            return _delegate;
    }

    /**
     * @generated
     **/
    public void setDelegate(final OleAutomation delegate)
    {
            this._delegate = delegate;
    }

} // Media
