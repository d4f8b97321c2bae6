/*
 * Pause-panel main menu handler: it closes the panel and clears paused before calling the
 * ChessScene's onBack, so the scene is already unpaused when onBack runs.
 */
package app.chess.scene;

import android.util.Log;

import valritia.yk.sprite.ClickListener;

final class SceneSwitchListener implements ClickListener {
    final MenuToggleListener toggle;
    SceneSwitchListener(MenuToggleListener t) {
        this.toggle = t;
    }
    @Override
    public final void onClick() {
        this.toggle.menu.removeChild(this.toggle.menu.pausePanel, true);
        this.toggle.menu.paused = false;
        Log.e("场景切换", "GameMenue()");
        this.toggle.menu.onBack();
    }
}
