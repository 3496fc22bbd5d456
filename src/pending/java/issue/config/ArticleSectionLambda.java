/*
 * Deferred composable call: invoke takes a CompositionLocalScope and an Integer and forwards the
 * saved modifier, state, onEvent callback and change flags to one of three o1_2 functions chosen
 * by variant. The four-argument constructor always picks variant 1; the five-argument one lets the
 * caller pick, and any value other than 0 or 1 selects the default branch.
 */
package issue.config;

import com.google.android.gms.internal.play_billing.o1_2;

import lang.Unit;

import functions.Function1;
import functions.Function2;

import compose.ComposerUpdater;
import compose.CompositionLocalScope;

import modifier.Modifier2;

public final class ArticleSectionLambda implements Function2 {

    public final int variant;

    public final Modifier2 modifier;

    public final IssueUiState state;

    public final Function1 onEvent;

    public final int changed;

    public ArticleSectionLambda(IssueUiState issueUiState, Modifier2 companion, Function1 function1, int changed, int variant) {
        this.variant = variant;
        this.modifier = companion;
        this.state = issueUiState;
        this.onEvent = function1;
        this.changed = changed;
    }

    public ArticleSectionLambda(Modifier2 modifier2, IssueUiState issueUiState, Function1 function1, int changed) {
        this.variant = 1;
        this.modifier = modifier2;
        this.state = issueUiState;
        this.onEvent = function1;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        CompositionLocalScope composerImpl = (CompositionLocalScope) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                // changed | 1 sets the low bit before updateFlags, e.g. 6 becomes 7; an odd value
                // is unchanged. The second argument above is only unboxed, so it must be a
                // non-null Integer.
                o1_2.i(ComposerUpdater.updateFlags(this.changed | 1), this.modifier, this.state, this.onEvent, composerImpl);
                break;
            case 1:
                o1_2.k(ComposerUpdater.updateFlags(this.changed | 1), this.modifier, this.state, this.onEvent, composerImpl);
                break;
            default:
                o1_2.f(ComposerUpdater.updateFlags(this.changed | 1), this.modifier, this.state, this.onEvent, composerImpl);
                break;
        }
        return Unit.INSTANCE;
    }
}
