/*
 * Clears the isMoving flag of the given PageScene when run, doing for PageScene what
 * ClearMovingFlagTask does for LevelSelectScene.
 */
package app.chess.scene;

import android.util.Log;

final class ClearMovingFlagTaskTwo
	implements Runnable
{
  final PageScene pageScene;

  ClearMovingFlagTaskTwo(PageScene pageScene)
  {
	this.pageScene = pageScene;
  }

  @Override
  public final void run()
  {
  	  pageScene.isMoving = false;
	  Log.i("debug", "moving = false;");
  }
}
