package app.bitset;

/**
 * Both scale factors are fixed at 1.0f.
 */
public final class UnitDensity implements i3.c_2 {
    @Override // i3.c_2
    public final float P() {
        return 1.0f;
    }

    @Override // i3.c_2
    public final float a() {
        return 1.0f;
    }
}
