/*
 * Callback that a player fires when the current media finishes playing.
 */
package mpplayer;

public interface IPlayerListener {

	void onMediaEnded();

}
