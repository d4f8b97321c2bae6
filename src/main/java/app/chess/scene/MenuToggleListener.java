/*
 * Toggles the ChessScene's pause panel. When the scene is not paused, it sets paused, attaches
 * pausePanel and fills it with three newly built buttons; when paused, it removes the panel and
 * clears the flag. The buttons are stored on the scene as resumeButton, settingsButton and
 * mainMenuButton, and their listeners get this toggle so they can reach the scene. Each of those
 * three listeners also clears paused and removes the panel before doing its own work.
 */
package app.chess.scene;

import app.chess.widget.NoticePage;
import engine.util.EngineConfig;
import engine.core.ImageCache;
import scene.BitmapNode;
import valritia.yk.sprite.ClickListener;

final class MenuToggleListener implements ClickListener {
    final ChessScene menu;
    MenuToggleListener(ChessScene t) {
        this.menu = t;
    }
    @Override
    public final void onClick() {
        if (!this.menu.paused) {
            this.menu.paused = true;
            this.menu.addChild(this.menu.pausePanel, 10.0f);
            // Each button uses scaled image 94 for both NoticePage images, carries a label sprite
            // from resource 55, 56 or 54, and is centred at x 0; y steps by 200, from -230 to -30
            // to 170, before scaling.
            this.menu.resumeButton = new NoticePage(ImageCache.getScaledImage(94), ImageCache.getScaledImage(94));
            BitmapNode sprite = BitmapNode.fromResource(55);
            this.menu.resumeButton.addChildInheritZ(sprite);
            this.menu.resumeButton.setPivot(0.5f, 0.5f);
            this.menu.resumeButton.setPosition(EngineConfig.toScaledX(0), EngineConfig.toScaledY(-230));
            this.menu.resumeButton.setListener(new MenuResetListener(this));
            this.menu.pausePanel.addChild(this.menu.resumeButton, 10.0f);
            this.menu.settingsButton = new NoticePage(ImageCache.getScaledImage(94), ImageCache.getScaledImage(94));
            sprite = BitmapNode.fromResource(56);
            this.menu.settingsButton.addChildInheritZ(sprite);
            this.menu.settingsButton.setPivot(0.5f, 0.5f);
            this.menu.settingsButton.setPosition(EngineConfig.toScaledX(0), EngineConfig.toScaledY(-30));
            this.menu.settingsButton.setListener(new SettingsOpenListener(this));
            this.menu.pausePanel.addChild(this.menu.settingsButton, 10.0f);
            this.menu.mainMenuButton = new NoticePage(ImageCache.getScaledImage(94), ImageCache.getScaledImage(94));
            sprite = BitmapNode.fromResource(54);
            this.menu.mainMenuButton.addChildInheritZ(sprite);
            this.menu.mainMenuButton.setPivot(0.5f, 0.5f);
            this.menu.mainMenuButton.setPosition(EngineConfig.toScaledX(0), EngineConfig.toScaledY(170));
            // Closes the panel and then calls the scene's onBack.
            this.menu.mainMenuButton.setListener(new SceneSwitchListener(this));
            this.menu.pausePanel.addChild(this.menu.mainMenuButton, 10.0f);
        } else {
            this.menu.removeChild(this.menu.pausePanel, true);
            this.menu.paused = false;
        }
    }
}
