/*
 * An rq.u_2 built over StandardFieldSpecs.hourSpec with 2 and null, with ZERO as its padding.
 */
package datetime.format;

public final class NoneDayPeriodSpec extends rq.u_2 {
    public final PaddingMode padding;

    public NoneDayPeriodSpec() {
        super(StandardFieldSpecs.hourSpec, 2, null);
        this.padding = PaddingMode.ZERO;
    }

    @Override
    public final boolean equals(Object obj) {
        // padding is always ZERO, so any two instances are equal and share one hash.
        return (obj instanceof NoneDayPeriodSpec) && this.padding == ((NoneDayPeriodSpec) obj).padding;
    }

    @Override
    public final int hashCode() {
        return this.padding.hashCode();
    }
}
