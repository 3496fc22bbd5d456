/*
 * Formats each log record as a single line: the timestamp in day/month hour:minute:second.millis,
 * using the default locale, then " - ", then the message.
 */
package app.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class LogFormatter extends Formatter {

    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm:ss.SSS", Locale.getDefault());

    @Override
    public final String format(LogRecord record) {
        // A null record gives an empty line instead of an exception. getMessage returns the raw
        // message, so record parameters are not filled in.
        if (record == null) return "";
        Date date = new Date(record.getMillis());
        return dateFormat.format(date) + " - " + record.getMessage() +
                "\n";
    }
}
