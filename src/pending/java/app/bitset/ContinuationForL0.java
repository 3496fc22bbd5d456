/*
 * Suspended-call frame for x1_2.L0; each resume stores the result, sets the sign bit of label and
 * re-enters L0 with this frame.
 */
package app.bitset;

import app.bitset.x1_2;

public final class ContinuationForL0 extends jp.c_2 {
    public Object result;
    public int label;
    public final x1_2 owner;

    public ContinuationForL0(x1_2 owner, jp.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return x1_2.L0(this.owner, this);
    }
}
