/*
 * Two public, mutable parts, both zero at construction: a YKPointF and a Size.
 */
package app.type;

/**
 * A box as its min corner and its max corner; max holds edges in width and height.
 */
public final class Bounds {
    public YKPointF min = new YKPointF();
    public Size max = new Size(0, 0);
}
