package app.dorlanor;

/**
 * Kind 0 clears state to androidx.compose.ui.unit.Dp(0) and sends ArticleOverview. The other kinds send state's value,
 * which must be a String or the cast fails.
 */
public final class NavigationAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onAction;
    public final androidx.compose.runtime.MutableState state;

    public NavigationAction(kotlin.jvm.functions.Function1 onAction, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    androidx.compose.ui.unit.Dp offset = new androidx.compose.ui.unit.Dp(0);
                    // The state is cleared before onAction runs, so the handler already sees the
                    // reset value.
                    state.setValue(offset);
                    ArticleOverview overview = ArticleOverview.INSTANCE;
                    onAction.invoke(overview);
                    break;
                }
            case 1:
                {
                    TextSubmitAction action = new TextSubmitAction((String) state.getValue());
                    onAction.invoke(action);
                    break;
                }
            default:
                {
                    LocalContextProvider action = new LocalContextProvider((String) state.getValue());
                    onAction.invoke(action);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
