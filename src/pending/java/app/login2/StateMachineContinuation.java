/*
 * Keeps the suspended state of PaymentProductsHandler.loadProductCount. When resumed, it stores
 * the result, sets the top bit of label, and calls loadProductCount again with itself.
 */
package app.login2;

import coroutines.Continuation;

public final class StateMachineContinuation extends Continuation {
    public Object result;
    public int label;
    public final PaymentProductsHandler this$0;

    public StateMachineContinuation(PaymentProductsHandler this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadProductCount(this);
    }
}
