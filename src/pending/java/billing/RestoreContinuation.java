package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final BillingManager owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        // Sets the sign bit of flags, then re-enters sendReceiptToBackend with this object as its
        // state.
        flags = i | Integer.MIN_VALUE;
        return owner.sendReceiptToBackend(null, null, this);
    }

    public RestoreContinuation(BillingManager billingManager, ContinuationImpl completion) {
        super(completion);
        owner = billingManager;
    }
}
