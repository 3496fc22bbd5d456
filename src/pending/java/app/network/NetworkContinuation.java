/*
 * A resumption frame that stores the incoming result, sets the highest bit of flags, and re-enters
 * CharUtils.process with itself.
 */
package app.network;

import app.continuation.CharUtils;

import jp.c_2;

public final class NetworkContinuation extends c_2 {

    public Object result;
    public int flags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = flags;
        flags = i | Integer.MIN_VALUE;
        return CharUtils.process(null, this);
    }

    public NetworkContinuation(hp.c_2 completion) {
        super(completion);
    }

}
