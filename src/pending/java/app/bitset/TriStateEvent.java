package app.bitset;

/**
 * state uses TriStateAlt rather than TriState and stays null until set.
 */
public final class TriStateEvent extends ps.e_2 {
    public boolean flag;
    public TriStateAlt state;
}
