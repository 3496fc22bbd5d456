package app.bitset;

/**
 * time defaults to 0 until assigned.
 */
public final class TimedEvent extends ps.e_2 {
    public long time;
}
