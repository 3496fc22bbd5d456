package app.dorlanor;

import app.playback.PlaybackStateHolder;

/**
 * Two-way call target. Kind 0 calls ArticlePinsRow again and any other kind calls j0.t0_2.a. The
 * constructor that ran sets the kind and the types the Object fields are cast back to.
 */
public final class ComposeLambdaScope implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final int number;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final kotlin.Function lambda;
    public final int flags;

    public ComposeLambdaScope(androidx.compose.ui.Modifier modifier, j0.d_2 primary, j0.f_2 secondary, androidx.compose.ui.Alignment.Vertical tertiary, int number, int flags,
            androidx.compose.runtime.internal.ComposableLambdaImpl content, int defaults) {
        kind = 1;
        this.modifier = modifier;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.number = number;
        this.flags = flags;
        lambda = content;
    }

    public ComposeLambdaScope(androidx.compose.ui.Modifier modifier, int number, PlaybackStateHolder primary, kotlin.jvm.functions.Function2 secondary, String tertiary,
            kotlin.jvm.functions.Function1 onAction, int flags) {
        kind = 0;
        this.modifier = modifier;
        this.number = number;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        lambda = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    PlaybackStateHolder holder = (PlaybackStateHolder) this.primary;
                    kotlin.jvm.functions.Function2 callback = (kotlin.jvm.functions.Function2) this.secondary;
                    String text = (String) tertiary;
                    kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) lambda;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // The lowest bit is forced on before RecomposeScopeImplKt.updateChangedFlags, whatever the stored flags held.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    DorlaNorKt.ArticlePinsRow(modifier, number, holder, callback, text, onAction, composer, changed);
                    break;
                }
            default:
                {
                    j0.d_2 primaryArg = (j0.d_2) this.primary;
                    j0.f_2 secondaryArg = (j0.f_2) this.secondary;
                    androidx.compose.ui.Alignment.Vertical tertiaryArg = (androidx.compose.ui.Alignment.Vertical) tertiary;
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) lambda;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // This kind passes a fixed value to RecomposeScopeImplKt.updateChangedFlags, so the stored flags go through
                    // as a plain argument instead.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1572871);
                    j0.t0_2.a(modifier, primaryArg, secondaryArg, tertiaryArg, number, flags, content, composer, changed);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
