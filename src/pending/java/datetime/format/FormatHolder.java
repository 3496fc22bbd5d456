/*
 * Builds format at class load: k_2.A fills a new p_2 builder over a fresh hr.x_2, and vh.f_2.p's
 * result for that builder is wrapped in q_2.
 */
package datetime.format;

import datetime.format.k_2;
import datetime.format.n_2;
import datetime.format.p_2;
import datetime.format.q_2;

public abstract class FormatHolder {
    public static final q_2 format;

    static {
        gi.b0_2 companion = n_2.b;
        k_2 build = k_2.A;
        companion.getClass();
        p_2 builder = new p_2(new hr.x_2(2));
        build.invoke(builder);
        format = new q_2(vh.f_2.p(builder));
        k_2 build2 = k_2.I;
        p_2 builder2 = new p_2(new hr.x_2(2));
        build2.invoke(builder2);
        vh.f_2.p(builder2);
    }
}
