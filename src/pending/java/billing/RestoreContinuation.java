package billing;

import jp.c_2;

/**
 * A resumption frame for BillingManager.sendReceiptToBackend. On resume it stores the result, sets
 * the highest bit of flags, and calls that method on its owner again with itself.
 */
public final class RestoreContinuation extends c_2 {
    public Object result;
    public int flags;
    public final BillingManager owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        return owner.sendReceiptToBackend(null, null, this);
    }

    public RestoreContinuation(BillingManager billingManager, c_2 completion) {
        super(completion);
        owner = billingManager;
    }
}
