package datetime.format;

/**
 * Stored in g0_2's c through TimeFieldsDelegate.setDayPeriod.
 */
public enum DayPeriod {
    AM,
    PM,
}
