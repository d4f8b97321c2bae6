/*
 * Runs the frame loop on its own thread and shares the paused and running flags with callers under
 * the thread's own monitor. The loop reads the flags only at the top of each tick, so a pause
 * takes effect after the current frame and its wait.
 */
package valritia.util;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * The game loop: each tick updates the view with the milliseconds passed and, when the holder
 * gives a canvas, draws a frame on it and posts it. It waits while paused and ends on quit.
 */
public final class LoopThread extends Thread {
    private static final long FRAME_MS = 16;

    private final BaseSurfaceView view;

    private boolean paused;

    private boolean running = true;

    public LoopThread(BaseSurfaceView view) {
        super("LoopThread");
        this.view = view;
    }

    @Override
    public final void run() {
        long last = SystemClock.uptimeMillis();
        while (true) {
            synchronized (this) {
                while (running && paused) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                    // Restarts the clock after each wake so that paused time is not passed to
                    // update: after a 5-second pause the next delta is a few ms rather than about
                    // 5000.
                    last = SystemClock.uptimeMillis();
                }
                if (!running) {
                    return;
                }
            }
            long now = SystemClock.uptimeMillis();
            view.update(now - last);
            last = now;
            SurfaceHolder holder = view.getHolder();
            // lockCanvas returns null while the surface is unavailable. update has already run by
            // then, so game time still advances even though no frame is drawn.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    view.drawFrame(canvas);
                } finally {
                    // Sits in finally so that a drawFrame that throws still releases the canvas.
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            synchronized (this) {
                try {
                    // Waits up to FRAME_MS between ticks. notifyAll from wake, unpause or quit
                    // ends the wait early.
                    wait(FRAME_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public final synchronized void pause() {
        paused = true;
    }

    public final synchronized void unpause() {
        paused = false;
        notifyAll();
    }

    /**
     * Wakes the loop from its wait between frames.
     */
    public final synchronized void wake() {
        notifyAll();
    }

    public final synchronized void quit() {
        running = false;
        notifyAll();
    }
}
