package billing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SkuContinuation extends ContinuationImpl {

    public Object result;
    public int flags;
    public final BillingManager owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        // refreshPurchases is static, so owner is passed explicitly along with this object as
        // state.
        return BillingManager.refreshPurchases(owner, this);
    }

    public SkuContinuation(BillingManager billingManager, ContinuationImpl completion) {
        super(completion);
        owner = billingManager;
    }
}
