/*
 * Keeps the suspended state of FreeDaysLoader.loadFreeDays2. When resumed, it stores the result,
 * sets the top bit of label, and calls loadFreeDays2 again with itself as the continuation.
 */
package app.login2;

import app.util3.DateUtil;

import coroutines.Continuation;

public final class ResumeContinuation extends Continuation {
    public DateUtil delegate;
    public Object result;
    public int label;
    public final FreeDaysLoader this$0;

    public ResumeContinuation(FreeDaysLoader this$0, Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadFreeDays2(this);
    }
}
