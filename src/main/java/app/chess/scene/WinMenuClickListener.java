package app.chess.scene;

import android.content.DialogInterface;

import app.sound.SoundManager;

final class WinMenuClickListener implements DialogInterface.OnClickListener {
    final WinDialogTask winTask;
    WinMenuClickListener(WinDialogTask t) {
        this.winTask = t;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Plays the click sound, then hands off to the scene's onBack.
        SoundManager.getInstance().play();
        this.winTask.listener.scene.onBack();
    }
}
