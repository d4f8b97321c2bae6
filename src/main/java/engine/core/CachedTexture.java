/*
 * Loads one image eagerly in the constructor: it decodes the image, crops it to rect, then scales
 * it, and skips each later step once the bitmap is null. A failed load leaves a null bitmap and a
 * 0 x 0 size instead of an exception.
 */
package engine.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;

import app.type.Size;
import app.type.Texture;
import engine.util.EngineConfig;

/**
 * The image data/a&lt;index&gt;, cut to rect when one is given, then scaled.
 */
final class CachedTexture implements Texture {
    private Bitmap bitmap;
    private final Size size;

    CachedTexture(int index, float scaleX, float scaleY, Rect rect) {
        try {
            // An IOException is only printed, and decodeStream returns null for data it cannot
            // decode, so both failures reach the null checks below.
            bitmap = BitmapFactory.decodeStream(EngineConfig.loadPng(index));
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bitmap != null && rect != null) {
            bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        }
        // Scaling comes after cropping and rounds each side, keeping it at least 1: a width of 100
        // at scaleX 0.004 rounds to 0 and becomes 1.
        if (bitmap != null && (scaleX != 1.0f || scaleY != 1.0f)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scaleX)),
                    Math.max(1, Math.round(bitmap.getHeight() * scaleY)), true);
        }
        size = bitmap == null ? new Size(0, 0) : new Size(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public final Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public final Size getSize() {
        return size;
    }
}
