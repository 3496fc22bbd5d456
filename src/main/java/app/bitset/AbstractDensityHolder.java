package app.bitset;

/**
 * Declares no members, so concrete subclasses must implement androidx.compose.ui.unit.Density.
 */
public abstract class AbstractDensityHolder implements androidx.compose.ui.unit.Density {
}
