package datetime.format;

import kotlinx.datetime.format.IncompleteLocalDate;
import kotlinx.datetime.format.IncompleteLocalTime;
import datetime.format.k0_2;

public abstract class DayPeriodDefaults {
    public static final kotlin.SynchronizedLazyImpl defaultFormat;
    public static final TimeFieldsDelegate emptyFields;

    static {
        k0_2 initializer = k0_2.x;
        defaultFormat = new kotlin.SynchronizedLazyImpl(initializer);
        // Both halves start empty. The instance is shared by every DayPeriodFormat.b call, so any
        // write through it is seen by all callers.
        emptyFields = new TimeFieldsDelegate(new IncompleteLocalDate(null, null, null, null), new IncompleteLocalTime());
    }
}
