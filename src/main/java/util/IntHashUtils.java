package util;

/**
 * Helpers for enum-like types kept as plain ints that count from 1 (such as a page type 1..5):
 * the list of values, the position of a value and its hash code.
 */
public final class IntHashUtils {

    private IntHashUtils() {
    }

    /** The values 1..count, in order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The zero-based position of a value counted from 1. */
    public static int ordinal(int value) {
        if (value < 1) {
            throw new IllegalArgumentException("No such value: " + value);
        }
        return value - 1;
    }

    /** The hash code of a value. */
    public static int hashOf(int value) {
        return Integer.hashCode(value);
    }
}
