/*
 * Confirm-button handler for the about dialog; it does nothing itself, so pressing the button only
 * dismisses the dialog, as AlertDialog buttons do by default.
 */
package app.chess.scene;

import android.content.DialogInterface;

final class AboutDialogListener
	implements DialogInterface.OnClickListener
{
  final AboutButtonListener listener;

  AboutDialogListener(AboutButtonListener listener)
  {
	this.listener = listener;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
