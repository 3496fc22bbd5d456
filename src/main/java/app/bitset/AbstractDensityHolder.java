package app.bitset;

/**
 * Declares no members, so concrete subclasses must implement i3.c_2.
 */
public abstract class AbstractDensityHolder implements i3.c_2 {
}
