/*
 * Frame for the static og.a_2.g, with no owner; source and sink slots persist across suspension,
 * and each resume re-enters g with null arguments.
 */
package app.bitset;

public final class ContinuationForO0 extends jp.c_2 {
    public i2.g0_2 source;
    public i2.k_2 sink;
    public Object result;
    public int label;

    public ContinuationForO0(hp.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return og.a_2.g(null, null, this);
    }
}
