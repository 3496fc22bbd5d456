package datetime.format;

import datetime.format.b1_2;
import datetime.format.x0_2;
import datetime.format.y0_2;

public abstract class DateTimeFormats {
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec offsetHourSpec;
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec offsetMinuteSpec;
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec offsetSecondSpec;

    static {
        DefaultPadding defaultPadding = new DefaultPadding();
        kotlinx.datetime.internal.format.PropertyAccessor hourField = new kotlinx.datetime.internal.format.PropertyAccessor(b1_2.u);
        // Offset hours allow 0..18, while minutes and seconds allow 0..59. All three share one
        // DefaultPadding and flags 8.
        offsetHourSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(hourField, 0, 18, defaultPadding, 8);
        kotlinx.datetime.internal.format.PropertyAccessor minuteField = new kotlinx.datetime.internal.format.PropertyAccessor(x0_2.u);
        offsetMinuteSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(minuteField, 0, 59, defaultPadding, 8);
        kotlinx.datetime.internal.format.PropertyAccessor secondField = new kotlinx.datetime.internal.format.PropertyAccessor(y0_2.u);
        offsetSecondSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(secondField, 0, 59, defaultPadding, 8);
    }
}
