/*
 * Lost-dialog Restart handler: it plays the click sound and replaces the scene with a ChessScene
 * made by the byte constructor, the same call the Next Level path uses.
 */
package app.chess.scene;

import android.content.DialogInterface;

import engine.core.GameView;
import scene.ScreenNode;
import app.sound.SoundManager;

final class RestartClickListener implements DialogInterface.OnClickListener {
    final LostDialogTask dialogTask;
    RestartClickListener(LostDialogTask t) {
        this.dialogTask = t;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        SoundManager.getInstance().play();
        ScreenNode sp = ScreenNode.create(new ChessScene((byte) 0));
        GameView.getInstance().setNextScene(sp);
    }
}
