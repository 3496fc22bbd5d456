package chip;

/**
 * Finishes a toString text: appends the last value and the closing character to the builder.
 */
public final class ChipClickListener {

    private ChipClickListener() {
    }

    public static String buildWithInt(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String buildWithBoolean(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
