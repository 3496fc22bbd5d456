package app.bitset;

/**
 * value starts at 0 and source at null until assigned.
 */
public final class LongStateHolder extends oa.u_2 {
    public i2.s_2 source;
    public long value;

    public LongStateHolder() {
        super(0);
    }
}
