/*
 * Runnable posted on the main thread by PayTrigger002; it starts a billing request with
 * GameInterface.doBilling for the GameMain instance and sends the result to PayCallback002.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

final class PayTask002 implements Runnable {
    final PayTrigger002 payListener;
    PayTask002(PayTrigger002 l) {
        this.payListener = l;
    }
    @Override
    public final void run() {
        StringBuilder priceCode = new StringBuilder("002");
        GameInterface.doBilling(GameMain.instance, true, 2, priceCode.toString(), null, new PayCallback002(this));
    }
}
