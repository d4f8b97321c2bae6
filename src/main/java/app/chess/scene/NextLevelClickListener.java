/*
 * Win-dialog Next Level handler. WinDialogTask has already advanced currentLevel, so the test
 * against 3 sees the level just reached: at 3 it calls the scene's postUpdate, and otherwise it
 * plays the click sound and starts a fresh ChessScene.
 */
package app.chess.scene;

import android.content.DialogInterface;

import engine.core.GameView;
import scene.ScreenNode;
import app.sound.SoundManager;

final class NextLevelClickListener implements DialogInterface.OnClickListener {
    final WinDialogTask winTask;
    NextLevelClickListener(WinDialogTask t) {
        this.winTask = t;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        if (LevelSelectScene.currentLevel == 3) {
            this.winTask.listener.scene.postUpdate();
        } else {
            SoundManager.getInstance().play();
            ScreenNode sp = ScreenNode.create(new ChessScene((byte) 0));
            GameView.getInstance().setNextScene(sp);
        }
    }
}
