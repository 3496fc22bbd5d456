/*
 * A frame layout wrapping a ViewPager2 that it creates itself and that can step through pages on a
 * timer. Steps are posted to a main-looper handler after autoScrollDelay, and each scheduling
 * first clears every pending message on that handler, so a new schedule replaces any step still
 * waiting. When stopWhenTouch is on, a finger going down cancels the pending step, and lifting it
 * or cancelling the gesture schedules a fresh one; becoming invisible or gone also cancels it. All
 * of this is gated on autoScrollEnabled, which starts false.
 */
package at.apa.pdfwlclient.ui.main.dashboard.widgets;


import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import logging.AppLog;


import app.util3.AppUtils;

public final class AutoScrollViewPager2 extends FrameLayout {
    public boolean autoScrollEnabled;
    public long autoScrollDelay;
    public boolean stopWhenTouch;
    /**
     * True after scheduleAutoScroll posts a step, and false once pending steps are removed by a
     * touch-down or by hiding; onVisibilityChanged only schedules when it is false, so showing the
     * view again does not replace a step already waiting.
     */
    public boolean autoScrollPaused;
    public final ViewPager2 pager;
    public final Handler handler;
    public final AutoScrollPageCallback pageChangeCallback;

    public AutoScrollViewPager2(Context context, AttributeSet attributeSet) {
        super(Objects.requireNonNull(context), Objects.requireNonNull(attributeSet));
        this.autoScrollDelay = 2000L;
        this.stopWhenTouch = true;
        // The pager gets the same attribute set as this layout.
        this.pager = new ViewPager2(context, attributeSet);
        this.handler = new Handler(Looper.getMainLooper());
        this.pageChangeCallback = new AutoScrollPageCallback(this);
        this.pager.unregisterOnPageChangeCallback(this.pageChangeCallback);
        this.pager.registerOnPageChangeCallback(this.pageChangeCallback);
        // Keeps two pages on each side of the current one laid out, so neighbouring pages are
        // already built when the pager moves.
        this.pager.setOffscreenPageLimit(2);
        addView(this.pager);
    }

    public final boolean getAutoScrollEnabled() {
        return this.autoScrollEnabled;
    }

    public final void setAutoScrollEnabled(boolean enabled) {
        this.autoScrollEnabled = enabled;
    }

    public final long getAutoScrollDelay() {
        return this.autoScrollDelay;
    }

    public final void setAutoScrollDelay(long delay) {
        this.autoScrollDelay = delay;
    }

    public final boolean getStopWhenTouch() {
        return this.stopWhenTouch;
    }

    public final void setStopWhenTouch(boolean stop) {
        this.stopWhenTouch = stop;
    }

    public final ViewPager2 getPager() {
        return this.pager;
    }

    public final void scheduleAutoScroll() {
        this.handler.removeCallbacksAndMessages(null);
        this.autoScrollPaused = true;
        // The delay starts at 2000 ms unless setAutoScrollDelay changed it; it is read at each
        // scheduling, so a new value applies from the next one.
        this.handler.postDelayed(new AutoScrollStep(this), this.autoScrollDelay);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if ((this.autoScrollEnabled && this.stopWhenTouch)) {
            Integer eventAction = null;
            if (ev != null) {
                eventAction = Integer.valueOf(ev.getAction());
            }
            // getAction is compared unmasked, so a second finger's ACTION_POINTER_DOWN or
            // ACTION_POINTER_UP matches neither branch; a null event does nothing here and is
            // still passed to the superclass.
            if (eventAction == null || ev.getAction() != MotionEvent.ACTION_DOWN) {
                if ((eventAction != null && eventAction.intValue() == MotionEvent.ACTION_UP) || (eventAction != null && eventAction.intValue() == MotionEvent.ACTION_OUTSIDE) || (eventAction != null && eventAction.intValue() == MotionEvent.ACTION_CANCEL)) {
                    scheduleAutoScroll();
                }
            } else {
                this.handler.removeCallbacksAndMessages(null);
                this.autoScrollPaused = false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Objects.requireNonNull(changedView);
        super.onVisibilityChanged(changedView, visibility);
        if (this.autoScrollEnabled) {
            switch (visibility) {
                case View.VISIBLE:
                    AppUtils.logDebug(AppLog.logger, "AutoScroll is Visible");
                    if (!this.autoScrollPaused) {
                        scheduleAutoScroll();
                        return;
                    }
                    return;
                case View.INVISIBLE:
                case View.GONE:
                    AppUtils.logDebug(AppLog.logger, "AutoScroll is Gone or Invisible");
                    this.handler.removeCallbacksAndMessages(null);
                    this.autoScrollPaused = false;
                    return;
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.pager.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }
}
