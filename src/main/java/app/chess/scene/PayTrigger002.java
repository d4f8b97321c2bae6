/*
 * Click handler that posts PayTask002 to a main-looper Handler, so the billing request starts on
 * the UI thread.
 */
package app.chess.scene;

import valritia.yk.sprite.ClickListener;

final class PayTrigger002 implements ClickListener {
    final ChessScene scene;
    PayTrigger002(ChessScene s) {
        this.scene = s;
    }
    @Override
    public final void onClick() {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new PayTask002(this));
    }
}
