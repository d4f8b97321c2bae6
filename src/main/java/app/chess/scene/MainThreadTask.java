/*
 * Runnable that builds a fresh PayTask004 for the held scene on each run and runs it at once on
 * the calling thread.
 */
package app.chess.scene;

/**
 * The full-game purchase, asked for when the next level would be the fourth. It runs on the main
 * thread; the result goes to PayCallback004.
 */
final class MainThreadTask implements Runnable {
    final ChessScene scene;

    MainThreadTask(ChessScene scene) {
        this.scene = scene;
    }

    @Override
    public final void run() {
        new PayTask004(this.scene).run();
    }
}
