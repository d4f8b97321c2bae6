/*
 * MusicTrack follows this contract: play loads the track and calls the listener, prepare readies
 * it, and start and resume obey the enabled flag.
 */
package valritia.yk.sound;

public interface MusicPlayer {
	void setListener(PlayerListener listener);

	/** Loads the track and tells the listener. */
	void play();

	void prepare();

	void start();

	void setEnabled(boolean enabled);

	boolean isPlaying();

	void pause();

	void resume();
}
