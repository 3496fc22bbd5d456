/*
 * Holds a dp.n_2 built from k0_2.x and one shared TimeFieldsDelegate whose date part starts with
 * four null fields and a fresh g0_2.
 */
package datetime.format;

import datetime.format.e0_2;
import datetime.format.g0_2;
import datetime.format.k0_2;

public abstract class DayPeriodDefaults {
    public static final dp.n_2 defaultFormat;
    public static final TimeFieldsDelegate emptyFields;

    static {
        k0_2 initializer = k0_2.x;
        defaultFormat = new dp.n_2(initializer);
        emptyFields = new TimeFieldsDelegate(new e0_2(null, null, null, null), new g0_2());
    }
}
