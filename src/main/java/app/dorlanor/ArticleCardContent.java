/*
 * Stores the arguments for one DorlaNorKt.DorlaNor call and, each time it is invoked as a
 * two-argument function, repeats that call with the Composer it receives, then returns Unit.
 */
package app.dorlanor;

/**
 * Calls ArticleCard again with the captured arguments. A fixed 1 goes through RecomposeScopeImplKt.updateChangedFlags.
 */
public final class ArticleCardContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function1 onClick;
    public final boolean enabled;
    public final float elevation;
    public final boolean flagA;
    public final DorlaNorCurrentState shape;
    public final boolean flagB;

    /**
     * The fields are final, so every invocation repeats the call with exactly the values captured
     * here.
     */
    public ArticleCardContent(boolean enabled, float elevation, boolean flagA, boolean flagB, DorlaNorCurrentState shape, kotlin.jvm.functions.Function1 onClick, int flags) {
        this.enabled = enabled;
        this.elevation = elevation;
        this.flagA = flagA;
        this.flagB = flagB;
        this.shape = shape;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        // The first argument must be a Composer; any other type fails this cast with
        // ClassCastException before DorlaNor runs.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) flagsObj).getClass();
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        app.dorlanor.DorlaNorKt.DorlaNor(enabled, elevation, flagA, flagB, shape, onClick, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
