/*
 * A kotlinx WithTime format builder that also accepts one raw format structure token.
 */
package datetime.format;

import kotlinx.datetime.format.DateTimeFormatBuilder.WithTime;

public interface HourFormatTarget extends WithTime {
    void write(kotlinx.datetime.internal.format.FormatStructure token);
}
