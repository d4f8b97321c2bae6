/*
 * Cancel handler for LevelSelectScene's return-to-menu dialog: clicking it does nothing beyond the
 * dialog's default dismissal, so the level-select scene stays on screen.
 */
package app.chess.scene;

import android.content.DialogInterface;

final class CancelReturnListener
	implements DialogInterface.OnClickListener
{
  final LevelSelectScene levelSelectScene;

  CancelReturnListener(LevelSelectScene levelSelectScene)
  {
	this.levelSelectScene = levelSelectScene;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	  // do nothing
  }
}
