package app.dorlanor;

public final class FlagLambda implements rp.p_2 {

    public final boolean enabled;

    /**
     * The first constructor argument is not stored. Only enabled reaches OpinionLabel.
     */
    public FlagLambda(int i, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int changed = y0.p_2.A(1);
        DorlaNorKt.OpinionLabel(this.enabled, (y0.f0_2) obj, changed);
        return kotlin.Unit.INSTANCE;
    }
}
