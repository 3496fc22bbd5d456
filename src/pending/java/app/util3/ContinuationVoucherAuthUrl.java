/*
 * Resumption frame for AuthStore.getVoucherAuthUrlWithCode. The code field is left for that
 * method, while invokeSuspend records the resumed value.
 */
package app.util3;

import coroutines.ContinuationFrame;

public final class ContinuationVoucherAuthUrl extends ContinuationFrame {
    public String code;
    public final AuthStore owner;
    public Object result;
    public int label;

    public ContinuationVoucherAuthUrl(AuthStore authStore, ContinuationFrame continuation) {
        super(continuation);
        this.owner = authStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder; this flagged frame continues the suspended call.
        return owner.getVoucherAuthUrlWithCode(null, this);
    }
}
