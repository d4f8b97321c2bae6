/*
 * Callback that ends LevelSelectScene.scrollToPage's timed action sequence; clearing isMoving
 * re-enables the dragging and level taps that the scene ignores while a scroll is under way.
 */
package app.chess.scene;

import android.util.Log;

final class ClearMovingFlagTask
	implements Runnable
{
  final LevelSelectScene levelSelectScene;

  ClearMovingFlagTask(LevelSelectScene levelSelectScene)
  {
	this.levelSelectScene = levelSelectScene;
  }

  @Override
  public final void run()
  {
	  levelSelectScene.isMoving = false;
	  Log.i("debug", "moving = false;");
  }
}
