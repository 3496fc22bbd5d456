/*
 * A pull-to-refresh container that stops intercepting a gesture once it drifts sideways past the
 * system touch slop, so horizontally scrolling children keep the touch.
 */
package at.apa.pdfwlclient.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ApaSwipeToRefresh extends SwipeRefreshLayout {
    public final int touchSlop;
    public float lastDownX;
    public boolean horizontalSwipe;

    public ApaSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MotionEvent motionEvent = MotionEvent.obtain(ev);
                this.lastDownX = motionEvent.getX();
                motionEvent.recycle();
                this.horizontalSwipe = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xChange = Math.abs(ev.getX() - this.lastDownX);
                // The flag stays set until the next down event, so with a slop of 16 a gesture
                // that reaches 20 px sideways is never intercepted, even if it later moves back.
                if (this.horizontalSwipe || xChange > this.touchSlop) {
                    this.horizontalSwipe = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
