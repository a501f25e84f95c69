/*
 * Eclipse platform entry point that runs Main with no arguments and reports EXIT_OK once Main
 * returns.
 */
package mpplayer;

import org.eclipse.core.runtime.IPlatformRunnable;

public class MpplayerApp implements IPlatformRunnable {

	public Object run(Object args) throws Exception {
		Main.main(new String[0]);
		return EXIT_OK;
	}

}
