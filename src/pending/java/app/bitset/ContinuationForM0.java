/*
 * Suspended-call frame for x1_2.M0; holder and state are slots the frame carries across
 * suspension. Each resume sets the sign bit of label and re-enters M0 with null as its middle
 * argument.
 */
package app.bitset;

import app.bitset.v_2;
import app.bitset.x1_2;

public final class ContinuationForM0 extends jp.c_2 {
    public h0.b_2 holder;
    public v_2 state;
    public final x1_2 owner;
    public Object result;
    public int label;

    public ContinuationForM0(x1_2 owner, jp.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return x1_2.M0(this.owner, null, this);
    }
}
