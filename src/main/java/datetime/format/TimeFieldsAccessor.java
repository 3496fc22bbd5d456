/*
 * Nullable year, month, day-of-month and day-of-week fields; TimeFieldsDelegate backs them with
 * its dateFields object.
 */
package datetime.format;

public interface TimeFieldsAccessor {
    Integer getDayOfMonth();

    Integer getDayOfWeek();

    Integer getMonth();

    Integer getYear();

    void setDayOfMonth(Integer num);

    void setDayOfWeek(Integer num);

    void setMonth(Integer num);

    void setYear(Integer num);
}
