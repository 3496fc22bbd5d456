/*
 * Starts tracking a work spec: a scope is built from the given dispatcher, an AppTaskLambda of
 * kind 9 is started in it, and whatever cq.d0_2.y returns is handed back.
 */
package app.sync;

import app.keys.KeyProvider;
import app.tasks2.AppTaskLambda;

import va.p_2;

public abstract class WorkConstraintsKt {

    public static final String TAG = na.w_2.f("WorkConstraintsTracker");

    public static final cq.r1_2 startTracking(KeyProvider keyProvider, p_2 workSpec, cq.w_2 dispatcher, ConstraintListener constraintListener) {
        // The three getClass() calls reject null keyProvider, dispatcher or listener with
        // NullPointerException; workSpec is not checked.
        keyProvider.getClass();
        dispatcher.getClass();
        constraintListener.getClass();
        return cq.d0_2.y(cq.d0_2.c(dispatcher), null, null, new AppTaskLambda(keyProvider, workSpec, constraintListener, null, 9), 3);
    }
}
