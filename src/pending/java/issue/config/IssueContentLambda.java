/*
 * Deferred composable call with three behaviours chosen by variant. Variants 0 and 1 treat payload
 * as an IssueUiState and call o1_2.c or o1_2.g with value | 1 run through updateFlags. Any other
 * variant treats payload as a LazyItemProvider and value as a global item index, rendering the
 * item that falls in one of its intervals.
 */
package issue.config;

import items.ItemsState;

import com.google.android.gms.internal.play_billing.o1_2;

import lang.Unit;

import functions.Function2;

import compose.ComposerUpdater;
import compose.CompositionLocalScope;

import intervals.ItemInterval;

import app.lazy.LazyItemProvider;

import renderers.ItemRenderer;

public final class IssueContentLambda implements Function2 {

    public final int variant;

    public final Object payload;

    public final int value;

    public IssueContentLambda(int value, int variant, Object payload) {
        this.variant = variant;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                IssueUiState issueUiState = (IssueUiState) this.payload;
                CompositionLocalScope composerImpl = (CompositionLocalScope) obj;
                ((Integer) obj2).intValue();
                o1_2.c(issueUiState, composerImpl, ComposerUpdater.updateFlags(this.value | 1));
                break;
            case 1:
                IssueUiState issueUiState2 = (IssueUiState) this.payload;
                CompositionLocalScope composerImpl2 = (CompositionLocalScope) obj;
                ((Integer) obj2).intValue();
                o1_2.g(issueUiState2, composerImpl2, ComposerUpdater.updateFlags(this.value | 1));
                break;
            default:
                LazyItemProvider lazyItemProvider = (LazyItemProvider) this.payload;
                CompositionLocalScope composerImpl3 = (CompositionLocalScope) obj;
                int intValue = ((Integer) obj2).intValue();
                // Bits of the argument decide whether to render: with 2, bit 0 is 0 and the low
                // two bits equal 2, so shouldRender gets (0, false); when it refuses, the group is
                // skipped.
                if (!composerImpl3.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    composerImpl3.skipGroup();
                    break;
                } else {
                    ItemsState itemsState = lazyItemProvider.intervalHolder.items;
                    int index = this.value;
                    // The renderer below receives the index relative to its interval: an interval
                    // starting at 10 turns item 13 into 3.
                    ItemInterval itemInterval = itemsState.intervalAt(index);
                    ((ItemRenderer) itemInterval.value.content).render(lazyItemProvider.keyProvider, index - itemInterval.startIndex, composerImpl3, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
