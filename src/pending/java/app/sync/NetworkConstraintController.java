/*
 * Constraint controller built over a ConnectivityManager. Its method a accepts a work spec exactly
 * when j.a() on it is non-null, and b wraps an AppTaskLambda of kind 8, built from the given
 * constraints and this controller, in an fq.c_2 with an empty coroutine context, -2 and
 * BufferOverflow.SUSPEND.
 */
package app.sync;

import android.net.ConnectivityManager;

import app.tasks2.AppTaskLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public final class NetworkConstraintController implements sa.d_2 {

    public final ConnectivityManager connectivityManager;

    public NetworkConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean a(va.p_2 workSpec) {
        return workSpec.j.a() != null;
    }

    @Override
    public final fq.c_2 b(na.e_2 constraints) {
        // getClass() throws NullPointerException here for null constraints, before anything is
        // built.
        constraints.getClass();
        return new fq.c_2(new AppTaskLambda(constraints, this, null, 8), EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }
}
