/*
 * Immutable pair of two float values, width and height, set once at construction.
 */
package app.ui2;

public final class FloatPair {
    public final float width;
    public final float height;

    public FloatPair(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
