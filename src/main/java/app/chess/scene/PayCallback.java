/*
 * Receives the result of a billing request started by PayRunnable and reaches the scene through
 * the PayRunnable, PayClickListener and ChessScene chain. Only result code 1 has an effect: it
 * gives one more tap and rebuilds the counter text in the panel the same way ChessScene.onTouchUp
 * does. Any other code is ignored.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import engine.util.EngineConfig;

final class PayCallback
        implements GameInterface.IPayCallback
{
    final PayRunnable task;

    PayCallback(PayRunnable payRunnable)
    {
        this.task = payRunnable;
    }

    public final void onResult(int code, String message, Object extra)
    {
        switch (code)
        {
            case 1: //支付成功
                this.task.listener.scene.remaining++;

                this.task.listener.scene.panel.removeChild(this.task.listener.scene.scoreDisplay, true);
                this.task.listener.scene.scoreDisplay = this.task.listener.scene.digitFont.createText(Integer.valueOf(this.task.listener.scene.remaining));
                this.task.listener.scene.scoreDisplay.setPosition(EngineConfig.toScaledX(-50.0f), 0.0f);
                this.task.listener.scene.panel.addChildInheritZ(this.task.listener.scene.scoreDisplay);
                break;
            default:
                break;
        }
    }
}
