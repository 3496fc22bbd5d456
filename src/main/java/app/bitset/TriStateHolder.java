/*
 * Mutable pairing of a flag with a TriState state, which starts null.
 */
package app.bitset;

public final class TriStateHolder {
    public boolean flag;
    public TriState state;

    public TriStateHolder() {
    }
}
