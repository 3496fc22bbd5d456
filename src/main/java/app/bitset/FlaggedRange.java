/*
 * Immutable pairing of a long offset with an isLast flag; the constructor takes the flag first.
 */
package app.bitset;


public final class FlaggedRange {
    public final long offset;
    public final boolean isLast;

    public FlaggedRange(boolean isLast, long offset) {
        this.offset = offset;
        this.isLast = isLast;
    }
}
