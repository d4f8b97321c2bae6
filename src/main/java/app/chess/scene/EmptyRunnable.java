/*
 * A Runnable whose run does nothing; it only keeps the OptionsScene passed in.
 */
package app.chess.scene;

final class EmptyRunnable
        implements Runnable
{
    final OptionsScene menu;

    EmptyRunnable(OptionsScene optionsScene)
    {
        this.menu = optionsScene;
    }

    @Override
    public final void run() {}
}
