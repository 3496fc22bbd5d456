package datetime.format;

import kotlinx.datetime.format.AbstractDateTimeFormat;
import kotlinx.datetime.format.IncompleteLocalDate;

/**
 * FormatRootBuilder.m appends only this subtype's spec; it ignores any other AbstractDateTimeFormat.
 */
public final class AmPmDayPeriodFormat extends AbstractDateTimeFormat {
    public final rq.d_2 periodSpec;

    public AmPmDayPeriodFormat(rq.d_2 periodSpec) {
        this.periodSpec = periodSpec;
    }

    @Override
    public final rq.d_2 getActualFormat() {
        return this.periodSpec;
    }

    @Override
    public final kotlinx.datetime.internal.format.parser.Copyable getEmptyIntermediate() {
        // Returns one shared empty holder from ParseHelpers, not a new instance per call.
        return ParseHelpers.emptyDateFields;
    }

    @Override
    public final Object valueFromIntermediate(kotlinx.datetime.internal.format.parser.Copyable c_2Var) {
        // Anything other than IncompleteLocalDate fails with a ClassCastException.
        IncompleteLocalDate fields = (IncompleteLocalDate) c_2Var;
        fields.getClass();
        return fields.toLocalDate();
    }
}
