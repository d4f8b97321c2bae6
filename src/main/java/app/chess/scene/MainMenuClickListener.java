/*
 * Lost-dialog handler that plays the click sound, then reaches the ChessScene through this task
 * and its PieceStateListener and calls onBack.
 */
package app.chess.scene;

import android.content.DialogInterface;

import app.sound.SoundManager;

final class MainMenuClickListener implements DialogInterface.OnClickListener {
    final LostDialogTask dialogTask;
    MainMenuClickListener(LostDialogTask t) {
        this.dialogTask = t;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        SoundManager.getInstance().play();
        this.dialogTask.listener.scene.onBack();
    }
}
