/*
 * Waits for a view's size before a draw. Each onPreDraw asks the target for its current size, and
 * once one exists it unregisters itself and resumes the continuation with that size. Returning
 * true lets every draw go ahead, whether a size was found or not.
 */
package imagesize;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Pre-draw listener that resumes the continuation with the target's size once that size is known.
 */
public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    public final StatsManager target;
    public final ViewTreeObserver viewTreeObserver;
    public final CancellableContinuationImpl continuation;
    public boolean resumed;

    public PreDrawSizeListener(StatsManager target, ViewTreeObserver viewTreeObserver,
                               CancellableContinuationImpl continuation) {
        this.target = target;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = continuation;
    }

    @Override
    public boolean onPreDraw() {
        Size2 size = target.currentSize();
        if (size != null) {
            // An observer that is no longer alive cannot be used, so removal goes through the
            // view's current observer instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                target.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // resumed ensures the continuation is resumed at most once, even if onPreDraw runs
            // again.
            if (!resumed) {
                resumed = true;
                continuation.resumeWith(size);
            }
        }
        return true;
    }
}
