/*
 * A NoticePage built from a texture that keeps its SettingsMenu; SettingsMenu uses it as the close
 * button, and draw only delegates.
 */
package app.chess.widget;

import android.graphics.Canvas;

import app.type.Texture;

final class SettingsButton
        extends NoticePage {
    final SettingsMenu menu;

    SettingsButton(SettingsMenu settingsMenu, Texture texture) {
        super(texture);
        this.menu = settingsMenu;
    }

    @Override
    protected final void draw(Canvas canvas) {
        super.draw(canvas);
    }
}
