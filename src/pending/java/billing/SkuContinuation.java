package billing;

import jp.c_2;

/**
 * A resumption frame for the static BillingManager.refreshPurchases. On resume it stores the
 * result, sets the highest bit of flags, and calls that method with its owner and itself.
 */
public final class SkuContinuation extends c_2 {

    public Object result;
    public int flags;
    public final BillingManager owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        return BillingManager.refreshPurchases(owner, this);
    }

    public SkuContinuation(BillingManager billingManager, c_2 completion) {
        super(completion);
        owner = billingManager;
    }
}
