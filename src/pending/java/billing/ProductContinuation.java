package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {

    public Object result;

    public int flags;

    public final BillingManager owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        // Sets the sign bit of flags, then hands this object back to queryProductDetails as its
        // state.
        flags = i | Integer.MIN_VALUE;
        return owner.queryProductDetails(null, this);
    }

    public ProductContinuation(BillingManager billingManager, ContinuationImpl completion) {
        super(completion);
        owner = billingManager;
    }
}
