/*
 * Runnable tied to a PageScene whose run does nothing, for use as an empty callback.
 */
package app.chess.scene;

final class NoopTask
	implements Runnable
{
  final PageScene pageScene;

  NoopTask(PageScene pageScene)
  {
	this.pageScene = pageScene;
  }

  @Override
  public final void run()
  {
  }
}
