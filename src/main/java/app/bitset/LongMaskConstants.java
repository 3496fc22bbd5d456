/*
 * ALL_BITS evaluates to -1L, so every one of the 64 bits is set.
 */
package app.bitset;

public abstract class LongMaskConstants {
    public static final long ALL_BITS = (-1 & 4294967295L) | ((-1) << 32);
}
