/*
 * Billing result handler for PayTask004 that chooses the next scene. Results 2 and 3 take the same
 * path: currentLevel and maxLevel are both set to 2, so a player on level 5 drops to 2, and the
 * main menu scene is loaded. Any other code leaves the current scene in place.
 */
package app.chess.scene;

import cn.cmgame.billing.api.GameInterface;

import engine.core.GameView;
import scene.ScreenNode;

final class PayCallback004 implements GameInterface.IPayCallback {
    final PayTask004 task;
    PayCallback004(PayTask004 t) {
        this.task = t;
    }

    @Override
    public final void onResult(int i, String s, Object
            object) {
        switch (i) {
            // Result 1 loads currentLevel, which WinDialogTask has already advanced, with the
            // no-argument ChessScene constructor.
            case 1: {
                ScreenNode sp = ScreenNode.create(new ChessScene());
                GameView.getInstance().setNextScene(sp);
                break;
            }
            case 2: {
                LevelSelectScene.currentLevel = 2;
                LevelSelectScene.maxLevel = 2;
                ScreenNode sp = ScreenNode.create(new MainMenuScene());
                GameView.getInstance().setNextScene(sp);
                break;
            }
            case 3: {
                LevelSelectScene.currentLevel = 2;
                LevelSelectScene.maxLevel = 2;
                ScreenNode sp = ScreenNode.create(new MainMenuScene());
                GameView.getInstance().setNextScene(sp);
                break;
            }
        }
    }
}
