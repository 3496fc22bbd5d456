/*
 * Callback that sends onAction one action, chosen by kind and built from the shared state. Kind 0
 * first stores new i3.f_2(0) in the state and then sends ArticleOverview.INSTANCE. Kind 1 sends a
 * TextSubmitAction and any other kind sends a LocalContextProvider; both are built from the
 * state's current value cast to String.
 */
package app.dorlanor;

public final class NavigationAction implements rp.a_2 {
    public final int kind;
    public final rp.l_2 onAction;
    public final y0.w0_2 state;

    public NavigationAction(rp.l_2 onAction, y0.w0_2 state, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    i3.f_2 offset = new i3.f_2(0);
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
        return dp.z_2.a;
    }
}
