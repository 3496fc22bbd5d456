package app.scheduler.constraints;

import eq.a_2;
import hp.h_2;

public abstract class BaseConstraintController implements ConstraintController {

    /**
     * A null tracker throws NullPointerException here, before the field is set.
     */
    public BaseConstraintController(ta.e_2 _Tracker) {
        _Tracker.getClass();
        tracker = _Tracker;
    }

    public abstract int getPriority();

    public abstract boolean isViolated(Object _Value);

    // Callback flow that reports this controller's constraint state.
    @Override
    public final fq.c_2 track(na.e_2 _Constraints) {
        // A null argument throws before any flow is built; each call builds a new flow.
        _Constraints.getClass();
        return new fq.c_2(
                new ra.d_2(this, null, 5),
                h_2.t,
                -2,
                a_2.SUSPEND
        );
    }

    public final ta.e_2 tracker;

}
