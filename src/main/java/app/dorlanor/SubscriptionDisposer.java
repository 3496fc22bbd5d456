package app.dorlanor;

import android.view.ViewTreeObserver;

/**
 * Kind 0 removes an id and publishes what remains. Any other kind detaches a pre-draw listener
 * without using the Throwable.
 */
public final class SubscriptionDisposer implements rp.l_2 {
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
                m1.r_2 emitted = (m1.r_2) first;
                var consumerOnNext = (rp.l_2) second;
                var clearCurrentEntry = (rp.a_2) third;
                emitted.remove(id);
                // The snapshot is taken after the removal, so the consumer sees the reduced set.
                var snapshot = m1.s_2.f(emitted).c;
                consumerOnNext.invoke(snapshot);
                // clearCurrentEntry runs when exactly one id is left after the removal; an empty
                // map does not trigger it.
                if (emitted.size() - 1 == 0) {
                    clearCurrentEntry.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Throwable it = (Throwable) arg;
                var viewHolder = (hg.f_2) first;
                var observer = (ViewTreeObserver) second;
                var preDrawListener = (hg.j_2) third;
                // a dead observer can no longer be used, so go through the view's current one
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(preDrawListener);
                } else {
                    viewHolder.b.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
