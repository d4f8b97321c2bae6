/*
 * Caches textures by image index, scale and an optional clip rectangle. Each CachedTexture is
 * created on its first request, and the same object is returned afterwards; the shown code never
 * removes entries.
 */
package engine.core;

import android.graphics.Rect;

import java.util.HashMap;

import engine.util.EngineConfig;
import app.type.Texture;

public final class ImageCache {
    private static HashMap cache = new HashMap();

    public static Texture getImage(int index) {
        return getOrCreate(index, 1.0f, 1.0f, null);
    }

    private static Texture getOrCreate(int index, float scaleX, float scaleY, Rect rect) {
        Texture texture;
        synchronized (cache) {
            // The key joins a zero-padded index with both scales, plus the rect text if one is
            // given; for example, index 7 at 1.0, 1.0 gives "0007 1.000000 1.000000 ". Locking the
            // map keeps two threads from creating separate textures for one key.
            String key = String.format("%04d %f %f ", index, scaleX, scaleY);
            if (rect != null) {
                key += rect.toString();
            }
            texture = (Texture) cache.get(key);
            if (texture == null) {
                texture = new CachedTexture(index, scaleX, scaleY, rect);
                cache.put(key, texture);
            }
        }
        return texture;
    }

    public static Texture getRectImage(Rect rect) {
        return getOrCreate(66, EngineConfig.scaleX, EngineConfig.scaleY, rect);
    }

    public static Texture getScaledImage(int index) {
        return getOrCreate(index, EngineConfig.scaleX, EngineConfig.scaleY, null);
    }
}
