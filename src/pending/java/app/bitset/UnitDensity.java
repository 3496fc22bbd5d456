package app.bitset;

/**
 * Both scale factors are fixed at 1.0f.
 */
public final class UnitDensity implements androidx.compose.ui.unit.Density {
    @Override // androidx.compose.ui.unit.Density
    public final float P() {
        return 1.0f;
    }

    @Override // androidx.compose.ui.unit.Density
    public final float a() {
        return 1.0f;
    }
}
