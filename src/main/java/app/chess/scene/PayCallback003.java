/*
 * Billing result handler for PayTask003. Only result code 1 changes anything, and it works on the
 * static ChessPiece.pieces list rather than through the task's trigger or its scene; any other
 * code leaves the pieces as they are.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import app.chess.widget.ChessPiece;

final class PayCallback003 implements GameInterface.IPayCallback {
    final PayTask003 task;
    PayCallback003(PayTask003 t2) {
        this.task = t2;
    }

    @Override
    public final void onResult(int i, String s, Object object) {
        switch (i) {
            case 1:
                if (ChessPiece.pieces.size() != 0) {
                    for (int j = 0; j < ChessPiece.pieces.size(); ++j) {
                        // Raises every piece whose getLevel() is below 4 to level 4. An empty
                        // piece list does nothing.
                        if (ChessPiece.pieces.get(j).getLevel() < 4) {
                            ChessPiece.pieces.get(j).setLevel(4);
                        }
                    }
                    break;
                }
                break;
        }
    }
}
