/*
 * Deferred composable call passing the saved config, state, selected flag, onEvent callback,
 * composer and defaults to o1_2.h; the second argument must be an Integer but its value is not
 * used.
 */
package issue.config;

import com.google.android.gms.internal.play_billing.o1_2;

import lang.Unit;

import functions.Function1;
import functions.Function2;

import compose.ComposerUpdater;
import compose.CompositionLocalScope;

public final class IssueHeaderLambda implements Function2 {

    public final IssueConfig config;

    public final IssueUiState state;

    public final boolean selected;

    public final Function1 onEvent;

    public final int defaults;

    public IssueHeaderLambda(IssueConfig issueConfig, IssueUiState issueUiState, boolean selected, Function1 function1, int changed, int defaults) {
        this.config = issueConfig;
        this.state = issueUiState;
        this.selected = selected;
        this.onEvent = function1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompositionLocalScope composerImpl = (CompositionLocalScope) obj;
        ((Integer) obj2).intValue();
        // Flags come from the constant 1, not from the constructor's changed argument, which is
        // never stored.
        int flags = ComposerUpdater.updateFlags(1);
        o1_2.h(this.config, this.state, this.selected, this.onEvent, composerImpl, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
