package r3;

/**
 * Small string-building helpers shared by toString methods and log prefixes.
 */
public final class FloatHashUtils {
    private FloatHashUtils() {
    }

    /** Appends {@code value} and then {@code end} to {@code builder} and returns the text. */
    public static String f(StringBuilder builder, String value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Starts a builder holding {@code start + first + middle + second + end}, e.g. "# [12/34] "
     * for 12, 34, "# [", "/", "] ".
     */
    public static StringBuilder formatPrefix(int first, int second, String start, String middle, String end) {
        StringBuilder builder = new StringBuilder(start);
        builder.append(first);
        builder.append(middle);
        builder.append(second);
        builder.append(end);
        return builder;
    }
}
