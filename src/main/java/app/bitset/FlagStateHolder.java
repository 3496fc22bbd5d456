package app.bitset;

/**
 * Plain mutable holder: value defaults to 0, flag to false, and source to null.
 */
public final class FlagStateHolder extends oa.u_2 {
    public i2.s_2 source;
    public long value;
    public boolean flag;

    public FlagStateHolder() {
        super(0);
    }
}
