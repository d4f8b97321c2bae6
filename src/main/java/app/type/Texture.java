/*
 * Source of a bitmap and its size. CachedTexture returns a null bitmap and a 0 x 0 size when
 * loading fails.
 */
package app.type;

import android.graphics.Bitmap;

public interface Texture {
    Bitmap getBitmap();

    Size getSize();
}
