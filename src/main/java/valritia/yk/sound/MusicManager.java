/*
 * Lazily created single manager for music players, keyed by objects the caller chooses. Its on/off
 * setting is read from private preferences at creation and written back when it changes, then
 * pushed to every player. pauseAll and resumeAll pause only what is playing and later resume just
 * those.
 */
package valritia.yk.sound;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import engine.util.EngineConfig;

public final class MusicManager {
	private static MusicManager instance;

	private HashMap players;

	private Vector paused;
	
	private boolean enabled;

	private MusicManager() {
		this.players = new HashMap();
		this.paused = new Vector();
		Context context = EngineConfig.context;
		SharedPreferences spf = context.getSharedPreferences("yk_music", Context.MODE_PRIVATE);
		this.enabled = spf.getBoolean("open", true);
	}

	public static MusicManager getInstance() {
		if (instance == null) {
			instance = new MusicManager();
		}
		return instance;
	}

	/**
	 * Returns the existing player for key or makes a MusicTrack with the current enabled setting;
	 * the context is used only when a new track is made.
	 */
	public final MusicPlayer getPlayer(Object key, Context context) {
		synchronized (this) {
			MusicPlayer player = (MusicPlayer) players.get(key);
			if (player == null) {
				player = new MusicTrack(context, this.enabled);
				players.put(key, player);
			}
			return player;
		}
	}

	public final void setEnabled(boolean enabled) {
		// Setting the same value again writes nothing and leaves the players untouched.
		if (this.enabled != enabled) {
			this.enabled = enabled;
			Context context = EngineConfig.context;
			SharedPreferences spf = context.getSharedPreferences("yk_music", Context.MODE_PRIVATE);
			spf.edit().putBoolean("open", enabled).commit();
			
			for (Iterator i = this.players.keySet().iterator(); i.hasNext();) {
				MusicPlayer player = (MusicPlayer) players.get(i.next());
				player.setEnabled(enabled);
			}
		}
	}

	/**
	 * Only playing players are paused and tracked, so resumeAll later resumes just those.
	 */
	public final void pauseAll() {
		for (Iterator i = this.players.keySet().iterator(); i.hasNext();) {
			MusicPlayer player = (MusicPlayer) this.players.get(i.next());
			if (player.isPlaying()) {
				player.pause();
				this.paused.add(player);
			}
		}
	}

	public final void resumeAll() {
		// Empties paused. Players never added here are not resumed.
		while (this.paused.size() > 0) {
			((MusicPlayer) this.paused.get(0)).resume();
			paused.remove(0);
		}
	}
	
	public final boolean isEnabled(){
		return this.enabled;
	}
}
