/*
 * Confirm handler for LevelSelectScene's return dialog: it builds a new MainMenuScene, whose
 * constructor resets GameState.mode to 0 and clears settingsVisible, and queues it on GameView as
 * the next scene.
 */
package app.chess.scene;

import android.content.DialogInterface;

import scene.ScreenNode;
import engine.core.GameView;

final class ConfirmReturnListener
	implements DialogInterface.OnClickListener
{
  final LevelSelectScene levelSelectScene;

  ConfirmReturnListener(LevelSelectScene levelSelectScene)
  {
	this.levelSelectScene = levelSelectScene;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ScreenNode screen = ScreenNode.create(new MainMenuScene());
    GameView.getInstance().setNextScene(screen);
  }
}
