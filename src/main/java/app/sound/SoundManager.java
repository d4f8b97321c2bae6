/*
 * Sound player built on a SoundPool and shared through getInstance. loadSounds maps short resource
 * ids to pool sound ids, play starts sound 3 and records its stream id, and pauseAll and resumeAll
 * move stream ids between the playing and paused lists. The on/off switch is read from and saved
 * to the "yk_sound" preferences, and changing it pauses or resumes the recorded streams.
 * EngineConfig.context must be set before the first instance is created, because the constructor
 * reads it.
 */
package app.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import engine.util.EngineConfig;
import engine.util.FileResources;

/**
 * <p>
 * 声音管理系统
 * </p>
 * 
 * <pre>
 * 单例模式
 * 
 * 启动声音，停止声音，预载入声音
 * </pre>
 * 
 */
public final class SoundManager {
	private static SoundManager instance;// 单例
	private Vector pendingStreams = new Vector();
	/** 正在播放的流列表 */
	private Vector playingStreams = new Vector();// 播放的声音
	/** pause时使用的流列表 */
	private Vector pausedStreams = new Vector();// 暂停的声音

	/** 播放声音用的引擎 */
	private SoundPool soundPool;// 声音池

	/** 声音的编号 */
	private HashMap soundIds;
	private AudioManager audioManager;// 音频管理器

	private boolean soundOn;// 是否打开声音

	public SoundManager() {
		audioManager = (AudioManager) EngineConfig.context
				.getSystemService(Context.AUDIO_SERVICE);
		// 初始化SoundPool
		if (soundPool != null) {
			soundPool.release();
		}
		// Up to 50 streams can play at once, all on the music stream type.
		soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 100);
		soundIds = new HashMap();

		// 从配置中获取声音的开关
		SharedPreferences pre = EngineConfig.context.getSharedPreferences("yk_sound", Context.MODE_PRIVATE);
		// Sound is on when the preference has never been saved.
		soundOn = pre.getBoolean("open", true);
	}

	/**
	 * @return the instance
	 */
	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	/**
	 * 设置声音开关，并保存设置<br>打开时恢复暂停的声音，关闭时暂停正在播放的声音
	 * @param soundOn 是否打开
	 */
	public final void setSoundOn(boolean soundOn) {
		// Only a real change is saved and acts on streams, so setting the current value again does
		// nothing.
		if (this.soundOn != soundOn) {
			this.soundOn = soundOn;
			//保存设置
			EngineConfig.context.getSharedPreferences("yk_sound", Context.MODE_PRIVATE)
					.edit().putBoolean("open", soundOn).commit();

			if (soundOn) {
				resumeAll();
			} else {
				pauseAll();
			}
		}
	}

	/**
	 * 预缓存并绑定声音资源
	 *
	 * @param resIds 预加载声音的资源ID
	 */
	public final void loadSounds(short... resIds) {
		for (short element : resIds) {
			// Keys are boxed Short values, so ids already loaded are skipped and later lookups
			// must also use a short.
			if (!soundIds.containsKey(element)) {
				try {
					// With FileResources the file is prepared under its directory and loaded by
					// path; otherwise it is opened from the app assets. Id 7, for example, becomes
					// "data/e7.ogg".
					if(EngineConfig.assetProvider instanceof FileResources){
						File dataDir = ((FileResources)EngineConfig.assetProvider).dir;
						((FileResources)EngineConfig.assetProvider).prepare("data/e" + element + ".ogg");
						File musicFile = new File(dataDir, "data/e" + element + ".ogg");
						Integer soundId = soundPool.load(musicFile.toString(), 1);
						soundIds.put(element, soundId);
					}else{
						soundIds.put(element, 
								soundPool.load(EngineConfig.context.getAssets().openFd("data/e" + element + ".ogg"), 1));
					}
				} catch (IOException e) {
					// A failed load adds no entry, so play ignores that id and a later loadSounds
					// call tries it again.
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * 获得声音的开关
	 * @return 是否打开
	 */
	public final boolean isSoundOn() {
		return soundOn;
	}


	/**
	 * 播放编号为3的声音资源<br>声音关闭或该声音未载入时不播放
	 *
	 * @return 流ID，未播放时为-1
	 */
	public final int play() {
		int streamId = -1;

		// The cast is needed because an int 3 would box to Integer and never match a Short key.
		if (soundOn && soundIds.containsKey((short) 3)) {
			int soundId = (Integer) soundIds.get((short) 3);
			int volume = this.audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			streamId = soundPool.play(soundId, volume, volume, 1, 0, 1.0f);
			// Every started stream id is kept so pauseAll can reach it.
			playingStreams.add(streamId);
		}

		return streamId;
	}

	/** 暂停正在播放的所有声音 */
	public final void pauseAll() {
		if (playingStreams.size() > 0) {
			// Ids are moved first, then every id in the paused list is paused, including any left
			// from an earlier pause.
			pausedStreams.addAll(playingStreams);
			playingStreams.clear();

			for (Iterator iterator = pausedStreams.iterator(); iterator
					.hasNext();) {
				soundPool.pause(((Integer) iterator.next()).intValue());
			}
		}
	}

	/**
	 * 恢复所有暂停的声音
	 * 
	 * @see #pauseAll
	 */
	public final void resumeAll() {
		if (pausedStreams.size() > 0) {
			for (Iterator iterator = pausedStreams.iterator(); iterator
					.hasNext();) {
				// After resuming, the ids move back to the playing list so the next pauseAll finds
				// them.
				soundPool.resume(((Integer) iterator.next()).intValue());
			}
			playingStreams.addAll(pausedStreams);
			pausedStreams.clear();
		}
	}
}
