/*
 * Computes a packed offset for placing the first size inside the second, with the horizontal value
 * in the high 32 bits and the vertical value in the low 32 bits. The stored focus fractions are
 * used only in the branch where neither dimension of the first size is smaller.
 */
package app.dorlanor;

public final class FocusPointAlignment implements o1.d_2 {

    /**
     * Holds two float fractions as raw int bits, x in the high half and y in the low half; equals
     * and hashCode work on the whole long.
     */
    public final long focusPoint;

    public FocusPointAlignment(long focusPoint) {
        this.focusPoint = focusPoint;
    }

    // Centers the content unless it overflows the space in both directions; then the focus point
    // is moved to the middle of the space, clamped so the content still covers it.
    @Override // o1.d_2
    public final long a(long alignmentSize, long size, i3.m layoutDirection) {
        int dy;
        int offsetY;
        long maxOffset = 0;
        // Only rejects a null layoutDirection with NullPointerException; the direction never
        // affects the offset.
        layoutDirection.getClass();
        int width = (int) (alignmentSize >> 32);
        int width2 = (int) (size >> 32);
        if (width < width2) {
            // Example: first size 100x50 in 200x80 gives 50 here and dy 30, which is halved below
            // to 15.
            maxOffset = (width2 - width) / 2;
            dy = ((int) (size & 0xFFFFFFFFL)) - ((int) (alignmentSize & 0xFFFFFFFFL));
        } else {
            int height = (int) (alignmentSize & 0xFFFFFFFFL);
            int height2 = (int) (size & 0xFFFFFFFFL);
            if (height < height2) {
                maxOffset = (width2 - width) / 2;
                dy = ((int) (size & 0xFFFFFFFFL)) - ((int) (alignmentSize & 0xFFFFFFFFL));
            } else {
                long packedFocus = this.focusPoint;

                // Example: fractions 0.25 and 0.5 on a 400x300 first size give the point 100, 150;
                // the int casts drop any fractional pixels.
                float focusX = Float.intBitsToFloat((int) (packedFocus >> 32)) * width;
                float focusY = Float.intBitsToFloat((int) (packedFocus & 0xFFFFFFFFL)) * height;

                long focusPoint = (long) ((int) focusX) << 32 | ((long) ((int) focusY) & 0xFFFFFFFFL);

                int centerX = width2 / 2;
                int centerY = height2 / 2;

                long maskedFocusPoint = focusPoint & 0xFFFFFFFFL;
                // With a 200x100 second size the center is 100, 50, so og.a_2.m receives 0, -200,
                // 0 for x and -100, -200, 0 for y.
                maxOffset = og.a_2.m(centerX - (int) (focusPoint >> 32), width2 - width, 0);
                dy = og.a_2.m(centerY - (int) maskedFocusPoint, height2 - height, 0);
                offsetY = dy;

                int x = (int) offsetY;
                int y = (int) maxOffset;

                // Returns early, so dy from the focus path is not halved like in the centered
                // cases.
                return (((long) y << 32) | (x & 0xffffffffL));
            }
        }
        offsetY = dy / 2;
        int x = (int) offsetY;
        int y = (int) maxOffset;

        return (((long) y << 32) | (x & 0xffffffffL));
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FocusPointAlignment) {
                if (u1.a_2.b(this.focusPoint, ((FocusPointAlignment) other).focusPoint)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.focusPoint);
    }

    @Override
    public final String toString() {
        return b9.a_2.t("FocusPointAlignment(focusPoint=", u1.a_2.g(this.focusPoint), ")");
    }
}
