/*
 * Density with density and font scale both fixed at 1, so the interface's default unit conversions
 * scale by one.
 */
package app.bitset;

public final class UnitDensity implements androidx.compose.ui.unit.Density {
    @Override // androidx.compose.ui.unit.Density
    public final float getFontScale() {
        return 1.0f;
    }

    @Override // androidx.compose.ui.unit.Density
    public final float getDensity() {
        return 1.0f;
    }
}
