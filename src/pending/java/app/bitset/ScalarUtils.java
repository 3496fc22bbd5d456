/*
 * Holds a NaN-clearing helper for packed float pairs; class initialization builds two
 * SuspendLambdaM0 objects, variants 0 and 1, without keeping them.
 */
package app.bitset;

public abstract class ScalarUtils {
    public static final int ZERO_INDEX = 0;

    static {
        new SuspendLambdaM0(3, null, 0);
        new SuspendLambdaM0(3, null, 1);
    }

    // Replaces NaN components with zero.
    public static final long sanitizeRange(long value) {
        float first = Float.isNaN(i3.q_2.b(value)) ? 0.0f : i3.q_2.b(value);
        float second = Float.isNaN(i3.q_2.c(value)) ? 0.0f : i3.q_2.c(value);
        return h9.v_2.d(first, second);
    }
}
