/*
 * Drives the game activity under Robolectric with the engine's own loop paused, so the test steps
 * time itself. The constructor clears engine statics, sets the SDK and media shadows, builds
 * GameMain and draws a first frame. After that, play, tap, drag, back and press feed time and
 * input to the GameView, each drawing onto the private bitmap that pixel and save read. The
 * focused flag mirrors the window focus: a showing dialog clears it and stops play, and press
 * gives it back.
 */
package engine.core;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import app.chess.scene.LevelSelectScene;
import app.chess.widget.ChessPiece;
import app.chess.widget.EdgeSprite;
import app.chess.widget.SettingsMenu;
import app.sound.SoundManager;
import app.touch.TouchDispatcher;
import cn.cmgame.billing.api.GameInterface;
import com.ixvitro.bdgame.GameMain;
import engine.util.EngineConfig;
import scene.SceneNode;
import scene.ScreenNode;
import scene.SpriteSheet;
import valritia.yk.action.ActionManager;
import valritia.yk.action.UpdateManager;
import valritia.yk.sound.MusicManager;

/**
 * Runs GameMain in Robolectric as a device would: each test starts as a new process, frames are
 * drawn on a bitmap the size of the 480 x 800 screen, touches and keys go to the GameView.
 */
public final class GameHost {
    public final ActivityController<GameMain> controller;
    public final GameView view;
    /** The MediaPlayer the game creates for its music. */
    public MediaPlayer music;
    private final Bitmap screen;
    private final Canvas canvas;
    /**
     * True from the start because the constructor hands the window focus.
     */
    private boolean focused = true;

    public GameHost() {
        this(true);
    }

    /** sdkMusic: what the SDK stand-in answers when the game asks whether music is on. */
    public GameHost(boolean sdkMusic) {
        newProcess();
        GameInterface.setMusicEnabled(sdkMusic);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Every media source reports 2000 ms long and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> music = player);
        controller = Robolectric.buildActivity(GameMain.class).setup();
        // As on a device, the window takes focus and hands it to its focusable view.
        controller.windowFocusChanged(true);
        view = GameView.getInstance();
        view.requestFocus();
        // The host steps the game itself, one frame at a time.
        view.pause();
        // Sized from EngineConfig so that pixel coordinates are screen pixels.
        screen = Bitmap.createBitmap(EngineConfig.width, EngineConfig.height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(screen);
        // A first frame, so pixel and save work before any play.
        frame();
    }

    /** Statics live as long as the process: give each test a new one. */
    private static void newProcess() {
        // Cleared so that no singleton, cache or menu state from an earlier test in the same JVM
        // is seen by this one.
        for (Class<?> type : new Class<?>[] {TouchDispatcher.class, UpdateManager.class, ActionManager.class,
                SoundManager.class, MusicManager.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(ImageCache.class, "cache", new HashMap<>());
        ReflectionHelpers.setStaticField(SpriteSheet.class, "cache", new Hashtable<>());
        ReflectionHelpers.setStaticField(LevelSelectScene.class, "currentPage", 0);
        ReflectionHelpers.setStaticField(LevelSelectScene.class, "lastMoveDelta", 0);
        LevelSelectScene.currentLevel = 0;
        ChessPiece.pieceTexture = null;
        EdgeSprite.edgeTexture = null;
        SettingsMenu.menuState = 0;
        GameInterface.setPaid(false);
    }

    public GameMain activity() {
        return controller.get();
    }

    public void frame() {
        view.drawFrame(canvas);
    }

    /**
     * Lets seconds pass in 16 ms frames, as the loop would, running what each frame posts. As on a
     * device, a dialog that shows takes the window focus, which pauses the loop.
     */
    public void play(float seconds) {
        // For example, play(0.1f) runs frames at ms 0, 16, …, 96: seven updates of 16, 112 ms in
        // all. The loop stops after the frame in which a dialog takes the focus.
        for (int ms = 0; ms < seconds * 1000 && focused; ms += 16) {
            view.update(16);
            frame();
            idle();
            takeFocusForDialog();
        }
    }

    private void takeFocusForDialog() {
        // Acts once per dialog: focused stays false until press gives it back, so later calls do
        // nothing.
        if (focused && dialog() != null && dialog().isShowing()) {
            focused = false;
            controller.windowFocusChanged(false);
        }
    }

    public void idle() {
        // Runs the main-looper work that is due, such as what the game posted during a frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Down and up at one point with no update between. The frame after lets pixel show the
        // result, and idle runs what the tap posted.
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
        idle();
        takeFocusForDialog();
    }

    public void drag(float fromX, float toX, float y) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        // One move at the midpoint; for example, drag(400, 100, y) passes 250. Unlike tap, nothing
        // posted is run and no dialog is checked.
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y);
        touch(MotionEvent.ACTION_MOVE, toX, y);
        touch(MotionEvent.ACTION_UP, toX, y);
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and meta state is 0. The event is recycled after
        // dispatch, so the view must not keep it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(event);
        event.recycle();
    }

    /** The back key, through the activity's window as a device gives it. */
    public void back() {
        // Through dispatchKeyEvent the activity's own key handling gets the key, not only the
        // view.
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        takeFocusForDialog();
    }

    /** The colour at a point of the last frame, in screen pixels. */
    public int pixel(float x, float y) {
        // Coordinates are truncated; a point off the bitmap makes getPixel throw.
        return screen.getPixel((int) x, (int) y);
    }

    public static AlertDialog dialog() {
        // Null when no dialog has been shown; the cast fails if the latest one is not an
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a button of the dialog that shows; the window gets the focus back unless another shows. */
    public void press(int which) {
        dialog().getButton(which).performClick();
        idle();
        // dialog() is the latest one, so if the click opened another, that one is showing and
        // focus stays away. Taking focus back pauses the view again, as the constructor does, so
        // the host keeps stepping frames.
        if (!focused && !dialog().isShowing()) {
            focused = true;
            controller.windowFocusChanged(true);
            view.pause();
        }
        takeFocusForDialog();
        frame();
    }

    /** The scene that shows. */
    public SceneNode scene() {
        // The first child of the current ScreenNode is taken as the scene; with no child, get(0)
        // throws.
        ScreenNode screen = ReflectionHelpers.getField(view, "currentScene");
        return (SceneNode) screen.getChildren().get(0);
    }

    /** How many times the click sound has played. */
    public static int clicks() {
        SoundPool pool = ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool");
        // Every sound played through the SoundManager's pool is counted, not only clicks.
        List<?> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
        return played.size();
    }

    public File save(String name) throws IOException {
        // Written under target relative to the working directory, replacing any file of that name;
        // the folder must already exist.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
