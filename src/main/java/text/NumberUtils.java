package text;

import java.util.regex.Pattern;

/**
 * Checks on number text read from the issue XML, made before the text is parsed.
 */
public final class NumberUtils {

    /** An optional sign, digits, and an optional fraction after a dot: "12", "-3", "0.25". */
    private static final Pattern DECIMAL = Pattern.compile("[+-]?\\d+(\\.\\d+)?");

    private NumberUtils() {
    }

    /** Whether the whole text is a plain decimal number; null and empty text are not. */
    public static boolean isNumeric(String text) {
        return text != null && DECIMAL.matcher(text).matches();
    }
}
