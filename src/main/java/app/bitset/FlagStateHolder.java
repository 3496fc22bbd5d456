/*
 * Mutable holder for a pointer input change, a long and a flag.
 */
package app.bitset;

public final class FlagStateHolder {
    public androidx.compose.ui.input.pointer.PointerInputChange source;
    public long value;
    public boolean flag;

    public FlagStateHolder() {
    }
}
