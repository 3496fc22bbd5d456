package app.calvitra;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.RecyclerView.OnItemTouchListener;

public final class ScrollStopTouchListener implements OnItemTouchListener {
    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getClass();
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        motionEvent.getClass();
        // stopScroll is called only for a touch that lands during a fling.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            recyclerView.stopScroll();
        }
        // Returns false, so the touch is never intercepted and the children still receive it.
        return false;
    }

    /** A child asking to keep the touch needs nothing from this listener: it never intercepts. */
    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
