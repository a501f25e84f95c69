/*
 * Drives an embedded OLE player through the automation handle inherited from AbstractOlePlayer,
 * calling methods by the dispatch ids in RealOneDispId. Time values read from the control are
 * divided by 1000 and values written are multiplied by 1000. Integer play states map through
 * RealOnePlayState to the generic PlayState. The constructor registers a listener for the
 * play-state-change event that forwards to onPlayStateChange, an empty hook a subclass can
 * override.
 */
package mpplayer.win32.realone;

import mpplayer.ExternalPlayer;
import mpplayer.PlayState;
import mpplayer.win32.AbstractOlePlayer;

import org.eclipse.swt.ole.win32.OleEvent;
import org.eclipse.swt.ole.win32.OleListener;
import org.eclipse.swt.ole.win32.Variant;
import org.eclipse.swt.widgets.Composite;

public class RealOne extends AbstractOlePlayer
{

    public RealOne(Composite parent, int style, String progID)
    {
        super(parent, style, progID);

        // This must come after super(...), because that call sets the site. The event is matched
        // by the id from RealOneEvent.
        getSite().addEventListener(RealOneEvent.playStateChange.getValue(),
                new OleListener() {
                    public void handleEvent(OleEvent oleEvent)
                    {
                        onPlayStateChange(oleEvent);
                    }
                });
    }

    protected void onClipClosed(OleEvent oleEvent)
    {
        System.out.println("clip closed");
    }

    protected void onPlayStateChange(OleEvent oleEvent)
    {
    }

    public void load(String something)
    {
        // Sets the source and then starts playback at once, so loading always also plays.
        getControl().invokeNoReply(RealOneDispId.setSource.getValue(),
                new Variant[]{new Variant(something)});
        play();
    }

    public void play()
    {
        getControl().invokeNoReply(RealOneDispId.doPlay.getValue());
    }

    public void pause()
    {
        getControl().invokeNoReply(RealOneDispId.doPause.getValue());
    }

    public void stop()
    {
        getControl().invokeNoReply(RealOneDispId.doStop.getValue());
    }

    public float getPlayPosition()
    {
        Variant retVal = getControl().invoke(
                RealOneDispId.getPosition.getValue());
        // A returned 2500 gives 2.5.
        return retVal.getFloat() / 1000.0f;
    }

    public void setCurrentPlayPosition(float value)
    {
        // A value of 2.5f is sent as 2500.0f.
        getControl().invokeNoReply(RealOneDispId.setPosition.getValue(),
                new Variant[]{new Variant(value * 1000.0f)});
    }

    public PlayState getPlayState()
    {
        PlayState result;

        try {
            Variant retVal = getControl().invoke(
                    RealOneDispId.getPlayState.getValue());
            int state = retVal.getInt();
            // valueOf(int) throws for values outside 0 to 3, and the catch below turns that into
            // undefined. For example, 3 maps to playing.
            result = RealOnePlayState.valueOf(state).toPlayState();
        } catch (Exception e) {
            result = PlayState.undefined;
        }
        return result;
    }

    public float getCurrentMediaDuration()
    {
        Variant retVal = getControl().invoke(
                RealOneDispId.getLength.getValue());
        return retVal.getFloat() / 1000.0f;
    }

    public String getTitle() {
        // The title comes from ExternalPlayer.realOne, not from the embedded control.
        return ExternalPlayer.realOne.getTitle();
    }
}
