package app.bitset;

/**
 * value defaults to 0 until assigned.
 */
public final class LongStateOnly extends oa.u_2 {
    public long value;

    public LongStateOnly() {
        super(0);
    }
}
