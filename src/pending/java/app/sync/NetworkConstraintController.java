package app.sync;

import android.net.ConnectivityManager;

import app.tasks2.AppTaskLambda;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;

public final class NetworkConstraintController implements androidx.work.impl.constraints.controllers.ConstraintController {

    public final ConnectivityManager connectivityManager;

    public NetworkConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Only work specs whose workSpec.j.a() returns non-null are tracked by this controller.
     */
    @Override
    public final boolean hasConstraint(androidx.work.impl.model.WorkSpec workSpec) {
        return workSpec.constraints.a() != null;
    }

    @Override
    public final kotlinx.coroutines.flow.CallbackFlowBuilder track(androidx.work.Constraints constraints) {
        // A null constraints argument throws NullPointerException here, before any flow is built.
        constraints.getClass();
        // With BufferOverflow.SUSPEND, a full buffer suspends the producer instead of dropping
        // updates.
        return new kotlinx.coroutines.flow.CallbackFlowBuilder(new AppTaskLambda(constraints, this, null, 8), EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND);
    }
}
