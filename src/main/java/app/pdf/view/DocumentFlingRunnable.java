package app.pdf.view;

import android.content.Context;
import android.widget.OverScroller;

import at.apa.pdfreader.adapter.item.PDFDocumentView;

/**
 * A {@link Runnable} that runs a fling of a {@link PDFDocumentView} page, driven by its own
 * {@link OverScroller} (the document case of {@link FlingRunnable}).
 */
public final class DocumentFlingRunnable implements Runnable {

    public final PDFDocumentView target;

    /** The scroller of the fling; the page view stops it on the next ACTION_DOWN. */
    public final OverScroller state;

    /**
     * Scroller position of the previous frame; each frame moves the matrix by the difference,
     * never by the absolute position.
     */
    public int lastX;
    public int lastY;

    /**
     * Starts a fling of the page at the gesture's velocityX and velocityY. run() moves the page by
     * last minus new scroller position, so the scroller is flung with the negated velocities to
     * let the page follow the finger; the page view clamps the result.
     */
    public DocumentFlingRunnable(Context context, PDFDocumentView view, float velocityX, float velocityY) {
        this.target = view;
        this.state = new OverScroller(context);
        state.fling(0, 0, (int) -velocityX, (int) -velocityY,
                Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        this.lastX = 0;
        this.lastY = 0;
    }

    /**
     * A fling of the page that the gesture listener starts on its own scroller, from the position
     * it sets as lastX and lastY (see ViewGestureListener).
     */
    public DocumentFlingRunnable(PDFDocumentView view, Context context) {
        this.target = view;
        this.state = new OverScroller(context);
    }

    @Override
    public final void run() {
        PDFDocumentView view = this.target;
        OverScroller scroller = this.state;

        // The fling reschedules itself every frame until the scroller finishes or stops producing
        // offsets.
        if (!scroller.isFinished()) {
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();

                // Translate the baseMatrix directly by the fling delta
                view.getBaseMatrix().postTranslate(this.lastX - newX, this.lastY - newY);
                view.updateImageMatrix(false);
                this.lastX = newX;
                this.lastY = newY;
                view.postOnAnimation(this);
            }
        }
    }
}
