/*
 * Animates a fling on one of two views, chosen by flingOrigin. Each run call advances an
 * OverScroller, moves the view's matrix by the change since the last position and reposts itself
 * with postOnAnimation while the scroller yields a new offset. The document constructor only
 * creates the scroller. The image constructor also starts the fling, with bounds taken from the
 * image view. lastX and lastY carry the position between calls.
 */
package app.pdf.view;

import android.content.Context;
import android.graphics.Matrix;
import android.widget.OverScroller;

import app.search.ReadingState;
import at.apa.pdfreader.adapter.item.PDFDocumentView;

import com.ortiz.touchview.TouchImageView;

import scroll.ScrollHolder;
import touch.TouchMode;

/**
 * A [Runnable] that runs a fling on either a [PDFDocumentView] (documents) or a
 * [TouchImageView] (images), driven by its own [OverScroller].
 */
public final class FlingRunnable implements Runnable {

    /** `0` = document fling, `1` = image fling. */
    public final int flingOrigin;

    public final ReadingState target;
    /**
     * Holds a bare OverScroller when flingOrigin is 0 and a ScrollHolder wrapping one when it is
     * 1; run casts on that pairing, so a mismatch throws ClassCastException.
     */
    public final Object state;

    public int lastX;
    public int lastY;

    /** A [PDFDocumentView] and a [Context] are used for the initiation. */
    public FlingRunnable(PDFDocumentView view, Context context) {
        // No fling is started here and lastX and lastY stay 0, so the first delta in run is
        // measured from the origin.
        this.flingOrigin = 0;
        this.target = view;
        this.state = new OverScroller(context);
    }

    /**
     * A [TouchImageView], [velocityX] and [velocityY] are used for the initiation.
     */
    public FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.flingOrigin = 1;
        this.target = view;

        TouchImageView.e(view, TouchMode.FLING);
        Context context = view.getContext();
        ScrollHolder scrollHolder = new ScrollHolder(26, false);
        OverScroller scroller = new OverScroller(context);
        scrollHolder.scroller = scroller;
        this.state = scrollHolder;
        view.x.getValues(view.N);
        float[] matrixValues = view.N;
        // Starts from the translation entries of matrix x, copied into N on the line above.
        int startX = (int) matrixValues[Matrix.MTRANS_X];
        int startY = (int) matrixValues[Matrix.MTRANS_Y];
        if (view.B && view.m(view.getDrawable())) {
            startX -= (int) TouchImageView.d(view);
        }
        // Equal bounds pin an axis, so the scroller cannot move it unless a branch below widens
        // the range.
        int minX = startX;
        int maxX = startX;
        int minY = startY;
        int maxY = startY;
        // When d exceeds V, x may run from V minus d up to 0; for example, d 1500 and V 1000 give
        // minX -500 and maxX 0.
        if (TouchImageView.d(view) > view.V) {
            minX = view.V - (int) TouchImageView.d(view);
            maxX = 0;
        }
        if (TouchImageView.c(view) > view.W) {
            minY = view.W - (int) TouchImageView.c(view);
            maxY = 0;
        }
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        this.lastX = startX;
        this.lastY = startY;
    }

    @Override
    public final void run() {
        switch (this.flingOrigin) {
            case 0: {
                PDFDocumentView view = (PDFDocumentView) this.target;
                OverScroller scroller = (OverScroller) this.state;

                if (!scroller.isFinished()) {
                    if (scroller.computeScrollOffset()) {
                        int newX = scroller.getCurrX();
                        int newY = scroller.getCurrY();

                        // Translate the baseMatrix directly by the fling delta
                        view.baseMatrix.postTranslate(this.lastX - newX, this.lastY - newY);
                        // The translation above moves against the scroller; lastX 100 and newX 80
                        // shift the matrix by +20.
                        view.updateImageMatrix(false);
                        this.lastX = newX;
                        this.lastY = newY;
                        // Reposting only after a successful computeScrollOffset ends the loop once
                        // the fling is over.
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
            default: {
                TouchImageView view = (TouchImageView) this.target;
                Matrix matrix = view.x;
                int flingVelocityMonitorWindow = TouchImageView.k0;
                ScrollHolder scrollHolder = (ScrollHolder) this.state;
                OverScroller scroller = (OverScroller) scrollHolder.scroller;
                OverScroller overScroller = (OverScroller) scrollHolder.scroller;
                if (!scroller.isFinished()) {
                    boolean computed = overScroller.computeScrollOffset();
                    if (computed) {
                        int newX = overScroller.getCurrX();
                        int newY = overScroller.getCurrY();
                        // Here the scroller position is the translation itself, so new minus last
                        // is applied in the same direction; this branch also serves any
                        // flingOrigin other than 0.
                        int transX = newX - this.lastX;
                        int transY = newY - this.lastY;
                        this.lastX = newX;
                        this.lastY = newY;
                        matrix.postTranslate(transX, transY);
                        view.h();
                        view.setImageMatrix(matrix);
                        view.postOnAnimation(this);
                    }
                }
                return;
            }
        }
    }
}
