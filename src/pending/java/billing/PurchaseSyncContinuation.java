package billing;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;

import jp.c_2;

/**
 * A resumption frame for consumeInAppPurchases on its owning BillingManager. It carries fields for
 * a label, an index, the current purchase and two iterators. On resume it stores the result, sets
 * the highest bit of flags, and calls that method again with itself, so those fields are
 * available.
 */
public final class PurchaseSyncContinuation extends c_2 {

    public int savedLabel;

    public int savedIndex;

    public Purchase purchase;

    public Iterator pendingIterator;

    public Iterator purchaseIterator;

    public Object result;

    public int flags;

    public final BillingManager owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        return owner.consumeInAppPurchases(null, this);
    }

    public PurchaseSyncContinuation(BillingManager billingManager, c_2 completion) {
        super(completion);
        owner = billingManager;
    }
}
