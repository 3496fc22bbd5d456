/*
 * Holds two dp.n_2 values built from k0_2.v and k0_2.w, a shared e0_2 with four null fields, and a
 * null check for parsed fields.
 */
package datetime.format;

import datetime.format.e0_2;
import datetime.format.k0_2;

public abstract class ParseHelpers {
    public static final dp.n_2 defaultFormat;
    public static final dp.n_2 basicFormat;
    public static final e0_2 emptyDateFields;

    static {
        k0_2 defaultInitializer = k0_2.v;
        defaultFormat = new dp.n_2(defaultInitializer);
        k0_2 basicInitializer = k0_2.w;
        basicFormat = new dp.n_2(basicInitializer);
        emptyDateFields = new e0_2(null, null, null, null);
    }

    public static final void requireField(Object obj, String str) {
        // A null field throws aq.e_2, with str filling both name slots of the message; any
        // non-null value returns without effect.
        if (obj == null) {
            throw new aq.e_2(m6.a_2.k("Can not create a ", str, " from the given input: the field ", str, " is missing"));
        }
    }
}
