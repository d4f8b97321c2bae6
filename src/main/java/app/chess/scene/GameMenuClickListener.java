/*
 * Dialog button handler that wraps a new MainMenuScene with ScreenNode.create and passes it to
 * GameView.setNextScene; unlike MainMenuClickListener and RestartClickListener, it plays no click
 * sound.
 */
package app.chess.scene;

import android.content.DialogInterface;

import engine.core.GameView;
import scene.ScreenNode;

final class GameMenuClickListener implements DialogInterface.OnClickListener {
    final ChessScene menu;
    GameMenuClickListener(ChessScene m) {
        this.menu = m;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        ScreenNode sp = ScreenNode.create(new MainMenuScene());
        GameView.getInstance().setNextScene(sp);
    }
}
