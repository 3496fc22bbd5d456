package app.dorlanor;

/**
 * Calls DorlaNor again with the captured arguments, with the lowest bit of flags forced on.
 * The second invoke argument is ignored.
 */
public final class ComposableWrapper implements rp.p_2 {
    public final o1.p_2 modifier;
    public final ReadyState state;
    public final rp.l_2 onAction;
    public final rp.l_2 onStateChange;
    public final boolean firstOption;
    public final boolean secondOption;
    public final int flags;

    public ComposableWrapper(o1.p_2 modifier, ReadyState state, rp.l_2 onAction, rp.l_2 onStateChange, boolean firstOption,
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
        y0.f0_2 composer = (y0.f0_2) composerArg;
        int changed = y0.p_2.A(flags | 1);
        DorlaNorKt.DorlaNor(modifier, state, onAction, onStateChange, firstOption, secondOption, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
