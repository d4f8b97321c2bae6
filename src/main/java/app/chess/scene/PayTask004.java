/*
 * Runnable that starts a billing request and sends its result to PayCallback004; unlike the other
 * two pay tasks, it holds the ChessScene directly.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

final class PayTask004 implements Runnable {
    final ChessScene menu;
    PayTask004(ChessScene m) {
        this.menu = m;
    }
    @Override
    public final void run() {
        StringBuilder priceCode = new StringBuilder("004");
        GameInterface.doBilling(GameMain.instance, true, false, priceCode.toString(), null, new PayCallback004(this));
    }
}
