package app.network;

import okhttp3.OkHttpClient;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public Object value;
    public Object result;
    public int flags;
    public OkHttpClient client;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        // Re-enters the static execute with this object as its state after setting the sign bit of
        // flags.
        return CallFactoryNetworkClient.execute(null, null, null, this);
    }

    public SuspendContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
