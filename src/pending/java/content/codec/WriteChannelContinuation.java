/*
 * Resume object for c on j1_2, the wrapper that EncodedBodyCollector builds; it keeps one i_2 in
 * L$0.
 */
package content.codec;

import app.dorlanor.j1_2;

import fq.i_2;

import hp.Continuation;

import jp.ContinuationImpl;

public final class WriteChannelContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public i_2 L$0;
    public final j1_2 this$0;

    public WriteChannelContinuation(j1_2 owner, Continuation continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the resume with the top bit of label before re-entering c with this object.
        this.label |= 0x80000000;
        return this.this$0.c(null, this);
    }
}
