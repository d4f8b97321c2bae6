/*
 * Starts one billing request through GameInterface.doBilling with the fixed arguments shown. It
 * passes a PayCallback that holds this runnable, so the result can reach the scene.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

final class PayRunnable
        implements Runnable
{
    final PayClickListener listener;

    PayRunnable(PayClickListener clickListener)
    {
        this.listener = clickListener;
    }

    @Override
    public final void run()
    {
        GameInterface.doBilling(GameMain.instance, true, 2, "001", null, new PayCallback(this));
    }
}
