/*
 * Contract for a date-time format builder: it exposes its sink, adds literals or segment groups
 * with blocks, and makes an empty builder.
 */
package datetime.format;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlin.jvm.functions.Function1;

public interface FormatTarget extends DateTimeFormatBuilder {
    kotlinx.datetime.internal.format.AppendableFormatStructure formatSink();

    void writeSegments(Function1[] format, Function1 block);

    FormatTarget createEmpty();

    void writeLiteral(String str, Function1 block);
}
