/*
 * Exit-prompt callback for GameInterface.exit: cancelling does nothing, while confirming finishes
 * GameMain.instance.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import com.ixvitro.bdgame.GameMain;

final class ExitCallback
	implements GameInterface.GameExitCallback
{
	public final void onCancelExit()
	{
	}

	public final void onConfirmExit()
	{
		GameMain.instance.finish();
	}
}
