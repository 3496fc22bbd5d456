/*
 * Value type for a pixel length. Two instances are equal exactly when px matches, the hash follows
 * px, and toString reads like Pixels(px=12).
 */
package imagesize;

/**
 * An absolute length in pixels.
 */
public final class PixelSize implements Dimension {
    public final int px;

    public PixelSize(int px) {
        this.px = px;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PixelSize)) return false;
        return px == ((PixelSize) o).px;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(px);
    }

    @Override
    public String toString() {
        return "Pixels(px=" + px + ")";
    }
}
