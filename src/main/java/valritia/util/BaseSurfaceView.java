/*
 * Base for views that LoopThread drives from its own thread. Subclasses supply both hooks, and
 * drawFrame gets a canvas already locked from the holder, which is posted after it returns.
 */
package valritia.util;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceView;

/**
 * A surface that a LoopThread drives: update with the milliseconds passed, then drawFrame.
 */
public abstract class BaseSurfaceView extends SurfaceView {
    public BaseSurfaceView(Context context) {
        super(context);
    }

    protected abstract void update(long ms);

    protected abstract void drawFrame(Canvas canvas);
}
