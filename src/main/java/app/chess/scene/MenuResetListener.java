/*
 * Resume button handler on the pause panel: it clears the scene's paused flag and removes the
 * panel, undoing what MenuToggleListener's first branch set up.
 */
package app.chess.scene;

import valritia.yk.sprite.ClickListener;

final class MenuResetListener implements ClickListener {
    final MenuToggleListener toggle;
    MenuResetListener(MenuToggleListener t) {
        this.toggle = t;
    }
    @Override
    public final void onClick() {
        this.toggle.menu.paused = false;
        this.toggle.menu.removeChild(this.toggle.menu.pausePanel, true);
    }
}
