/*
 * Deferred composable call that passes the saved config, state and selected flag, with the
 * composer from its first argument, to o1_2.e; the second argument must be an Integer but is
 * otherwise ignored.
 */
package issue.config;

import com.google.android.gms.internal.play_billing.o1_2;

import lang.Unit;

import functions.Function2;

import compose.ComposerUpdater;
import compose.CompositionLocalScope;

public final class IssueCardLambda implements Function2 {

    public final IssueConfig config;

    public final IssueUiState state;

    public final boolean selected;

    public final int changed;

    public IssueCardLambda(IssueConfig issueConfig, IssueUiState issueUiState, boolean selected, int changed) {
        this.config = issueConfig;
        this.state = issueUiState;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CompositionLocalScope composerImpl = (CompositionLocalScope) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on before updateFlags, so changed 4 is passed as 5.
        int flags = ComposerUpdater.updateFlags(this.changed | 1);
        o1_2.e(this.config, this.state, this.selected, composerImpl, flags);
        return Unit.INSTANCE;
    }
}
