/*
 * Holds the suspended state of a call to b_2.x. On resumption it stores the result, sets the sign
 * bit of label, and calls x again with itself as the continuation, so x can read the stored
 * fields.
 */
package app.coroutine3;

import app.continuation.t_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

import qk.b_2;

public final class CollectContinuation extends ContinuationImpl {
    public t_2 source;
    public Function1 transform;
    public boolean started;
    public boolean finished;
    public Object result;
    public int label;

    public CollectContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return b_2.x(null, false, false, null, this);
    }
}
