/*
 * Posts a PayRunnable to the scene's handler, so billing starts on the thread that built the scene
 * rather than inside the click.
 */
package app.chess.scene;

import valritia.yk.sprite.ClickListener;

final class PayClickListener
        implements ClickListener
{
    final ChessScene scene;

    PayClickListener(ChessScene chessScene)
    {
        this.scene = chessScene;
    }

    @Override
    public final void onClick()
    {
        this.scene.handler.post(new PayRunnable(this));
    }
}
