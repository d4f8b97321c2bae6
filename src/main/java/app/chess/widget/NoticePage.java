/*
 * Button page that plays the click sound before each click, unless the settings menu is showing,
 * in which case it only writes a log line. The one-texture constructors use the same image for the
 * normal and pressed states, and the id form takes that image, scaled, from ImageCache.
 */
package app.chess.widget;

import android.util.Log;

import engine.core.ImageCache;
import app.sound.SoundManager;
import valritia.yk.sprite.SpritePage;
import app.type.Texture;

public class NoticePage extends SpritePage {
    public NoticePage(int id) {
        this(ImageCache.getScaledImage(id));
    }

    public NoticePage(Texture texture) {
        super(texture, texture);
    }

    public NoticePage(Texture normal, Texture pressed) {
        super(normal, pressed);
    }

    @Override
    public final void beforeClick() {
        super.beforeClick();
        if (SettingsMenu.settingsVisible) {
            Log.i("注意", "设置页面正在显示");
        } else {
            SoundManager.getInstance().play();
        }
    }
}
