/*
 * ps.e_2 subtype holding an f2.b_2 source and a long time.
 */
package app.bitset;

public final class TimedSourceEvent extends ps.e_2 {
    public f2.b_2 source;
    public long time;
}
