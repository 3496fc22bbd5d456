package imagesize;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measures a view: its size is known once it is laid out, or once its layout params give fixed
 * lengths. Padding is taken off each side.
 */
public final class StatsManager {
    public final View view;

    public StatsManager(View view) {
        this.view = view;
    }

    /** Returns the view's size, or null while a side is still unknown. */
    public Size2 currentSize() {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        Dimension width = side(lp == null ? -1 : lp.width, view.getWidth(),
                view.getPaddingLeft() + view.getPaddingRight());
        if (width == null) return null;
        Dimension height = side(lp == null ? -1 : lp.height, view.getHeight(),
                view.getPaddingTop() + view.getPaddingBottom());
        if (height == null) return null;
        return new Size2(width, height);
    }

    private static Dimension side(int paramSize, int viewSize, int padding) {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return SizeUnit.INSTANCE;
        }
        int size = paramSize - padding;
        if (size > 0) return new PixelSize(size);
        size = viewSize - padding;
        if (size > 0) return new PixelSize(size);
        return null;
    }
}
