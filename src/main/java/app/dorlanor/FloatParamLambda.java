package app.dorlanor;

/**
 * Calls TileProgress again with the captured value. The constructor's defaults argument is not
 * kept.
 */
public final class FloatParamLambda implements rp.p_2 {
    public final float value;

    public FloatParamLambda(int defaults, float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        y0.f0_2 composer = (y0.f0_2) composerArg;
        int changed = y0.p_2.A(1);
        DorlaNorKt.TileProgress(value, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
