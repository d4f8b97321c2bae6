/*
 * Billing result handler for PayTask002; only result 1 acts. It adds 2 to the scene's remaining
 * count, so 0 becomes 2, then replaces the score text: the old scoreDisplay is removed from the
 * panel first, and a new one made by digitFont from the new count is placed at scaled x -50.
 */
package app.chess.scene;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import engine.util.EngineConfig;

final class PayCallback002 implements GameInterface.IPayCallback {
    final PayTask002 task;
    PayCallback002(PayTask002 t) {
        this.task = t;
    }

    @Override
    public final void onResult(int i, String s, Object object) {
        switch (i) {
            case 1:
                this.task.payListener.scene.remaining += 2;
                Log.i("touch", "有效点击：" + this.task.payListener.scene.remaining);
                this.task.payListener.scene.panel.removeChild(this.task.payListener.scene.scoreDisplay, true);
                this.task.payListener.scene.scoreDisplay = this.task.payListener.scene.digitFont.createText(this.task.payListener.scene.remaining);
                this.task.payListener.scene.scoreDisplay.setPosition(EngineConfig.toScaledX(-50), 0.0f);
                this.task.payListener.scene.panel.addChildInheritZ(this.task.payListener.scene.scoreDisplay);
                break;
        }
    }
}
