/*
 * Mutable holder for a single long time value, which defaults to zero.
 */
package app.bitset;

public final class TimedEvent {
    public long time;
}
