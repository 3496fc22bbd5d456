/*
 * Keeps the suspended state of PaymentProductsHandler.initUiPaymentProducts. When resumed, it
 * stores the result, sets the top bit of label, and calls that method again with false and five
 * nulls before itself as the continuation.
 */
package app.login2;

import app.bookmark.Result;

import coroutines.Continuation;

public final class UpdateContinuation extends Continuation {

    public String title;
    public String subtitle;
    public int offset;
    public int counter;
    public String author;
    public boolean flag;
    public Object result;
    public Result chunk;
    public int label;
    public Object state;
    public final PaymentProductsHandler this$0;

    public UpdateContinuation(PaymentProductsHandler this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initUiPaymentProducts(false, null, null, null, null, null, this);
    }
}
