package datetime.format;

import kotlinx.datetime.format.AbstractDateTimeFormat;

public final class DayPeriodFormat extends AbstractDateTimeFormat {
    public final rq.d_2 dayPeriodSpec;

    public DayPeriodFormat(rq.d_2 dayPeriodSpec) {
        this.dayPeriodSpec = dayPeriodSpec;
    }

    @Override
    public final rq.d_2 getActualFormat() {
        return this.dayPeriodSpec;
    }

    @Override
    public final kotlinx.datetime.internal.format.parser.Copyable getEmptyIntermediate() {
        // Returns the shared empty holder from DayPeriodDefaults, so all callers see the same
        // instance.
        return DayPeriodDefaults.emptyFields;
    }

    @Override
    public final Object valueFromIntermediate(kotlinx.datetime.internal.format.parser.Copyable c_2Var) {
        // Needs a TimeFieldsDelegate; any other kotlinx.datetime.internal.format.parser.Copyable fails with a ClassCastException. The result
        // combines the date and time values into one kotlinx.datetime.LocalDateTime.
        TimeFieldsDelegate timeFieldsDelegate = (TimeFieldsDelegate) c_2Var;
        timeFieldsDelegate.getClass();
        return new kotlinx.datetime.LocalDateTime(timeFieldsDelegate.dateFields.toLocalDate(), timeFieldsDelegate.timeFields.toLocalTime());
    }
}
