package app.scheduler.constraints;

import na.w_2;
import na.x_2;
import va.p_2;

/**
 * Applies only to work that requires a METERED network, with fixed priority 7.
 */
public final class NetworkMeteredController extends BaseConstraintController {

    static {
        w_2.f("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(ta.e_2 _Tracker) {
        super(_Tracker);
        _Tracker.getClass();
        priority = 7;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isViolated(Object _State) {
        var networkState = (ra.f_2) _State;
        networkState.getClass();
        // Violated when a is false or c is false. A state that is not ra.f_2 throws
        // ClassCastException.
        return !networkState.a || !networkState.c;
    }

    @Override
    public boolean isConstrained(p_2 _WorkSpec) {
        return _WorkSpec.j.a == x_2.METERED;
    }

    public final int priority;

}
