/*
 * Boxed, nullable getters and setters for total hours, minutes of hour, seconds of minute and a
 * negative flag.
 */
package datetime.format;

public interface MutableTimeFields {
    void setTotalHours(Integer num);

    void setMinutesOfHour(Integer num);

    Integer getTotalHours();

    Integer getMinutesOfHour();

    Boolean isNegative();

    Integer getSecondsOfMinute();

    void setNegative(Boolean bool);

    void setSecondsOfMinute(Integer num);
}
