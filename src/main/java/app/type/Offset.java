/*
 * Mutable float pair with both fields zero until set, and no behavior of its own.
 */
package app.type;

public final class Offset {
    public float x;
    public float y;
}
