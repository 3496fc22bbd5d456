/*
 * Immutable pair of Dimension values for width and height, compared by value.
 */
package imagesize;

/**
 * A width and a height.
 */
public final class Size2 {
    /**
     * ORIGINAL uses the SizeUnit singleton for both width and height.
     */
    public static final Size2 ORIGINAL = new Size2(SizeUnit.INSTANCE, SizeUnit.INSTANCE);

    public final Dimension width;
    public final Dimension height;

    public Size2(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Size2)) return false;
        Size2 that = (Size2) o;
        return width.equals(that.width) && height.equals(that.height);
    }

    @Override
    public int hashCode() {
        // The hash is width times 31 plus height, so swapping the two sides usually changes it.
        int result = width.hashCode();
        return result * 31 + height.hashCode();
    }

    @Override
    public String toString() {
        return "Size(width=" + width + ", height=" + height + ")";
    }
}
