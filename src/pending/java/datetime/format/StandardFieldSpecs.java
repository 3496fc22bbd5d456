/*
 * Builds the hour, minute and second rq.t_2 specs and the fraction rq.k_2 spec once, at class
 * load, each over its own field accessor.
 */
package datetime.format;

import datetime.format.g1_2;
import datetime.format.h1_2;
import datetime.format.i1_2;
import datetime.format.j1_2;
import datetime.format.k1_2;
import datetime.format.l1_2;

public abstract class StandardFieldSpecs {
    public static final rq.t_2 hourSpec;
    public static final rq.t_2 minuteSpec;
    public static final rq.t_2 secondSpec;
    public static final rq.k_2 fractionSpec;

    static {
        rq.q_2 hourField = new rq.q_2(i1_2.u);
        // Hour takes the limits 0 and 23; minute and second take 0 and 59, and second has a final
        // argument of 40 instead of 56.
        hourSpec = new rq.t_2(hourField, 0, 23, null, 56);
        rq.q_2 minuteField = new rq.q_2(k1_2.u);
        minuteSpec = new rq.t_2(minuteField, 0, 59, null, 56);
        rq.q_2 secondField = new rq.q_2(l1_2.u);
        secondSpec = new rq.t_2(secondField, 0, 59, null, 40);
        rq.q_2 fractionField = new rq.q_2(h1_2.u);
        // The fraction spec gets a qq.a_2 of 0 and 9 and a trailing 10; MillisFormat reads this
        // spec.
        fractionSpec = new rq.k_2(fractionField, new qq.a_2(0, 9), 10);
        g1_2.u.getName().getClass();
        j1_2.u.getName().getClass();
    }
}
