/*
 * Callback that judges the board, but only while GameState.mode is 2. If no piece is selectable,
 * it posts WinDialogTask. If pieces remain while EdgeSprite.sprites is non-empty, it only logs.
 * Otherwise it posts LostDialogTask when the scene's remaining count is zero or below. Both
 * dialogs go to the main looper because they build AlertDialogs.
 */
package app.chess.scene;

import android.util.Log;

import app.chess.widget.ChessPiece;
import app.chess.widget.EdgeSprite;
import app.chess.widget.GameState;
import valritia.yk.action.call.CallListener;
import scene.SceneNode;

final class PieceStateListener implements CallListener {
    final ChessScene scene;
    PieceStateListener(ChessScene s) {
        this.scene = s;
    }
    @Override
    public final void onCall(SceneNode sn) {
        boolean piecesLeft = false;
        if(GameState.mode==2){
        Log.i("局面", "监测局面开始");
        // Any piece whose isSelectable returns true ends the search. An empty piece list counts as
        // a win.
        for (int i = 0; i < ChessPiece.pieces.size(); i++) {
            if (ChessPiece.pieces.get(i).isSelectable()) {
                piecesLeft = true;
                break;
            }
        }
        if (!piecesLeft) {
            Log.i("局面","没有剩余棋子了");
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new WinDialogTask(this));
           
            Log.i("局面", "监测局面结束");
        } else {
            Log.i("局面","还有剩余棋子未消除");
            if (EdgeSprite.sprites.size() > 0) {
                Log.i("局面", "还有冲击波"+EdgeSprite.sprites.size());
            } else {
                // For example, remaining 0 with no edge sprites brings up the loss dialog, while
                // remaining 1 only logs.
                if (this.scene.remaining <= 0) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new LostDialogTask(this));
                } else {
                    Log.i("局面","仍有点击机会");
                }

            }
        }
        }
    }
}
