package mpplayer;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in's activator. The platform creates the single instance when the bundle starts.
 */
public class MpplayerPlugin extends Plugin {

	private static MpplayerPlugin plugin;

	public MpplayerPlugin() {
		plugin = this;
	}

	public static MpplayerPlugin getDefault() {
		return plugin;
	}

}
