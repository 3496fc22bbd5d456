/*
 * Two-argument suspend lambda that captures a time; create copies it into a fresh instance bound
 * to the first argument, and invoke runs that copy at once. The body takes the d2_2 held in the
 * c2_2 argument and calls its c with that object's k field, the captured time and 1.
 */
package app.bitset;

import app.bitset.c2_2;
import app.bitset.d2_2;

public final class ContinuationForU extends jp.i_2 implements rp.p_2 {
    public Object value;
    public final long time;

    public ContinuationForU(long time, hp.c_2 completion) {
        super(2, completion);
        this.time = time;
    }

    @Override
    public final hp.c_2 create(Object value, hp.c_2 completion) {
        ContinuationForU continuationForU = new ContinuationForU(this.time, completion);
        continuationForU.value = value;
        return continuationForU;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ContinuationForU) create((c2_2) scope, (hp.c_2) completion)).invokeSuspend(dp.z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dp.a_2.e(result);
        d2_2 target = ((c2_2) this.value).a;
        target.c(target.k, this.time, 1);
        return dp.z_2.a;
    }
}
