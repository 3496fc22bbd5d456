/*
 * Three padding choices; FormatBuilder and both day-period specs pass ZERO.
 */
package datetime.format;

public enum PaddingMode {
    NONE,
    ZERO,
    SPACE,
}
