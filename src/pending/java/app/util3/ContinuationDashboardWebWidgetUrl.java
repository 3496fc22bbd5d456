/*
 * Resumption frame for AuthStore.getDashboardWebWidgetUrl that stores just the resumed value and
 * the state label.
 */
package app.util3;

import coroutines.ContinuationFrame;

public final class ContinuationDashboardWebWidgetUrl extends ContinuationFrame {
    public final AuthStore owner;
    public Object result;
    public int label;

    public ContinuationDashboardWebWidgetUrl(AuthStore authStore, ContinuationFrame continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // This frame, with the sign bit set on label, lets the method continue; the null argument
        // is only a placeholder.
        return owner.getDashboardWebWidgetUrl(null, this);
    }
}
