/*
 * The size comes from the constructor and the position starts at (0, 0). Both stay public and
 * mutable, so callers move the region by writing position.x and position.y.
 */
package app.type;

/**
 * The visible part of an image: its size and its top left corner within the image.
 */
public final class Region {
    public Size size;
    public YKPointF position = new YKPointF();

    public Region(float width, float height) {
        this.size = new Size(width, height);
    }
}
