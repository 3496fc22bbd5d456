package slideshow;

import android.widget.RelativeLayout;

import com.ortiz.touchview.TouchImageView;

/**
 * The views of one slideshow page (layout item_slideshowimage): the page's root layout, which
 * becomes the item view, and the zoomable image inside it.
 */
public final class Holder {
    /** Root of the page layout. */
    public final RelativeLayout primary;
    /** The zoomable image (R.id.slideshow_image). */
    public final TouchImageView secondary;

    public Holder(RelativeLayout root, TouchImageView image) {
        this.primary = root;
        this.secondary = image;
    }
}
