/*
 * Mutable holder for a single long value, which is zero until assigned.
 */
package app.bitset;

public final class LongStateOnly {
    public long value;

    public LongStateOnly() {
    }
}
