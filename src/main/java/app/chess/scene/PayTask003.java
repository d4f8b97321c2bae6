/*
 * Runnable posted on the main thread by PayTrigger003; it starts a billing request with
 * GameInterface.doBilling for the GameMain instance and sends the result to PayCallback003.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

final class PayTask003 implements Runnable {
    final PayTrigger003 trigger;
    PayTask003(PayTrigger003 t) {
        this.trigger = t;
    }
    @Override
    public final void run() {
        StringBuilder priceCode = new StringBuilder("003");
        GameInterface.doBilling(GameMain.instance, true, 2, priceCode.toString(), null, new PayCallback003(this));
    }
}
