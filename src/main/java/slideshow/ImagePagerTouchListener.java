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
            // 0 is ACTION_DOWN and 2 ACTION_MOVE: the parent is blocked and false lets the view
            // handle the touch. 1 is ACTION_UP, which releases the parent.
            switch (motionEvent.getAction()) {
                case 0:
                case 2:
                    this.container.requestDisallowInterceptTouchEvent(true);
                    return false;
                case 1:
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
