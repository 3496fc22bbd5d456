/*
 * Suspended-call frame for x1_2.N0 with one w_2 slot; each resume stores the result, sets the sign
 * bit of label and re-enters N0 with null as its middle argument.
 */
package app.bitset;

import app.bitset.w_2;
import app.bitset.x1_2;

public final class ContinuationForN0 extends jp.c_2 {
    public w_2 state;
    public Object result;
    public int label;
    public final x1_2 owner;

    public ContinuationForN0(x1_2 owner, jp.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return x1_2.N0(this.owner, null, this);
    }
}
