/*
 * Mutable holder for a pointer input change and a long value.
 */
package app.bitset;

public final class LongStateHolder {
    public androidx.compose.ui.input.pointer.PointerInputChange source;
    public long value;

    public LongStateHolder() {
    }
}
