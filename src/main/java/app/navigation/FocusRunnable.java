package app.navigation;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

/**
 * Moves input and accessibility focus to a view when run. Posted with a delay, so the view has
 * been laid out and screen readers announce it once it is shown.
 */
public final class FocusRunnable implements Runnable {
    public final View view;
    public final int kind;

    public FocusRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.requestFocus();
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
}
