/*
 * The four sides an EdgeSprite can start from, in frame-index order 0 to 3.
 */
package app.chess.widget;

public enum Side {
    上,
    下,
    左,
    右
}
