/*
 * Mutable float point; the no-argument constructor leaves it at (0, 0).
 */
package app.type;

public final class YKPointF {
    public float x;
    public float y;

    public YKPointF() {
    }

    public YKPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
