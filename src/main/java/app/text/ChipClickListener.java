package app.text;

/**
 * toString and hashCode helpers: finish a builder with a last value and a closing character, or
 * fold a boolean field into a running hash the way data classes do, (hash + Boolean.hashCode(v)) * m.
 */
public final class ChipClickListener {

    private ChipClickListener() {
    }

    public static String appendIntAndClose(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String appendBooleanAndClose(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static int combineHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** Same as {@link #combineHash(int, int, boolean)}. */
    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return combineHash(hash, multiplier, value);
    }

    /** Same as {@link #combineHash(int, int, boolean)}. */
    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return combineHash(hash, multiplier, value);
    }
}
