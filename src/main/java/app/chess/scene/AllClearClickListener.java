package app.chess.scene;

import android.content.DialogInterface;

import app.sound.SoundManager;

final class AllClearClickListener implements DialogInterface.OnClickListener {
    final WinDialogTask winTask;
    AllClearClickListener(WinDialogTask listener) {
        this.winTask = listener;
    }
    @Override
    public final void onClick(DialogInterface i, int j) {
    	// Plays the click sound, then hands off to the scene's onBack.
    	SoundManager.getInstance().play();
        this.winTask.listener.scene.onBack();
    }
}
