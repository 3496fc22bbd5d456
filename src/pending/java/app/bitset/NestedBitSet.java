/*
 * One class serves several roles, chosen by the constructor and recorded in kind; child and bits
 * mean different things in each role, and each method casts child to the type it needs, so calling
 * a method meant for another role fails with ClassCastException. In role 1, bits holds positions 0
 * to 63 and child chains another NestedBitSet for positions 64 and up, so index i lives in link i
 * / 64. In role 6, child is a j7.p_2 and bits is an offset subtracted from reported positions.
 * Role 0 keeps an h1_2 axis in child and an accumulated packed float pair in bits.
 */
package app.bitset;

import app.bitset.h1_2;
import java.util.concurrent.atomic.AtomicLong;

public final class NestedBitSet implements ki.d_2, j7.p_2, j7.q_2, s6.i_2 {
    /**
     * Role tag set by each constructor; only toString reads it, and only the value 1 changes its
     * output.
     */
    public final int kind;
    /**
     * In role 1, the next link holding bits 64 and up, null until needed; in role 0, an h1_2 axis;
     * in other roles, the wrapped object that the interface methods cast to.
     */
    public Object child;
    /**
     * In role 1, bits 0 to 63 of this link, with bit i at 1L << i; in role 0, the accumulated
     * packed float pair; elsewhere, an offset or a raw value.
     */
    public long bits;

    /**
     * Empty bit set with no chained link; links appear when an index of 64 or more is written or
     * read.
     */
    public NestedBitSet() {
        kind = 1;
        this.bits = 0;
    }

    public NestedBitSet(h1_2 orientation, int flags) {
        kind = 0;
        this.child = orientation;
        this.bits = 0;
    }

    /**
     * The getClass call makes a null source fail here with NullPointerException.
     */
    public NestedBitSet(yr.z_2 source) {
        kind = 4;
        source.getClass();
        this.child = source;
        this.bits = 262144;
    }

    /**
     * bits keeps offset, so getPosition, getLength and f report values relative to it: input at
     * 1000 with offset 200 reports 800.
     */
    public NestedBitSet(j7.p_2 input, long offset) {
        kind = 6;
        this.child = input;
        l6.b_2.d(input.getPosition() >= offset);
        this.bits = offset;
    }

    /**
     * These pass-through calls forward their arguments untouched; only getPosition, getLength and
     * f subtract bits.
     */
    @Override
    public void A(byte[] buffer, int offset, int length) {
        ((j7.p_2) this.child).A(buffer, offset, length);
    }

    @Override
    public long a(long index, long limit) {
        return ((j7.j_2) this.child).d[(int) index];
    }

    @Override
    public long b(long index) {
        // Entries of e are shifted down by bits, the inverse of the shift that j applies before
        // searching.
        return ((j7.j_2) this.child).e[(int) index] - this.bits;
    }

    public void clearBit(int index) {
        // Above 63 the bit lives in the next link; with no link the bit is already clear, so no
        // link is created here, unlike in getBit.
        if (index >= 64) {
            NestedBitSet nestedBitSet = (NestedBitSet) this.child;
            if (nestedBitSet != null) {
                nestedBitSet.clearBit(index - 64);
                return;
            }
            return;
        }
        // index must be non-negative here, because Java uses only the low six bits of a long shift
        // count.
        this.bits = (~(1L << index)) & this.bits;
    }

    @Override
    public boolean c(byte[] buffer, int offset, int length, boolean allowEnd) {
        return ((j7.p_2) this.child).c(buffer, offset, length, allowEnd);
    }

    public int countBitsBelow(int index) {
        // Counts set bits at positions strictly below index across the chain: bits 0b1011 with
        // index 2 masks to 0b11 and returns 2, while index 70 adds all of this link's bits to the
        // next link's count below 6.
        NestedBitSet nestedBitSet = (NestedBitSet) this.child;
        if (nestedBitSet == null) {
            long current = this.bits;
            // With no next link, any index of 64 or more counts this whole link.
            return index >= 64 ? Long.bitCount(current) : Long.bitCount(((1L << index) - 1) & current);
        }
        return index < 64 ? Long.bitCount(((1L << index) - 1) & this.bits) : Long.bitCount(this.bits) + nestedBitSet.countBitsBelow(index - 64);
    }

    @Override
    public boolean d(byte[] buffer, int offset, int length, boolean allowEnd) {
        return ((j7.p_2) this.child).d(buffer, offset, length, allowEnd);
    }

    @Override
    public long e(long index, long limit) {
        return 0L;
    }

    // Bits beyond the first 64 live in a chained child set.
    public void ensureChild() {
        // Creates an empty role-1 link only when none exists, so higher bits already stored are
        // kept.
        if (((NestedBitSet) this.child) == null) {
            this.child = new NestedBitSet();
        }
    }

    @Override
    public long f() {
        return ((j7.p_2) this.child).f() - this.bits;
    }

    @Override
    public void g(int length) {
        ((j7.p_2) this.child).g(length);
    }

    public boolean getBit(int index) {
        // Reading an index of 64 or more creates missing links as a side effect, so later
        // insertBit and removeBit calls shift through those links and toString prints extra
        // segments.
        if (index >= 64) {
            ensureChild();
            return ((NestedBitSet) this.child).getBit(index - 64);
        }
        return ((1L << index) & this.bits) != 0;
    }

    @Override
    public long getLength() {
        // Like getPosition and f, this reports the wrapped value minus the offset held in bits.
        return ((j7.p_2) this.child).getLength() - this.bits;
    }

    @Override
    public long getPosition() {
        return ((j7.p_2) this.child).getPosition() - this.bits;
    }

    @Override
    public long h(long index, long limit) {
        return -9223372036854775807L;
    }

    @Override
    public t6.j_2 i(long index) {
        // Builds a t6.j_2 from the entries at the same index of the child's c and b arrays.
        int position = (int) index;
        j7.j_2 chunks = (j7.j_2) this.child;
        return new t6.j_2(chunks.c[position], chunks.b[position], null);
    }

    @Override
    public long j(long time, long limit) {
        j7.j_2 chunks = (j7.j_2) this.child;
        // Adds bits to time before the lookup, so a time relative to the offset searches e in its
        // stored base: bits 200 and time 50 search for 250.
        return l6.w_2.e(chunks.e, time + this.bits, true);
    }

    @Override
    public int l(int length) {
        return ((j7.p_2) this.child).l(length);
    }

    @Override
    public int m(byte[] buffer, int offset, int length) {
        return ((j7.p_2) this.child).m(buffer, offset, length);
    }

    @Override
    public void o() {
        ((j7.p_2) this.child).o();
    }

    @Override
    public void p() {
        ((j7.q_2) this.child).p();
    }

    @Override
    public void q(int length) {
        ((j7.p_2) this.child).q(length);
    }

    @Override
    public void r(j7.b0_2 map) {
        ((j7.q_2) this.child).r(new r7.c_2(this, map, map));
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws n6.a_2, n6.c0_2, n6.d_2, n6.r_2, n6.u_2, n6.z_2 {
        return ((j7.p_2) this.child).read(buffer, offset, length);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        ((j7.p_2) this.child).readFully(buffer, offset, length);
    }

    public void insertBit(int index, boolean value) {
        // Above 63 the insert happens in the next link, and this link's bits stay in place.
        if (index >= 64) {
            ensureChild();
            ((NestedBitSet) this.child).insertBit(index - 64, value);
            return;
        }
        long current = this.bits;
        // Bit 63 is read before the shift because the shift drops it; it then becomes bit 0 of the
        // next link.
        boolean carry = (Long.MIN_VALUE & current) != 0;
        long lowMask = (1L << index) - 1;
        // Bits at index and above move up one place while lower bits stay: 0b101 with index 1
        // becomes 0b1001, and setting bit 1 then gives 0b1011.
        this.bits = ((current & ~lowMask) << 1) | (current & lowMask);
        if (value) {
            setBit(index);
        } else {
            clearBit(index);
        }
        // An existing next link must shift even when the carry is 0, so that every later bit moves
        // up by one; a missing link is created only for a set carry.
        if (carry || ((NestedBitSet) this.child) != null) {
            ensureChild();
            ((NestedBitSet) this.child).insertBit(0, carry);
        }
    }

    public long adjustScaledPosition(long delta, float threshold, boolean accumulate) {
        // sum is u1.a_2.e of the stored pair and delta; it is stored back only when accumulate is
        // true, so a false call leaves bits unchanged.
        long current = this.bits;
        long sum;
        if (accumulate) {
            sum = u1.a_2.e(current, delta);
            this.bits = sum;
        } else {
            sum = u1.a_2.e(current, delta);
        }
        // Without an axis, the magnitude comes from u1.a_2.c of the whole pair; with one, it is
        // the absolute value of that axis's half only.
        float magnitude = ((h1_2) this.child) == null ? u1.a_2.c(sum) : Math.abs(bitsToFloat(sum));
        // The negated comparison also takes this branch when magnitude or threshold is NaN.
        if (!(magnitude >= threshold)) {
            // Both packed halves hold NaN.
            return 9205357640488583168L;
        }
        h1_2 orientation = (h1_2) this.child;
        long packed = sum;
        // Without an axis, each half is divided by u1.a_2.c of sum before u1.a_2.f with threshold
        // and then u1.a_2.d with sum produce the result.
        if (orientation == null) {
            float length = u1.a_2.c(packed);
            float x = Float.intBitsToFloat((int) (packed >> 32)) / length;
            float y = Float.intBitsToFloat((int) (packed & 0xffffffffL)) / length;
            long scaled = u1.a_2.f(threshold,
                    (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL);
            return u1.a_2.d(sum, scaled);
        }
        // On an axis, the component moves toward zero by threshold and the other half is kept:
        // Horizontal with x 30 and threshold 10 gives x 20, and x -30 gives -20.
        float main = bitsToFloat(packed) - Math.signum(bitsToFloat(sum)) * threshold;
        long latest = sum;
        float cross = Float.intBitsToFloat((int) (((h1_2) this.child) == h1_2.Horizontal ? latest & 0xffffffffL : latest >> 32));
        // Horizontal keeps the axis value in the high 32 bits; any other axis puts it in the low
        // 32 bits.
        if (((h1_2) this.child) == h1_2.Horizontal) {
            return (long) Float.floatToRawIntBits(main) << 32 | Float.floatToRawIntBits(cross) & 0xffffffffL;
        }
        return (long) Float.floatToRawIntBits(cross) << 32 | Float.floatToRawIntBits(main) & 0xffffffffL;
    }

    public float bitsToFloat(long packed) {
        // Uses the high half for Horizontal and the low half for every other value, including
        // null.
        return Float.intBitsToFloat((int) (((h1_2) this.child) == h1_2.Horizontal ? packed >> 32 : packed & 0xffffffffL));
    }

    public boolean removeBit(int index) {
        // Above 63 the removal happens in the next link, which is created if missing; this link is
        // unchanged.
        if (index >= 64) {
            ensureChild();
            return ((NestedBitSet) this.child).removeBit(index - 64);
        }
        long mask = 1L << index;
        long current = this.bits;
        // wasSet is the method's result, true when the removed bit was set.
        boolean wasSet = (current & mask) != 0;
        long cleared = current & ~mask;
        this.bits = cleared;
        long lowMask = mask - 1;
        // Bits above index move down one place while lower bits stay; the rotate brings in only a
        // zero because the bit at index is cleared first. For example, 0b1011 with index 1 gives
        // 0b101.
        this.bits = (lowMask & cleared) | Long.rotateRight(cleared & (~lowMask), 1);
        NestedBitSet nestedBitSet = (NestedBitSet) this.child;
        // The next link's bit 0 refills bit 63 and is then removed there, so the shift carries
        // through every link; emptied links are kept.
        if (nestedBitSet != null) {
            if (nestedBitSet.getBit(0)) {
                setBit(63);
            }
            ((NestedBitSet) this.child).removeBit(0);
        }
        return wasSet;
    }

    public void clearAll() {
        // Zeroes every link but keeps the chain, so its length is unchanged.
        this.bits = 0L;
        NestedBitSet nestedBitSet = (NestedBitSet) this.child;
        if (nestedBitSet != null) {
            nestedBitSet.clearAll();
        }
    }

    public void setBit(int index) {
        // Writes at 64 or more create any missing links down to the target.
        if (index >= 64) {
            ensureChild();
            ((NestedBitSet) this.child).setBit(index - 64);
            return;
        }
        this.bits = (1L << index) | this.bits;
    }

    @Override
    public boolean s() {
        return true;
    }

    @Override
    public long t() {
        return 0L;
    }

    @Override
    public j7.g0_2 u(int id, int type) {
        return ((j7.q_2) this.child).u(id, type);
    }

    @Override
    public long w(long limit) {
        // Both w and x return the child's a field, whatever the arguments.
        return ((j7.j_2) this.child).a;
    }

    @Override
    public long x(long limit, long now) {
        return ((j7.j_2) this.child).a;
    }

    @Override
    public void y(Exception error) {
        android.support.v4.media.session.s_2 session = (android.support.v4.media.session.s_2) this.child;
        // Publishes bits into the AtomicLong held in the child's w field.
        long value = this.bits;
        ((AtomicLong) session.w).set(value);
    }

    @Override
    public String toString() {
        // Only role 1 has its own text: links from the farthest one down to this one, each in
        // binary without leading zeros, joined by xx. For example, bits 5 with a next link holding
        // 1 prints 1xx101.
        switch (this.kind) {
            case 1:
                if (((NestedBitSet) this.child) == null) {
                    return Long.toBinaryString(this.bits);
                }
                return ((NestedBitSet) this.child).toString() + "xx" + Long.toBinaryString(this.bits);
            default:
                return super.toString();
        }
    }

    /**
     * General constructor for the remaining roles, storing value in bits and target in child.
     */
    public NestedBitSet(long value, Object target, int kind) {
        this.kind = kind;
        this.bits = value;
        this.child = target;
    }

    public NestedBitSet(rh.a_2 target) {
        this.kind = 3;
        // Role 3 passes target to nh.a0_2.g before storing it; bits stays 0.
        nh.a0_2.g(target);
        this.child = target;
    }

    /**
     * Same as the (value, target, kind) constructor, with the first two parameters swapped.
     */
    public NestedBitSet(Object target, long value, int kind) {
        this.kind = kind;
        this.child = target;
        this.bits = value;
    }
}
