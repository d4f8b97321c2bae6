/*
 * Pause-panel settings handler: it closes the pause panel, clears paused and plays the click
 * sound, then adds a new SettingsMenu built from scaled image 95 at the scene centre. Before
 * adding it, it sets the static SettingsMenu.settingsVisible flag to true.
 */
package app.chess.scene;

import android.util.Log;

import app.chess.widget.SettingsMenu;
import engine.util.EngineConfig;
import engine.core.ImageCache;
import app.sound.SoundManager;
import valritia.yk.sprite.ClickListener;

final class SettingsOpenListener implements ClickListener {
    final MenuToggleListener toggle;
    SettingsOpenListener(MenuToggleListener t) {
        this.toggle = t;
    }
    @Override
    public final void onClick() {
        this.toggle.menu.paused = false;
        this.toggle.menu.removeChild(this.toggle.menu.pausePanel, true);
        SoundManager.getInstance().play();
        SettingsMenu set = new SettingsMenu(ImageCache.getScaledImage(95));
        set.setPivot(0.5f,0.5f);
        set.setPosition(EngineConfig.toScaledX(0),EngineConfig.toScaledY(0));
        SettingsMenu.settingsVisible = true;
        Log.i("注意","设置页面开始显示Set.show=true;");
        this.toggle.menu.addChildInheritZ(set);
    }
}
