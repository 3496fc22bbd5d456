/*
 * Captures every argument of a DorlaNorKt.DorlaNor call except the composer, so that invoke can
 * repeat the same call later with whatever Composer its caller supplies.
 */
package app.dorlanor;

/**
 * Calls DorlaNor again with the captured arguments, with the lowest bit of flags forced on.
 * The second invoke argument is ignored.
 */
public final class ComposableWrapper implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final ReadyState state;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function1 onStateChange;
    public final boolean firstOption;
    public final boolean secondOption;
    public final int flags;

    public ComposableWrapper(androidx.compose.ui.Modifier modifier, ReadyState state, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function1 onStateChange, boolean firstOption,
            boolean secondOption, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.onAction = onAction;
        this.onStateChange = onStateChange;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be a Composer, or this cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // For example, flags 6 becomes 7 and flags 7 stays 7 before updateChangedFlags runs.
        // DorlaNor receives the result of updateChangedFlags as its changed argument, not the raw
        // stored flags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        DorlaNorKt.DorlaNor(modifier, state, onAction, onStateChange, firstOption, secondOption, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
