/*
 * Exit-prompt callback: confirming finishes the GameMain activity, and cancelling does nothing.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

final class ExitListener
        implements GameInterface.GameExitCallback
{
    ExitListener() {}

    public final void onCancelExit() {}

    public final void onConfirmExit()
    {
        GameMain.instance.finish();
    }
}
