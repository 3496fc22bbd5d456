/*
 * Resumption frame for AuthStore.getDashboardRssWidgetUrl that keeps nothing but the resumed value
 * and the state label.
 */
package app.util3;

import coroutines.ContinuationFrame;

public final class ContinuationDashboardRssWidgetUrl extends ContinuationFrame {
    public final AuthStore owner;
    public Object result;
    public int label;

    public ContinuationDashboardRssWidgetUrl(AuthStore authStore, ContinuationFrame continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // Re-enters the method with this frame, whose flagged label continues the suspended call;
        // null is a placeholder argument.
        return owner.getDashboardRssWidgetUrl(null, this);
    }
}
