/*
 * Playback engine contract: load a track, control transport, query and set float positions and
 * duration, report media end to listeners, and expose a frame and title.
 */
package mpplayer;

import org.eclipse.swt.widgets.Composite;

public interface IPlayer {
	void load(String trackLocation);

	void play();

	void pause();

	void stop();

	float getPlayPosition();

	void setCurrentPlayPosition(float playPosition);

	PlayState getPlayState();

	float getCurrentMediaDuration();

	void addPlayerListener(IPlayerListener listener);

	void removePlayerListener(IPlayerListener listener);

	Composite getFrame();

	String getTitle();

	void dispose();
}
