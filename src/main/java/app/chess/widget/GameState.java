/*
 * Holds one static mode value shared across the app; ChessScene.init sets it to 2.
 */
package app.chess.widget;

public final class GameState
{
    public static int mode = 0;
    
}
