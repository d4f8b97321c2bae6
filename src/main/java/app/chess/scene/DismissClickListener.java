/*
 * Dialog button handler whose onClick does nothing, so the button only closes the dialog, as
 * AlertDialog buttons do.
 */
package app.chess.scene;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final ChessScene menu;
    DismissClickListener(ChessScene m) {
        this.menu = m;
    }
    @Override
    public final void onClick(DialogInterface d, int v) {
    }
}
