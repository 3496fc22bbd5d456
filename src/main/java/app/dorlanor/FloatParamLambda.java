/*
 * Repeats a DorlaNorKt.TileProgress call with the stored float and the caller's Composer, and
 * always passes updateChangedFlags(1) as changed, whatever the caller's own changed argument was.
 */
package app.dorlanor;

public final class FloatParamLambda implements kotlin.jvm.functions.Function2 {
    public final float value;

    public FloatParamLambda(int defaults, float value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        DorlaNorKt.TileProgress(value, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
