/*
 * Immutable pair of an integer index and an arbitrary value object.
 */
package app.audioplayer;

public final class PositionedItem {
    public final int index;
    public final Object value;

    public PositionedItem(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
