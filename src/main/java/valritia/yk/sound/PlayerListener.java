/*
 * MusicTrack.play calls onPlayerReady after setting up its looping track, before prepare has run.
 */
package valritia.yk.sound;

/**
 * Told when a player has loaded its track.
 */
public interface PlayerListener {
	void onPlayerReady(MusicPlayer player);
}
