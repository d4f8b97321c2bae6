/*
 * Runnable that PieceStateListener posts to the main looper on a win; it updates progress and
 * shows the result dialog. If another level exists, it moves currentLevel on, also raising
 * maxLevel when the two were equal, saves maxLevel under gameRankOpen, and offers Next Level or
 * Main Menu. After the final level it offers only Main Menu.
 */
package app.chess.scene;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;

import engine.core.GameView;

final class WinDialogTask implements Runnable {
    final PieceStateListener listener;
    WinDialogTask(PieceStateListener l) {
        this.listener = l;
    }
    @Override
    public final void run() {
        Log.i("局面", "您已经胜利");
        int tmp = LevelSelectScene.currentLevel + 1;
        // With a 10-entry valueTable, level 3 at max 3 becomes level 4 with max 4; level 9 gives
        // tmp 10, which fails this test, so the all-clear dialog shows and nothing changes.
        if (tmp < ValueTables.valueTable.length) {
            if (LevelSelectScene.currentLevel == LevelSelectScene.maxLevel) {
                ++LevelSelectScene.maxLevel;
            }
            ++LevelSelectScene.currentLevel;
            SharedPreferences prefs = GameView.getInstance().getActivity().getSharedPreferences("game", 0);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("gameRankOpen",LevelSelectScene.maxLevel);
            // commit writes synchronously, so the unlocked level is stored before the dialog
            // appears.
            edit.commit();
            final AlertDialog alert = new AlertDialog.Builder(GameView.getInstance().getActivity()).create();
            alert.setMessage("恭喜您已胜利！");

            alert.setButton("下一关", new NextLevelClickListener(this));
            alert.setButton2("主菜单", new WinMenuClickListener(this));
            alert.setTitle("提示");
            alert.show();

        } else {
            final AlertDialog alert = new AlertDialog.Builder(GameView.getInstance().getActivity()).create();
            alert.setMessage("恭喜您已通关！");

            alert.setButton("主菜单", new AllClearClickListener(this));
            alert.setTitle("提示");
            alert.show();
        }
    }
}
