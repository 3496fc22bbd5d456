/*
 * Field holder for parsing that splits its values between an e0_2 for the date and a g0_2 for the
 * time, with no state of its own. Each getter and setter reads or writes one field of those two
 * objects, so a change made through the delegate shows in those objects and in anything else that
 * shares them. The a method builds a new delegate from a() of each half.
 */
package datetime.format;

import datetime.format.e0_2;
import datetime.format.g0_2;

public final class TimeFieldsDelegate implements TimeFieldsAccessor, TimeFieldsState, tq.c_2 {
    /**
     * Year, month, day of month and day of week map to fields a, b, c and d.
     */
    public final e0_2 dateFields;
    /**
     * Hour, hour of AM/PM, day period, minute and second map to fields a, b, c, d and e; the
     * fraction goes through l() and q().
     */
    public final g0_2 timeFields;

    public TimeFieldsDelegate(e0_2 dateFields, g0_2 timeFields) {
        this.dateFields = dateFields;
        this.timeFields = timeFields;
    }

    @Override
    public final Object a() {
        return new TimeFieldsDelegate(this.dateFields.a(), this.timeFields.a());
    }

    @Override
    public final DayPeriod getDayPeriod() {
        // Hour of AM/PM and day period live in separate fields, b and c, so setting one leaves the
        // other unchanged.
        return this.timeFields.c;
    }

    @Override
    public final void setDayPeriod(DayPeriod dayPeriod) {
        this.timeFields.c = dayPeriod;
    }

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
    public final qq.a_2 getFraction() {
        return this.timeFields.l();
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

    @Override
    public final void setFraction(qq.a_2 a_2Var) {
        this.timeFields.q(a_2Var);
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
        // Writes field a, not b, because hour and hour of AM/PM are stored apart.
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
