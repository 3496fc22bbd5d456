package app.scheduler.constraints;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class BaseConstraintController implements ConstraintController {

    /**
     * A null tracker throws NullPointerException here, before the field is set.
     */
    public BaseConstraintController(androidx.work.impl.constraints.trackers.ConstraintTracker _Tracker) {
        _Tracker.getClass();
        tracker = _Tracker;
    }

    public abstract int getPriority();

    public abstract boolean isViolated(Object _Value);

    // Callback flow that reports this controller's constraint state.
    @Override
    public final kotlinx.coroutines.flow.CallbackFlowBuilder track(androidx.work.Constraints _Constraints) {
        // A null argument throws before any flow is built; each call builds a new flow.
        _Constraints.getClass();
        return new kotlinx.coroutines.flow.CallbackFlowBuilder(
                new ra.d_2(this, null, 5),
                EmptyCoroutineContext.INSTANCE,
                -2,
                BufferOverflow.SUSPEND
        );
    }

    public final androidx.work.impl.constraints.trackers.ConstraintTracker tracker;

}
