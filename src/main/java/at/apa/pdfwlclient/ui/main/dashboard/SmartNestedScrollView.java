/*
 * A nested scroll view that tracks how far a gesture has travelled on each axis since its down
 * event and stops intercepting while horizontal travel leads, so children such as horizontal lists
 * keep those drags. It also answers focus requests for its descendants itself without handing
 * focus on.
 */
package at.apa.pdfwlclient.ui.main.dashboard;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

import java.util.Objects;

/**
 * A NestedScrollView that leaves mostly horizontal drags to its children and never moves focus into its descendants.
 */
public final class SmartNestedScrollView extends NestedScrollView {
    /**
     * Last touch position and absolute travel per axis, all reset on ACTION_DOWN; travel adds up
     * distance in both directions, so back-and-forth movement still counts.
     */
    public float lastX;
    public float lastY;
    public float totalDy;
    public float totalDx;

    public SmartNestedScrollView(Context context) {
        // requireNonNull makes a null context or attribute set throw at once.
        super(Objects.requireNonNull(context));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The edge slop is read but never used.
        final int edgeTolerance = configuration.getScaledEdgeSlop();
    }

    public SmartNestedScrollView(Context context, AttributeSet attributeSet) {
        super(Objects.requireNonNull(context), Objects.requireNonNull(attributeSet));
        ViewConfiguration configuration = ViewConfiguration.get(context);
        final int edgeTolerance = configuration.getScaledEdgeSlop();
    }

    public SmartNestedScrollView(Context context, AttributeSet attributeSet, int defStyle) {
        super(Objects.requireNonNull(context), Objects.requireNonNull(attributeSet), defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        final int edgeTolerance = configuration.getScaledEdgeSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        Objects.requireNonNull(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.totalDy = 0;
                this.totalDx = 0;
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                computeScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();
                // Example: a drag from (0,0) to (10,3) gives totalDx 10 and totalDy 3, so the
                // event stays with the children; a later move to (10,20) makes totalDy 20, and
                // from then on the superclass decides, as it also does when the totals are equal.
                this.totalDx += Math.abs(currentX - this.lastX);
                this.totalDy += Math.abs(currentY - this.lastY);
                this.lastX = currentX;
                this.lastY = currentY;
                // Mostly horizontal gestures are left to the children.
                if (this.totalDx > this.totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect rect) {
        // Returning true without calling the superclass reports the request as handled, so no
        // descendant is given focus by it.
        return true;
    }
}
