/*
 * No-op callback that ends the main menu's attach action sequence.
 */
package app.chess.scene;

final class EmptyTask
	implements Runnable
{
  final MainMenuScene menuScene;

  EmptyTask(MainMenuScene menuScene)
  {
	this.menuScene = menuScene;
  }

  @Override
  public final void run()
  {
  }
}
