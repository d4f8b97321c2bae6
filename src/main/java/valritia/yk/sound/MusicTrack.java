/*
 * Music player whose track goes through play, then prepare, then start. prepared records whether
 * prepare succeeded, and enabled is the on/off switch that start and setEnabled consult.
 */
package valritia.yk.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The game's music, data/e0.ogg from the assets, looped.
 */
public final class MusicTrack implements MusicPlayer {
	private final Context context;

	private boolean enabled;

	private PlayerListener listener;

	private MediaPlayer player;

	private boolean prepared;

	public MusicTrack(Context context, boolean enabled) {
		this.context = context;
		this.enabled = enabled;
	}

	@Override
	public final void setListener(PlayerListener listener) {
		this.listener = listener;
	}

	@Override
	public final void play() {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd("data/e0.ogg");
			player = new MediaPlayer();
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setLooping(true);
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the player is set to null and onPlayerReady is not called.
			player = null;
			return;
		}
		if (listener != null) {
			listener.onPlayerReady(this);
		}
	}

	@Override
	public final void prepare() {
		try {
			player.prepare();
			// Set only after a successful prepare. Until then start and setEnabled do nothing to
			// the player, and isPlaying reports false.
			prepared = true;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void start() {
		if (enabled && prepared) {
			player.start();
		}
	}

	@Override
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Before preparation only the flag changes, and a later start still honours it: a track
		// disabled at construction stays silent.
		if (!prepared) {
			return;
		}
		if (enabled) {
			player.start();
		} else if (player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	public final boolean isPlaying() {
		return prepared && player.isPlaying();
	}

	@Override
	public final void pause() {
		player.pause();
	}

	@Override
	public final void resume() {
		// Goes through start, so resuming while disabled or unprepared plays nothing.
		start();
	}
}
