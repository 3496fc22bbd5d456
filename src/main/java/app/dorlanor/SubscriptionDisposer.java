/*
 * Holds two cleanup callbacks, chosen by kind, over three untyped captured values. Kind 0 takes an
 * id string, removes it from a SnapshotStateList, reports the remaining entries to a consumer and,
 * once the list is empty, runs a no-argument callback. Any other kind removes a pre-draw listener
 * from a ViewTreeObserver.
 */
package app.dorlanor;

import android.view.ViewTreeObserver;

public final class SubscriptionDisposer implements kotlin.jvm.functions.Function1 {
    /**
     * Selects the branch in invoke and so fixes how first, second and third are cast; a mismatched
     * pairing fails with ClassCastException.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public SubscriptionDisposer(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                String id = (String) arg;
                id.getClass();
                androidx.compose.runtime.snapshots.SnapshotStateList emitted = (androidx.compose.runtime.snapshots.SnapshotStateList) first;
                var consumerOnNext = (kotlin.jvm.functions.Function1) second;
                var clearCurrentEntry = (kotlin.jvm.functions.Function0) third;
                // remove drops only the first equal entry. If id is absent the list stays as it
                // was, yet the consumer is still called, and clearCurrentEntry still runs if the
                // list was already empty.
                emitted.remove(id);
                var snapshot = emitted.toList();
                consumerOnNext.invoke(snapshot);
                // clearCurrentEntry runs when no id is left after the removal; a non-empty
                // list does not trigger it.
                if (emitted.isEmpty()) {
                    clearCurrentEntry.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Throwable it = (Throwable) arg;
                var viewHolder = (coil3.size.RealViewSizeResolver) first;
                var observer = (ViewTreeObserver) second;
                var preDrawListener = (ViewTreeObserver.OnPreDrawListener) third;
                // a dead observer can no longer be used, so go through the view's current one
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(preDrawListener);
                } else {
                    viewHolder.getView().getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
