package app.scheduler.constraints;

import androidx.work.impl.model.WorkSpec;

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
    public final kotlinx.coroutines.flow.Flow track(androidx.work.Constraints _Constraints) {
        // A null argument throws before any flow is built; each call builds a new flow.
        _Constraints.getClass();
        // WorkManager's own controller builds the callback flow: it listens to the tracker while
        // collected and reports each tracker value as met, or as not met with getPriority() as
        // the reason when isViolated says so.
        BaseConstraintController owner = this;
        return new androidx.work.impl.constraints.controllers.BaseConstraintController<Object>(tracker) {
            @Override
            protected int getReason() {
                return owner.getPriority();
            }

            @Override
            protected boolean isConstrained(Object value) {
                return owner.isViolated(value);
            }

            @Override
            public boolean hasConstraint(WorkSpec workSpec) {
                return owner.isConstrained(workSpec);
            }
        }.track(_Constraints);
    }

    public final androidx.work.impl.constraints.trackers.ConstraintTracker tracker;

}
