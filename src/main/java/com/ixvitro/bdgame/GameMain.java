/*
 * Launcher activity that sets up the engine, audio and first scene, then passes lifecycle pauses
 * on to the game loop and the sound managers. onCreate depends on its order: EngineConfig.init
 * must run before GameView and the scale override. The GameInterface music setting is read only
 * after the view is shown, so it replaces the earlier unconditional setEnabled(true). Focus loss
 * and onPause both pause, while only focus gain resumes.
 */
package com.ixvitro.bdgame;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import app.chess.scene.LevelSelectScene;
import app.chess.scene.MainMenuScene;
import app.chess.widget.StreamUtils;
import cn.cmgame.billing.api.GameInterface;
import engine.util.EngineConfig;
import engine.core.GameView;
import app.sound.SoundManager;
import scene.ScreenNode;
import valritia.yk.sound.MusicManager;
import valritia.yk.sound.MusicPlayer;

import java.io.IOException;

public class GameMain extends Activity {
    public static GameMain instance;
    public static String helpText;
    public static GameView gameView;
    public static Boolean debugMode = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("流程", "onCreate");
        instance = this;
        EngineConfig.init(this);
        // Times GameView construction, which also starts its loop thread, and logs the result in
        // milliseconds.
        long start = System.currentTimeMillis();
        gameView = new GameView(this);
        long end = System.currentTimeMillis();
        Log.i("耗时", String.valueOf(end - start));
        // Replaces the landscape values from EngineConfig.init with portrait ones on a 480x800
        // base: a 480x854 screen gives width 480, height 854, halfHeight 427, scaleX 1.0 and
        // scaleY 1.0675.
        short width = (short) Math.min(EngineConfig.width, EngineConfig.height);
        short height = (short) Math.max(EngineConfig.width, EngineConfig.height);
        EngineConfig.width = width;
        EngineConfig.height = height;
        EngineConfig.halfWidth = (short) (EngineConfig.width >> 1);
        EngineConfig.halfHeight = (short) (EngineConfig.height >> 1);
        EngineConfig.setScaleX(EngineConfig.width / 480.0F);
        EngineConfig.setScaleY(EngineConfig.height / 800.0F);
        SoundManager.getInstance().loadSounds((short) 3, (short) 4, (short) 5);
        MusicManager.getInstance().setEnabled(true);
        MusicPlayer player = MusicManager.getInstance().getPlayer((short) 0, GameView.getInstance().getActivity());
        player.setListener(new LoadCallback(this));
        player.play();
        // The highest unlocked level comes from the "game" preferences, and is 0 when nothing was
        // saved.
        LevelSelectScene.maxLevel = GameView.getInstance().getActivity().getSharedPreferences("game", 0).getInt("gameRankOpen", 0);
        // The main menu is only queued here; GameView swaps it in on its next drawn frame.
        ScreenNode mainScene = ScreenNode.create(new MainMenuScene());
        gameView.setNextScene(mainScene);
        setContentView(gameView);
        GameInterface.initializeApp(this);
        if (GameInterface.isMusicEnabled()) {
            MusicManager.getInstance().setEnabled(true);
            SoundManager.getInstance().setSoundOn(true);
        } else {
            MusicManager.getInstance().setEnabled(false);
            SoundManager.getInstance().setSoundOn(false);
        }
        try {
            // helpText stays null if the asset cannot be read.
            helpText = StreamUtils.readStream(GameView.getInstance().getActivity().getAssets().open("help.txt"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gameView != null) {
            gameView.release();
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so Activity's default key handling is skipped here; a focused
        // GameView still gets keys first.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gameView != null) {
            gameView.pause();
        }
        SoundManager.getInstance().pauseAll();
        MusicManager.getInstance().pauseAll();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            SoundManager.getInstance().resumeAll();
            MusicManager.getInstance().resumeAll();
            if (gameView != null) {
                gameView.resume();
            }
        } else {
            if (gameView != null) {
                gameView.pause();
            }
            SoundManager.getInstance().pauseAll();
            MusicManager.getInstance().pauseAll();
        }
    }
}
