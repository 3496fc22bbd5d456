/*
 * Resume object for the suspending method c of oo.b_2; it keeps result, label and one i_2 in L$0
 * between suspensions.
 */
package content.codec;

import fq.i_2;

import hp.Continuation;

import jp.ContinuationImpl;

public final class DecodeStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public i_2 L$0;
    public final oo.b_2 this$0;

    public DecodeStepContinuation(oo.b_2 owner, Continuation continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks a resume (label 1 becomes 0x80000001) before c is re-entered
        // with this continuation.
        this.label |= 0x80000000;
        return this.this$0.c(null, this);
    }
}
