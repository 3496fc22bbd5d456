/*
 * Nullable time-of-day fields: hour, hour of AM/PM with a DayPeriod, minute, second and a decimal
 * fraction. TimeFieldsDelegate keeps all of them in its timeFields object.
 */
package datetime.format;

public interface TimeFieldsState {
    DayPeriod getDayPeriod();

    void setDayPeriod(DayPeriod dayPeriod);

    void setHourOfAmPm(Integer num);

    Integer getMinute();

    void setMinute(Integer num);

    kotlinx.datetime.internal.DecimalFraction getFraction();

    Integer getHourOfAmPm();

    void setFraction(kotlinx.datetime.internal.DecimalFraction a_2Var);

    void setHour(Integer num);

    Integer getHour();

    Integer getSecond();

    void setSecond(Integer num);
}
