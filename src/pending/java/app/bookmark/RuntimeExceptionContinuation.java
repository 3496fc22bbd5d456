/*
 * Stores a RuntimeException, a reporter and the resume point, and re-enters i4_2.p on resumption.
 */
package app.bookmark;

import com.google.android.gms.internal.measurement.i4_2;

public final class RuntimeExceptionContinuation extends jp.c_2 {
    public Object result;
    public ss.b_2 reporter;
    public RuntimeException error;
    public int step;

    public RuntimeExceptionContinuation(hp.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.step |= Integer.MIN_VALUE;
        // Passes null as the first argument and this object as the continuation.
        return i4_2.p(null, this);
    }
}
