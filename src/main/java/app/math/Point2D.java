/*
 * A mutable float x,y pair; the constructor does not add the point to the shared static points
 * list.
 */
package app.math;

import java.util.Vector;

public final class Point2D {
    public static Vector points = new Vector();
    public float x = 0.0F;
    public float y = 0.0F;

    public Point2D(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
