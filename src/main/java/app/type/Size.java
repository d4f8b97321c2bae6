/*
 * Mutable float pair; the constructor stores both values as given, with no check for negatives.
 */
package app.type;

public final class Size {
    public float width;
    public float height;

    public Size(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
