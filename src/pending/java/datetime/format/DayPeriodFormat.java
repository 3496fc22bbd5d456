/*
 * An a_2 over one rq.d_2 spec whose field holder is a TimeFieldsDelegate.
 */
package datetime.format;

import datetime.format.a_2;

public final class DayPeriodFormat extends a_2 {
    public final rq.d_2 dayPeriodSpec;

    public DayPeriodFormat(rq.d_2 dayPeriodSpec) {
        this.dayPeriodSpec = dayPeriodSpec;
    }

    @Override
    public final rq.d_2 a() {
        return this.dayPeriodSpec;
    }

    @Override
    public final tq.c_2 b() {
        // The same DayPeriodDefaults instance is returned each time.
        return DayPeriodDefaults.emptyFields;
    }

    @Override
    public final Object d(tq.c_2 c_2Var) {
        TimeFieldsDelegate timeFieldsDelegate = (TimeFieldsDelegate) c_2Var;
        timeFieldsDelegate.getClass();
        // Builds the oq.k_2 result from the date half's c() and the time half's f().
        return new oq.k_2(timeFieldsDelegate.dateFields.c(), timeFieldsDelegate.timeFields.f());
    }
}
