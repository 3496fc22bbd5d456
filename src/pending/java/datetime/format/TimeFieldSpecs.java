package datetime.format;

import datetime.format.f_2;
import datetime.format.g_2;
import datetime.format.h_2;
import datetime.format.i_2;

public abstract class TimeFieldSpecs {
    public static final kotlinx.datetime.internal.format.GenericFieldSpec yearSpec;
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec monthSpec;
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec dayOfMonthSpec;
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec dayOfWeekSpec;

    static {
        // Month allows 1..12, day of month 1..31 and day of week 1..7, all with flags 56. Year is
        // given no bounds here.
        kotlinx.datetime.internal.format.PropertyAccessor yearField = new kotlinx.datetime.internal.format.PropertyAccessor(i_2.u);
        yearSpec = new kotlinx.datetime.internal.format.GenericFieldSpec(yearField, null, 14);
        kotlinx.datetime.internal.format.PropertyAccessor monthField = new kotlinx.datetime.internal.format.PropertyAccessor(h_2.u);
        monthSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(monthField, 1, 12, null, 56);
        kotlinx.datetime.internal.format.PropertyAccessor dayOfMonthField = new kotlinx.datetime.internal.format.PropertyAccessor(f_2.u);
        dayOfMonthSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(dayOfMonthField, 1, 31, null, 56);
        kotlinx.datetime.internal.format.PropertyAccessor dayOfWeekField = new kotlinx.datetime.internal.format.PropertyAccessor(g_2.u);
        dayOfWeekSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(dayOfWeekField, 1, 7, null, 56);
    }
}
