/*
 * Dialog button handler that does nothing, so the button only closes its dialog and leaves the
 * current scene unchanged.
 */
package app.chess.scene;

import android.content.DialogInterface;

final class CancelMainMenuListener
	implements DialogInterface.OnClickListener
{
  final PageScene pageScene;

  CancelMainMenuListener(PageScene pageScene)
  {
	this.pageScene = pageScene;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	  // do nothing
  }
}
