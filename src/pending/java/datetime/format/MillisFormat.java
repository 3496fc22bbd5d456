/*
 * Fraction-digit format over StandardFieldSpecs.fractionSpec, with 1 to 9 digits. a validates the
 * digit counts and returns a new sq.a_2. b builds one tq.d_2 parser for the digit range, nested in
 * lists inside a tq.r_2. Equality and hashing use only the declared digit counts.
 */
package datetime.format;

import java.util.List;

public final class MillisFormat implements rq.i_2 {
    /**
     * A list of nine zeros, built once and shared by every instance as zeroPadding.
     */
    public static final List ZERO_PADDING;
    public final rq.a_2 fieldSpec;
    public final int minDigits;
    public final int maxDigits;
    public final List zeroPadding;
    public final int declaredMinDigits;
    public final int declaredMaxDigits;

    static {
        Integer[] groupedPadding = new Integer[9];
        Integer[] noPadding = new Integer[9];
        Integer zero = 0;
        noPadding[0] = zero;
        noPadding[1] = zero;
        noPadding[2] = zero;
        noPadding[3] = zero;
        noPadding[4] = zero;
        noPadding[5] = zero;
        noPadding[6] = zero;
        noPadding[7] = zero;
        noPadding[8] = zero;
        ZERO_PADDING = tp.b_2.E(noPadding);
        Integer two = 2;
        Integer one = 1;
        groupedPadding[0] = two;
        groupedPadding[1] = one;
        groupedPadding[2] = zero;
        groupedPadding[3] = two;
        groupedPadding[4] = one;
        groupedPadding[5] = zero;
        groupedPadding[6] = two;
        groupedPadding[7] = one;
        groupedPadding[8] = zero;
        tp.b_2.E(groupedPadding);
    }

    public MillisFormat() {
        ZERO_PADDING.getClass();
        rq.k_2 fractionSpec = StandardFieldSpecs.fractionSpec;
        fractionSpec.getClass();
        this.fieldSpec = fractionSpec;
        this.minDigits = 1;
        this.maxDigits = 9;
        this.zeroPadding = ZERO_PADDING;
        this.declaredMinDigits = 1;
        this.declaredMaxDigits = 9;
    }

    @Override
    public final sq.a_2 a() {
        this.fieldSpec.a();
        this.zeroPadding.getClass();
        sq.a_2 a_2Var = new sq.a_2();
        int i = this.minDigits;
        // With the constructor's 1 and 9, 1 lies in 1..9, 1 > 9 is false and 9 < 10, so a returns
        // the new object.
        if (1 <= i && i < 10) {
            int i2 = this.maxDigits;
            // A larger maximum, say 10, throws with "The maximum number of digits (10) is not in
            // range 1..9"; the lower end of that range is minDigits, not a fixed 1.
            if (i > i2 || i2 >= 10) {
                String message = ("The maximum number of digits (" + i2 + ") is not in range " + i + "..9").toString();
                throw new IllegalArgumentException(message);
            }
            return a_2Var;
        }
        // For a minDigits outside 1..9, the message is passed to xf.i_2.g, and after that a
        // returns null.
        xf.i_2.g(r3.f_2.d("The minimum number of digits (", ") is not in range 1..9", i));
        return null;
    }

    @Override
    public final tq.r_2 b() {
        rq.a_2 spec = this.fieldSpec;
        rq.q_2 accessor = spec.a();
        String name = spec.c();
        int minDigits = this.minDigits;
        int maxDigits = this.maxDigits;
        // The parser gets minDigits, maxDigits and the spec's accessor and name; it sits in a
        // one-element list inside tq.j_2, which is paired with ep.r_2.t in the result.
        List parsers = tp.b_2.D(new tq.d_2(minDigits, maxDigits, accessor, name));
        List operations = tp.b_2.D(new tq.j_2(parsers));
        ep.r_2 empty = ep.r_2.t;
        return new tq.r_2(operations, empty);
    }

    @Override
    public final rq.a_2 c() {
        return this.fieldSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MillisFormat) {
            MillisFormat other = (MillisFormat) obj;
            int otherMinDigits = other.declaredMinDigits;
            // fieldSpec, minDigits and maxDigits are not compared here; only the declared counts
            // are.
            if (this.declaredMinDigits == otherMinDigits && this.declaredMaxDigits == other.declaredMaxDigits) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With the defaults 1 and 9 the hash is 31 + 9 = 40, and equal objects share their
        // declared counts and so their hash.
        return (this.declaredMinDigits * 31) + this.declaredMaxDigits;
    }
}
