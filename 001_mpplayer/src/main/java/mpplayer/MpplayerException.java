/*
 * Unchecked exception for this application with message and cause constructors; Message wraps
 * lookup failures in it.
 */
package mpplayer;

public class MpplayerException extends com.drarotix.lang.RuntimeException {

	public MpplayerException() {
		super();
	}

	public MpplayerException(String message) {
		super(message);
	}

	public MpplayerException(Throwable cause) {
		super(cause);
	}

	public MpplayerException(String message, Throwable cause) {
		super(message, cause);
	}

}
