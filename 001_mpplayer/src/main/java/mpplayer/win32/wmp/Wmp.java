package mpplayer.win32.wmp;

import mpplayer.ExternalPlayer;
import mpplayer.MpplayerException;
import mpplayer.PlayState;
import mpplayer.PlayerListeners;
import mpplayer.win32.AbstractOlePlayer;

import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Composite;

/**
 * Internal sample wrapper for Windows Media Player.
 */
public class Wmp extends AbstractOlePlayer {

	/**
	 * Constructor. Creates a new wrapper for the Windows Media Player.
	 * 
	 * @param parent a widget which will be the parent of the new instance (cannot be null)
	 * @param style the style of widget to construct
	 * @param progID the progID of the COM object that should be wrapped into this object.
	 */
	public Wmp(Composite parent, int style, String progID) {
		super(parent, style, progID);
		// The site only exists after the superclass constructor, so registration must follow it.
		getSite().addEventListener(WmpEvent.playStateChange.getValue(), new OleListener() {
            public void handleEvent(OleEvent event) {
                Wmp.this.onPlayStateChange(event);
            }
        });
	}

	private Controls _controls;

	/**
	 * property controls corresponds to the (property) set controls.
	 */
	public Controls getControls() {
		// Fetched once and kept until dispose, which releases it.
		if (_controls == null) {
			_controls = new Controls(getControl().getProperty(WmpDispId.controls.getValue()).getAutomation());
		}
		return _controls;
	}
	
	/**
	 * property currentMedia corresponds to the (property) set currentMedia.
	 */
	public Media getCurrentMedia() {
		return new Media(getControl().getProperty(WmpDispId.currentMedia.getValue()).getAutomation());
	}
	
	/**
	 * property currentMedia corresponds to the (property) set currentMedia.
	 */
	public void setCurrentMedia(final Media currentMedia) {
		// The media must not be null.
		getControl().setProperty(WmpDispId.currentMedia.getValue(), new Variant(currentMedia.getDelegate()));
	}

	/**
	 * method newMedia corresponds to the method with dispid 42.
	 */
	public Media newMedia(String url) {
		Variant media = getControl().invoke(WmpDispId.newMedia.getValue(), new Variant[]{new Variant(url)});
		// A null result means the call failed; it becomes an MpplayerException instead of a
		// wrapper with no automation.
		if (media == null) {
			throw new MpplayerException("The Media could not be loaded.");
		}
		return new Media(media.getAutomation());
	}
	
	/**
	 * Handler that is used to check whether the currently loaded media has ended.
	 */
    protected void onPlayStateChange(OleEvent event) {
        // The first event argument is the new play state; only the media-ended state notifies
        // listeners, and every other state is ignored.
        int playState = event.arguments[0].getInt();
        if (playState == WmpPlayState.mediaEnded.getValue()) {
            PlayerListeners.Iterator i = getListeners().iterator();
            while (i.hasNext()) {
                i.next().onMediaEnded();
            }
        }
    }	
	
	
	/** {@inheritDoc} */
	public void load(String url) {
		// If the media cannot be created, the current media is left unchanged. The player keeps
		// its own reference, so ours is released.
		Media media = newMedia(url);
		setCurrentMedia(media);
		media.getDelegate().dispose();
	}

	/** {@inheritDoc} */
	public void play() {
		getControls().play();
	}

	/** {@inheritDoc} */
	public void pause() {
		getControls().pause();
	}

	/** {@inheritDoc} */
	public void stop() {
		getControls().stop();
	}

	/** {@inheritDoc} */
	public float getPlayPosition() {
		return getControls().getCurrentPosition();
	}

	/** {@inheritDoc} */
	public void setCurrentPlayPosition(float position) {
		getControls().setCurrentPosition(position);
	}
	
	/** {@inheritDoc} */
	public PlayState getPlayState() {
	    PlayState ps;
	    try {
			// Any exception while reading or mapping the play state yields PlayState.undefined
			// instead of propagating.
			ps = WmpPlayState.valueOf(getControl().getProperty(WmpDispId.playState.getValue()).getInt()).toPlayState();
    	} catch (Exception e) {
    	    ps = PlayState.undefined;
		}
		return ps;
	}

	/** {@inheritDoc} */
	public float getCurrentMediaDuration() {
		Media media = getCurrentMedia();
		float duration = media.getDuration();
		media.getDelegate().dispose();
		return duration;
	}

	/** Releases the kept controls, then the player. */
	public void dispose() {
		if (_controls != null) {
			_controls.getDelegate().dispose();
		}
		super.dispose();
	}

	public String getTitle() {
		return ExternalPlayer.wmp.getTitle();
	}

}
