package v8;

import kotlin.NoWhenBranchMatchedException;

/**
 * Shared failure of an exhaustive branch: reached only when a value has no branch of its own
 * (an enum constant added without a matching case).
 */
public final class Assertions {
    private Assertions() {
    }

    /** Throws {@link NoWhenBranchMatchedException}; never returns normally. */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }
}
