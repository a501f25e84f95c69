/*
 * Looks up strings in the mpplayer.messages bundle, which loads at class initialization, and fills
 * their {n} placeholders with MessageFormat; every overload ends in the Object[] form.
 */
package mpplayer;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class Message {
    public static final String BUNDLE_NAME = "mpplayer.messages"; //$NON-NLS-1$

    public static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    protected Message() {
    }

    public static String getString(String key) {
    	// The cast picks the array overload; a bare null would match both the String and Object[]
    	// forms.
    	return getString(key, (Object[])null);
    }
    
    public static String getString(final String key, final String arg0) {
    	return getString(key, new Object[]{arg0});
    }

    public static String getString(
    		final String key, 
    		final String arg0,
    		final String arg1) {
    	return getString(key, new Object[]{arg0, arg1});
    }

    public static String getString(
    		final String key, 
    		final Object[] arguments) {
        try {
            // Even with no arguments, the text goes through MessageFormat, so a literal apostrophe
            // in a bundle entry must be written twice; a missing key becomes MpplayerException.
            return MessageFormat.format(RESOURCE_BUNDLE.getString(key), arguments);
        } catch (Exception e) {
            throw new MpplayerException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println(getString("Frame.playListTable.trackColumn.text")); //$NON-NLS-1$
        System.out.println(getString("a", "sky")); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
