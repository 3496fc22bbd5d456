package billing;

import com.android.billingclient.api.Purchase;

import java.util.Iterator;

import jp.c_2;

/**
 * A resumption frame for acknowledgeNonConsumablePurchases on its owning BillingManager. It
 * carries fields for an index, a label, the current purchase and two iterators. invokeSuspend
 * stores the result, sets the highest bit of flags, and calls that method again, passing itself so
 * those fields are available.
 */
public final class PurchaseContinuation extends c_2 {

    public int savedIndex;
    public int savedLabel;
    public Purchase purchase;
    public Iterator purchaseIterator;
    public Iterator pendingIterator;
    public Object result;
    public int flags;

    public final BillingManager owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.acknowledgeNonConsumablePurchases(null, this);
    }

    public PurchaseContinuation(BillingManager billingManager, c_2 completion) {
        super(completion);
        this.owner = billingManager;
    }
}
