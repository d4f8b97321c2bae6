/*
 * Runnable that PieceStateListener posts to the main looper when remaining is zero or below while
 * selectable pieces are still on the board; creating and showing the AlertDialog needs that UI
 * thread. The dialog offers a restart through RestartClickListener and a way out through
 * MainMenuClickListener, and each of them holds this task to reach the scene.
 */
package app.chess.scene;

import android.app.AlertDialog;
import android.util.Log;

import engine.core.GameView;

final class LostDialogTask implements Runnable {
    final PieceStateListener listener;
    LostDialogTask(PieceStateListener l) {
        this.listener = l;
    }
    @Override
    public final void run() {
    	Log.i("touch", "onEnter()" + this.listener.scene.remaining);
        Log.i("局面", "失败");
        AlertDialog alert = new AlertDialog.Builder(GameView.getInstance().getActivity()).create();
        alert.setMessage("点击机会已经用尽,是否重新开局?");

        alert.setButton("重玩", new RestartClickListener(this));
        alert.setButton2("主菜单", new MainMenuClickListener(this));
        alert.setTitle("提示");
        alert.show();
    }
}
