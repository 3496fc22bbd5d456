package datetime.format;

import kotlinx.datetime.format.IncompleteLocalDate;
import kotlinx.datetime.format.IncompleteLocalTime;

/**
 * A single view over two separate holders. Every accessor forwards to one of them without any
 * range check.
 */
public final class TimeFieldsDelegate implements TimeFieldsAccessor, TimeFieldsState, kotlinx.datetime.internal.format.parser.Copyable {
    /**
     * On the date side, IncompleteLocalDate holds year in a, month in b, day of month in c and day of week in d.
     * On the time side, IncompleteLocalTime holds hour in a, hour of AM/PM in b, day period in c, minute in d and
     * second in e.
     */
    public final IncompleteLocalDate dateFields;
    public final IncompleteLocalTime timeFields;

    public TimeFieldsDelegate(IncompleteLocalDate dateFields, IncompleteLocalTime timeFields) {
        this.dateFields = dateFields;
        this.timeFields = timeFields;
    }

    /**
     * The result is a new delegate built from the a() of each holder.
     */
    @Override
    public final Object copy() {
        return new TimeFieldsDelegate(this.dateFields.copy(), this.timeFields.copy());
    }

    @Override
    public final DayPeriod getDayPeriod() {
        return this.timeFields.c;
    }

    @Override
    public final void setDayPeriod(DayPeriod dayPeriod) {
        this.timeFields.c = dayPeriod;
    }

    /**
     * hour and hourOfAmPm are separate slots, so setting one leaves the other as it was.
     */
    @Override
    public final void setHourOfAmPm(Integer num) {
        this.timeFields.b = num;
    }

    @Override
    public final void setMonth(Integer num) {
        this.dateFields.b = num;
    }

    @Override
    public final Integer getMinute() {
        return this.timeFields.d;
    }

    @Override
    public final void setMinute(Integer num) {
        this.timeFields.d = num;
    }

    @Override
    public final Integer getYear() {
        return this.dateFields.a;
    }

    @Override
    public final void setDayOfMonth(Integer num) {
        this.dateFields.c = num;
    }

    @Override
    public final kotlinx.datetime.internal.DecimalFraction getFraction() {
        return this.timeFields.getFractionOfSecond();
    }

    @Override
    public final Integer getHourOfAmPm() {
        return this.timeFields.b;
    }

    @Override
    public final Integer getDayOfWeek() {
        return this.dateFields.d;
    }

    @Override
    public final void setYear(Integer num) {
        this.dateFields.a = num;
    }

    /**
     * Unlike the other values, fraction goes through timeFields.q and is read back through l().
     */
    @Override
    public final void setFraction(kotlinx.datetime.internal.DecimalFraction a_2Var) {
        this.timeFields.setFractionOfSecond(a_2Var);
    }

    @Override
    public final Integer getDayOfMonth() {
        return this.dateFields.c;
    }

    @Override
    public final Integer getMonth() {
        return this.dateFields.b;
    }

    @Override
    public final void setHour(Integer num) {
        this.timeFields.a = num;
    }

    @Override
    public final void setDayOfWeek(Integer num) {
        this.dateFields.d = num;
    }

    @Override
    public final Integer getHour() {
        return this.timeFields.a;
    }

    @Override
    public final Integer getSecond() {
        return this.timeFields.e;
    }

    @Override
    public final void setSecond(Integer num) {
        this.timeFields.e = num;
    }
}
