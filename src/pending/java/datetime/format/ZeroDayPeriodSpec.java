/*
 * An rq.u_2 built over StandardFieldSpecs.secondSpec with 2 and null, with ZERO as its padding.
 */
package datetime.format;

public final class ZeroDayPeriodSpec extends rq.u_2 {
    public final PaddingMode padding;

    public ZeroDayPeriodSpec() {
        super(StandardFieldSpecs.secondSpec, 2, null);
        this.padding = PaddingMode.ZERO;
    }

    @Override
    public final boolean equals(Object obj) {
        // With padding fixed at ZERO, every pair of instances compares equal, and the hash is
        // ZERO's.
        return (obj instanceof ZeroDayPeriodSpec) && this.padding == ((ZeroDayPeriodSpec) obj).padding;
    }

    @Override
    public final int hashCode() {
        return this.padding.hashCode();
    }
}
