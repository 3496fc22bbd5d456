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
     * as Offset.plus does.
     */
    public final RangeValue merge(RangeValue rangeValue) {
        return new RangeValue(plusOffsets(this.offset, rangeValue.offset), Math.max(this.endTime, rangeValue.endTime), this.isLast || rangeValue.isLast);
    }

    /** Offset.plus on two packed Offsets (x in the high 32 bits, y in the low 32 bits). */
    private static long plusOffsets(long a, long b) {
        float x = Float.intBitsToFloat((int) (a >> 32)) + Float.intBitsToFloat((int) (b >> 32));
        float y = Float.intBitsToFloat((int) a) + Float.intBitsToFloat((int) b);
        return (((long) Float.floatToRawIntBits(x)) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
