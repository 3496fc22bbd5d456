/*
 * Touch handler with two uses chosen by kind. With kind 0 the target is a WebVideoActivity: its
 * controls appear on touch-down and its loadJob is relaunched on touch-up. With any other kind the
 * target is an InputField whose tap timing is tracked. onTouch always returns false, so the touch
 * is not consumed.
 */
package app.video;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import at.apa.pdfwlclient.ui.video.WebVideoActivity;

import app.coroutines2.d0_2;
import app.coroutines2.l1_2;

import inputs.InputField;

import app.coroutine2.SiteSuspendLambda;

public final class WebVideoTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object target;

    public WebVideoTouchListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0: {
                WebVideoActivity activity = (WebVideoActivity) this.target;
                int id = WebVideoActivity.defaultFlags;
                int action = motionEvent.getAction();
                // Actions 0 and 1 are ACTION_DOWN and ACTION_UP. Moves and cancels change nothing.
                if (action == 0) {
                    ((LinearLayout) activity.getBinding().controlsLayout).setVisibility(View.VISIBLE);
                } else if (action == 1) {
                    // Restart the pending job when the finger is lifted
                    l1_2 coroutineJob = activity.loadJob;
                    if (coroutineJob != null) {
                        coroutineJob.j(null);
                    }
                    // The job from d0_2.y is stored so that the next touch-up can call j on it
                    // before replacing it.
                    activity.loadJob = d0_2.y(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new SiteSuspendLambda(activity, null, 11), 3);
                }
                return false;
            }
            default: {
                InputField field = (InputField) this.target;
                if (motionEvent.getAction() == 1) {
                    // Only a tap within 300 ms of the previous one keeps recentTap set
                    long elapsed = System.currentTimeMillis() - field.lastTapTime;
                    // recentTap is cleared before onTap runs, so onTap sees whether the previous
                    // tap was close. Example: a last tap at 1000 ms and this one at 1200 ms gives
                    // 200, so the flag stays. At 1500 ms the gap is 500 and the flag is cleared. A
                    // negative gap clears it too.
                    if (elapsed < 0L || elapsed > 300L) {
                        field.recentTap = false;
                    }
                    field.onTap();
                    // Set only after onTap, so the next tap is timed from this one.
                    field.recentTap = true;
                    field.lastTapTime = System.currentTimeMillis();
                }
                return false;
            }
        }
    }
}
