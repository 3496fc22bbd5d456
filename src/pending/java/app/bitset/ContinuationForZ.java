/*
 * Frame for br.j_2.z on owner, with one long slot; each resume stores the result, sets the sign
 * bit of label and calls z with two zero longs.
 */
package app.bitset;

public final class ContinuationForZ extends jp.c_2 {
    public long value;
    public final br.j_2 owner;
    public Object result;
    public int label;

    public ContinuationForZ(br.j_2 owner, jp.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.z(0L, 0L, this);
    }
}
