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
            // The panel goes in at z 10 so it draws above the board.
            this.menu.addChild(this.menu.pendingActions, 10.0f);
            // The buttons are rebuilt on every open. Before scaling, they are stacked at y -230,
            // -30 and 170.
            this.menu.hintButton = new NoticePage(ImageCache.getScaledImage(94), ImageCache.getScaledImage(94));
            BitmapNode sprite = BitmapNode.fromResource(55);
            this.menu.hintButton.addChildInheritZ(sprite);
            this.menu.hintButton.setPivot(0.5f, 0.5f);
            this.menu.hintButton.setPosition(EngineConfig.toScaledX(0), EngineConfig.toScaledY(-230));
            // This button only closes the panel and resumes play.
            this.menu.hintButton.setListener(new MenuResetListener(this));
            this.menu.pendingActions.addChild(this.menu.hintButton, 10.0f);
            this.menu.undoButton = new NoticePage(ImageCache.getScaledImage(94), ImageCache.getScaledImage(94));
            sprite = BitmapNode.fromResource(56);
            this.menu.undoButton.addChildInheritZ(sprite);
            this.menu.undoButton.setPivot(0.5f, 0.5f);
            this.menu.undoButton.setPosition(EngineConfig.toScaledX((float) (0)), EngineConfig.toScaledY(-30));
            // Opens the settings page.
            this.menu.undoButton.setListener(new SettingsOpenListener(this));
            this.menu.pendingActions.addChild(this.menu.undoButton, 10.0f);
            this.menu.restartButton = new NoticePage(ImageCache.getScaledImage(94), ImageCache.getScaledImage(94));
            sprite = BitmapNode.fromResource(54);
            this.menu.restartButton.addChildInheritZ(sprite);
            this.menu.restartButton.setPivot(0.5f, 0.5f);
            this.menu.restartButton.setPosition(EngineConfig.toScaledX((float) (0)), EngineConfig.toScaledY(170));
            // Closes the panel and then calls the scene's onBack.
            this.menu.restartButton.setListener(new SceneSwitchListener(this));
            this.menu.pendingActions.addChild(this.menu.restartButton, 10.0f);
        } else {
            // Closing clears paused, so the next click opens the panel again.
            this.menu.removeChild(this.menu.pendingActions, true);
            this.menu.paused = false;
        }
    }
}
