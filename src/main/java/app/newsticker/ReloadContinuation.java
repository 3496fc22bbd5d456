/*
 * Resumes PremiumContentTypesLoader.loadPremiumContentTypes2. It stores the resumed value in
 * result, sets the sign bit of label while keeping its lower bits, and calls the loader again with
 * itself.
 */
package app.newsticker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PremiumContentTypesLoader owner;

    public ReloadContinuation(PremiumContentTypesLoader premiumContentTypesLoader, ContinuationImpl continuation) {
        super(continuation);
        owner = premiumContentTypesLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.loadPremiumContentTypes2(this);
    }
}
