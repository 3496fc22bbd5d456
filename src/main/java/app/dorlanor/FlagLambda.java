/*
 * Adapts DorlaNorKt.OpinionLabel to a two-argument function: it casts the first argument to a
 * Composer, passes the stored flag and updateChangedFlags(1), and returns Unit.
 */
package app.dorlanor;

public final class FlagLambda implements kotlin.jvm.functions.Function2 {

    public final boolean enabled;

    public FlagLambda(int i, boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        DorlaNorKt.OpinionLabel(this.enabled, (androidx.compose.runtime.Composer) obj, changed);
        return kotlin.Unit.INSTANCE;
    }
}
