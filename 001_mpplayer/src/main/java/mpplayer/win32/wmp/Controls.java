package mpplayer.win32.wmp;

import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.Variant;

/**
 * The property controls corresponds to the (property) set controls.
 * @generated
 **/
public class Controls {

    /**
     * Creates a new Controls for the given delegate.
     * @generated
     **/
    public Controls(final OleAutomation delegate) {
        setDelegate(delegate);
    }

    /**
     * method play corresponds to the method with dispid 51.
     * @generated
     **/
    public void play() {
        getDelegate().invokeNoReply(ControlsDispId.play.getValue());
    }

    /**
     * method pause corresponds to the method with dispid 53.
     * @generated
     **/
    public void pause() {
        getDelegate().invokeNoReply(ControlsDispId.pause.getValue());
    }

    /**
     * method stop corresponds to the method with dispid 52.
     * @generated
     **/
    public void stop() {
        getDelegate().invokeNoReply(ControlsDispId.stop.getValue());
    }

    /**
     * property currentPosition corresponds to the (property) set currentPosition.
     * @generated
     **/
    public float getCurrentPosition() {
        return getDelegate().getProperty(ControlsDispId.currentPosition.getValue()).getFloat();
    }

    /**
     * property currentPosition corresponds to the (property) set currentPosition.
     * @generated
     **/
    public void setCurrentPosition(final float currentPosition) {
        getDelegate().setProperty(ControlsDispId.currentPosition.getValue(), new Variant(currentPosition));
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

}
