/*
 * Keeps the suspended state of PaymentProductsHandler.fetchInAppPurchasesAndSubs. When resumed, it
 * stores the result, sets the top bit of label, and calls that method again with null and false
 * for its first two arguments and itself as the continuation.
 */
package app.login2;

import app.bookmark.Result;

import java.util.ArrayList;

import coroutines.Continuation;

public final class SyncContinuation extends Continuation {
    public ArrayList items;
    public boolean flag;
    public Object result;
    public int label;
    public final PaymentProductsHandler this$0;
    public Result chunk;

    public SyncContinuation(PaymentProductsHandler this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchInAppPurchasesAndSubs(null, false, this);
    }
}
