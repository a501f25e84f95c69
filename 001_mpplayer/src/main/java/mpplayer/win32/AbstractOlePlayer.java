/*
 * Embeds an OLE control inside an SWT parent and keeps the frame, control site and automation
 * handle that subclasses use to drive a player. The constructor builds the frame, then a site on
 * that frame, then automation on that site, since each needs the one before. If any step fails, it
 * disposes any frame already made and throws MpplayerException naming the progId and the system
 * message. Listeners live in a PlayerListeners created on first access.
 */
package mpplayer.win32;

import java.text.MessageFormat;

import mpplayer.IPlayer;
import mpplayer.IPlayerListener;
import mpplayer.MpplayerException;
import mpplayer.PlayerListeners;

import org.eclipse.swt.SWT;
import org.eclipse.swt.ole.win32.OleAutomation;
import org.eclipse.swt.ole.win32.OleControlSite;
import org.eclipse.swt.ole.win32.OleFrame;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractOlePlayer implements IPlayer
{
    private PlayerListeners _listeners;
    private OleAutomation _control;
    private OleControlSite _site;
    private Composite _frame;

    public AbstractOlePlayer(Composite parent, int style, String progId)
    {
        try {
            OleFrame oleFrame = new OleFrame(parent, style);
            setFrame(oleFrame);
            OleControlSite site = new OleControlSite(oleFrame, SWT.NONE, progId);
            setSite(site);
            OleAutomation control = new OleAutomation(site);
            setControl(control);
        } catch (Exception e) {
            // A frame made before the failure would stay behind in the parent.
            if (getFrame() != null) {
                getFrame().dispose();
            }
            String text = "An error occured while embedding \"{0}\" which is required to run this application.\n\nThe system says: {1}";
            // {0} becomes the progId and {1} the exception's message text.
            String message = MessageFormat.format(text, new String[]{progId,String.valueOf(e.getMessage())});
            throw new MpplayerException(message);
        }
    }

    public PlayerListeners getListeners()
    {
        // Created lazily, so add and remove work without a setup call, and later calls return the
        // same instance.
        if (_listeners == null) {
            _listeners = new PlayerListeners();
        }
        return _listeners;
    }

    public void addPlayerListener(IPlayerListener l)
    { 
        getListeners().add(l);
    }

    public void removePlayerListener(IPlayerListener l)
    { 
        getListeners().remove(l);
    }

    public OleAutomation getControl()
    {
        return _control;
    }

    public Composite getFrame()
    {
        return _frame;
    }

    public OleControlSite getSite()
    {
        return _site;
    }

    protected void setControl(OleAutomation automation)
    {
        this._control = automation;
    }

    protected void setFrame(Composite composite)
    {
        this._frame = composite;
    }

    protected void setSite(OleControlSite controlSite)
    {
        this._site = controlSite;
    }

    public void dispose()
    {
        // Only the automation object is disposed here. A constructed instance always has it,
        // because the constructor either sets it or throws.
        getControl().dispose();
    }

}
