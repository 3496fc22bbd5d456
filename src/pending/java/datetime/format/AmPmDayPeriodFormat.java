/*
 * An a_2 holding one rq.d_2 spec; FormatRootBuilder.m appends that spec directly.
 */
package datetime.format;

import datetime.format.a_2;
import datetime.format.e0_2;

public final class AmPmDayPeriodFormat extends a_2 {
    public final rq.d_2 periodSpec;

    public AmPmDayPeriodFormat(rq.d_2 periodSpec) {
        this.periodSpec = periodSpec;
    }

    @Override
    public final rq.d_2 a() {
        return this.periodSpec;
    }

    @Override
    public final tq.c_2 b() {
        // Returns the one shared e0_2 from ParseHelpers on every call.
        return ParseHelpers.emptyDateFields;
    }

    @Override
    public final Object d(tq.c_2 c_2Var) {
        // The argument must be an e0_2; any other type throws ClassCastException.
        e0_2 fields = (e0_2) c_2Var;
        fields.getClass();
        return fields.c();
    }
}
