package datetime.format;


import kotlinx.datetime.format.IncompleteLocalTime;
/**
 * Stored in IncompleteLocalTime's c through TimeFieldsDelegate.setDayPeriod.
 */
public enum DayPeriod {
    AM,
    PM,
}
