package datetime.format;

import kotlinx.datetime.format.IncompleteLocalDate;
import datetime.format.k0_2;

public abstract class ParseHelpers {
    public static final kotlin.SynchronizedLazyImpl defaultFormat;
    public static final kotlin.SynchronizedLazyImpl basicFormat;
    public static final IncompleteLocalDate emptyDateFields;

    static {
        k0_2 defaultInitializer = k0_2.v;
        defaultFormat = new kotlin.SynchronizedLazyImpl(defaultInitializer);
        k0_2 basicInitializer = k0_2.w;
        basicFormat = new kotlin.SynchronizedLazyImpl(basicInitializer);
        // All four date fields are null. This instance is shared by AmPmDayPeriodFormat.b.
        emptyDateFields = new IncompleteLocalDate(null, null, null, null);
    }

    /**
     * Throws kotlinx.datetime.DateTimeFormatException when obj is null, with str filling both name slots in the message. Non-null
     * values pass without any check.
     */
    public static final void requireField(Object obj, String str) {
        if (obj == null) {
            throw new kotlinx.datetime.DateTimeFormatException(m6.a_2.k("Can not create a ", str, " from the given input: the field ", str, " is missing"));
        }
    }
}
