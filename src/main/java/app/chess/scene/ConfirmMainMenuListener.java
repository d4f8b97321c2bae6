/*
 * Dialog button handler that leaves the current scene for a freshly built MainMenuScene, wrapped
 * in a ScreenNode and handed to GameView as the next scene.
 */
package app.chess.scene;

import android.content.DialogInterface;

import scene.ScreenNode;
import engine.core.GameView;

final class ConfirmMainMenuListener
	implements DialogInterface.OnClickListener
{
  final PageScene pageScene;

  ConfirmMainMenuListener(PageScene pageScene)
  {
	this.pageScene = pageScene;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    ScreenNode screen = ScreenNode.create(new MainMenuScene());
    GameView.getInstance().setNextScene(screen);
  }
}
