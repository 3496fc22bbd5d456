package app.network;

import hr.g0_2;

import jp.c_2;

/**
 * A resumption frame with value and client fields. On resume it records the result, sets the
 * highest bit of flags, and re-enters CallFactoryNetworkClient.execute with itself.
 */
public final class SuspendContinuation extends c_2 {

    public Object value;
    public Object result;
    public int flags;
    public g0_2 client;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        return CallFactoryNetworkClient.execute(null, null, null, this);
    }

    public SuspendContinuation(hp.c_2 completion) {
        super(completion);
    }
}
