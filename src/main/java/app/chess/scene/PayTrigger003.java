/*
 * Click handler that posts PayTask003 to a main-looper Handler, so the billing request starts on
 * the UI thread.
 */
package app.chess.scene;

import valritia.yk.sprite.ClickListener;

final class PayTrigger003 implements ClickListener {
    final ChessScene scene;
    PayTrigger003(ChessScene scene) {
        this.scene = scene;
    }
    @Override
    public final void onClick() {
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
        handler.post(new PayTask003(this));
    }
}
