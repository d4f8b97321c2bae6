/*
 * Surface view that owns the game loop thread and the current scene. The loop calls update to
 * advance ActionManager and drawFrame to swap in any queued scene and render it. The constructor
 * sets the static instance, so getInstance returns the last view built, and it starts the loop at
 * once. setNextScene only records the scene; the switch happens on the next drawFrame. Key and
 * touch input go straight to TouchDispatcher, and pause, resume and release drive the loop thread.
 */
package engine.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.Vector;

import valritia.util.BaseSurfaceView;
import engine.util.EngineConfig;
import valritia.util.LoopThread;
import valritia.yk.action.ActionManager;
import app.composite.DualDrawable;
import scene.ScreenNode;
import app.touch.TouchDispatcher;
import app.type.Size;

public final class GameView extends BaseSurfaceView implements SurfaceHolder.Callback {
    private static GameView instance;
    private Vector listeners;
    private ScreenNode currentScene;
    private ScreenNode nextScene;
    private Vector scenes;
    private LoopThread gameLoop;
    private Size screenSize;
    private Activity activity;
    private boolean paused;

    public GameView(Context context) {
        super(context);
        instance = this;
        this.activity = (Activity) context;
        this.listeners = new Vector();
        this.scenes = new Vector();
        this.gameLoop = new LoopThread(this);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        this.screenSize = new Size(dm.widthPixels, dm.heightPixels);
        getHolder().addCallback(this);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.gameLoop.start();
        this.paused = false;
    }

    public static GameView getInstance() {
        return instance;
    }

    @Override
    protected final void update(long gameTime) {
        if (!this.paused) {
            // gameTime is divided by 1000 before ActionManager gets it, so 16 becomes 0.016;
            // nothing advances while paused is true.
            ActionManager.getInstance().update(gameTime / 1000.0f);
        }
    }

    @Override
    protected final void drawFrame(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (this.nextScene != null) {
            // Both flags are read before the swap. The old scene is released unless the new one is
            // DualDrawable. The new scene is attached and its tree updated unless the old one was
            // DualDrawable; with no old scene, it is always attached.
            boolean currentDual = this.currentScene instanceof DualDrawable;
            boolean nextDual = this.nextScene instanceof DualDrawable;
            if (!(this.currentScene == null || nextDual)) {
                this.currentScene.release();
            }
            this.currentScene = this.nextScene;
            this.nextScene = null;
            if (!currentDual) {
                this.currentScene.attach();
                this.currentScene.updateTree();
            }
        }
        if (this.currentScene != null) {
            // The EngineConfig draw filter is set on the canvas each frame before rendering.
            canvas.setDrawFilter(EngineConfig.drawFilter);
            this.currentScene.render(canvas);
        }
    }

    public final void setNextScene(ScreenNode screenNode) {
        // Every scene passed in stays in scenes; this class only ever adds to that list.
        this.scenes.add(screenNode);
        this.nextScene = screenNode;
    }

    public final void pause() {
        for (Object listener : this.listeners) {
        }
        if (this.gameLoop != null) {
            this.gameLoop.pause();
        }
    }

    public final void resume() {
        if (this.gameLoop != null) {
            this.gameLoop.wake();
            this.gameLoop.unpause();
        }
        for (Object listener : this.listeners) {
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    public final Size getScreenSize() {
        return this.screenSize;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public final Activity getActivity() {
        return this.activity;
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public final void release() {
        if (this.gameLoop != null) {
            // Ends the loop thread; GameMain.onDestroy calls this.
            this.gameLoop.quit();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return TouchDispatcher.getInstance().dispatchKey(keyCode);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return TouchDispatcher.getInstance().dispatchTouch(motionEvent);
    }
}
