/*
 * Suspended-call frame for k2_2.c; each resume stores the result and re-enters k2_2.c with this
 * frame and null arguments.
 */
package app.bitset;

import app.bitset.k2_2;

public final class ContinuationForK0 extends jp.c_2 {
    public Object result;
    public int label;
    public final k2_2 owner;

    public ContinuationForK0(k2_2 owner, jp.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit is the Kotlin coroutine mark for a resumed frame; the lower bits
        // stay untouched.
        this.label |= Integer.MIN_VALUE;
        return k2_2.c(this.owner, null, null, this);
    }
}
