package app.network;

import app.continuation.CharUtils;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NetworkContinuation extends ContinuationImpl {

    public Object result;
    public int flags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        // Re-enters CharUtils.process with this object as its state after recording the result and
        // setting the sign bit.
        return CharUtils.process(null, this);
    }

    public NetworkContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

}
