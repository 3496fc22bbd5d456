/*
 * Resumption frame for AuthStore.getLiveContentUrl. The firstValue field is left for that method,
 * and invokeSuspend only records the resumed value and flags label.
 */
package app.util3;

import coroutines.ContinuationFrame;

public final class ContinuationLiveContentUrl extends ContinuationFrame {
    public String firstValue;
    public final AuthStore owner;
    public Object result;
    public int label;

    public ContinuationLiveContentUrl(AuthStore authStore, ContinuationFrame continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // Both null arguments are placeholders; passing this frame continues the suspended call.
        return owner.getLiveContentUrl(null, null, this);
    }
}
