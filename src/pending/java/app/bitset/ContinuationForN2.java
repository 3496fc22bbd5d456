/*
 * Suspended-call frame for n2_2.a that carries job, scale and state slots across suspension; each
 * resume stores the result, sets the sign bit of label and calls owner.a with two null arguments.
 */
package app.bitset;

import app.bitset.n2_2;

public final class ContinuationForN2 extends jp.c_2 {
    public rp.a_2 job;
    public float scale;
    public dp.d_2 state;
    public final n2_2 owner;
    public Object result;
    public int label;

    public ContinuationForN2(n2_2 owner, jp.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, null, this);
    }
}
