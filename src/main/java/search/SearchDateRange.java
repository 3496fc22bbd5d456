/*
 * Fixed set of five date-range values, ordered from LAST_WEEK to ALL.
 */
package search;

public enum SearchDateRange {
    LAST_WEEK,
    LAST_MONTH,
    LAST_QUARTER,
    LAST_YEAR,
    ALL
}
