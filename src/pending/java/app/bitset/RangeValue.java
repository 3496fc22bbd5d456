package app.bitset;

public final class RangeValue {
    public final long endTime;
    public final long offset;
    public final boolean isLast;

    public RangeValue(long offset, long endTime, boolean isLast) {
        this.offset = offset;
        this.endTime = endTime;
        this.isLast = isLast;
    }

    /**
     * endTime takes the later value, isLast is true if either side is last, and offsets combine
     * through androidx.compose.ui.geometry.Offset.e.
     */
    public final RangeValue merge(RangeValue rangeValue) {
        return new RangeValue(androidx.compose.ui.geometry.Offset.e(this.offset, rangeValue.offset), Math.max(this.endTime, rangeValue.endTime), this.isLast || rangeValue.isLast);
    }
}
