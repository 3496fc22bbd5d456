package datetime.format;

import datetime.format.g1_2;
import datetime.format.h1_2;
import datetime.format.i1_2;
import datetime.format.j1_2;
import datetime.format.k1_2;
import datetime.format.l1_2;

public abstract class StandardFieldSpecs {
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec hourSpec;
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec minuteSpec;
    public static final kotlinx.datetime.internal.format.UnsignedFieldSpec secondSpec;
    public static final kotlinx.datetime.internal.format.GenericFieldSpec fractionSpec;

    static {
        // Hour allows 0..23 and minute 0..59, both with flags 56. Second allows 0..59 with flags
        // 40. Fraction defaults to kotlinx.datetime.internal.DecimalFraction(0, 9).
        kotlinx.datetime.internal.format.PropertyAccessor hourField = new kotlinx.datetime.internal.format.PropertyAccessor(i1_2.u);
        hourSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(hourField, 0, 23, null, 56);
        kotlinx.datetime.internal.format.PropertyAccessor minuteField = new kotlinx.datetime.internal.format.PropertyAccessor(k1_2.u);
        minuteSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(minuteField, 0, 59, null, 56);
        kotlinx.datetime.internal.format.PropertyAccessor secondField = new kotlinx.datetime.internal.format.PropertyAccessor(l1_2.u);
        secondSpec = new kotlinx.datetime.internal.format.UnsignedFieldSpec(secondField, 0, 59, null, 40);
        kotlinx.datetime.internal.format.PropertyAccessor fractionField = new kotlinx.datetime.internal.format.PropertyAccessor(h1_2.u);
        fractionSpec = new kotlinx.datetime.internal.format.GenericFieldSpec(fractionField, new kotlinx.datetime.internal.DecimalFraction(0, 9), 10);
        g1_2.u.getName().getClass();
        j1_2.u.getName().getClass();
    }
}
