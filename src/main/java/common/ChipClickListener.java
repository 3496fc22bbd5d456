package common;

/**
 * String and hash helpers for the toString and hashCode methods of small value classes.
 */
public final class ChipClickListener {

    private ChipClickListener() {
    }

    /** A builder holding the five parts in order: label, value, label, value, label. */
    public static StringBuilder builderOf(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** Same as {@link #builderOf(String, String, String, String, String)}. */
    public static StringBuilder u(String first, String second, String third, String fourth, String fifth) {
        return builderOf(first, second, third, fourth, fifth);
    }

    /** Folds one boolean field into a running hash: (hash + value.hashCode()) * multiplier. */
    public static int combineBooleanHash(int hash, int multiplier, boolean value) {
        return app.text.ChipClickListener.combineHash(hash, multiplier, value);
    }
}
