package slideshow;


import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ortiz.touchview.TouchImageView;

public final class ImagePagerTouchListener implements View.OnTouchListener {
    public final Holder pagerBinding;
    public final ViewGroup container;

    public ImagePagerTouchListener(Holder holder, ViewGroup viewGroup) {
        this.pagerBinding = holder;
        this.container = viewGroup;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Multi-touch, or a pageable image that can scroll both ways, keeps the parent from taking the gesture
        if (motionEvent.getPointerCount() >= 2
                || (view.canScrollHorizontally(1) && ((TouchImageView) this.pagerBinding.secondary).canScrollHorizontally(-1))) {
            // Down and move block the parent, and false lets the view handle the touch. Up
            // releases the parent.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    this.container.requestDisallowInterceptTouchEvent(true);
                    return false;
                case MotionEvent.ACTION_UP:
                    this.container.requestDisallowInterceptTouchEvent(false);
                    return true;
                default:
                    return true;
            }
        }
        // Returning true consumes the event, so the view's own touch handling does not run.
        return true;
    }
}
