package chip;

/**
 * Finishes a toString text: appends the last value and the closing character to the builder.
 */
public final class ChipClickListener {

    private ChipClickListener() {
    }

    public static String buildWithInt(StringBuilder builder, int value, char end) {
        return app.text.ChipClickListener.appendIntAndClose(builder, value, end);
    }

    public static String buildWithBoolean(StringBuilder builder, boolean value, char end) {
        return app.text.ChipClickListener.appendBooleanAndClose(builder, value, end);
    }
}
