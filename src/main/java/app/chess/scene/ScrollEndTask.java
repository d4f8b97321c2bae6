/*
 * Empty callback that ends LevelSelectScene's attach action sequence; its run does nothing.
 */
package app.chess.scene;

final class ScrollEndTask
	implements Runnable
{
  final LevelSelectScene levelSelectScene;

  ScrollEndTask(LevelSelectScene levelSelectScene)
  {
	this.levelSelectScene = levelSelectScene;
  }

  @Override
  public final void run()
  {
  }
}
