/*
 * Controller for the METERED network requirement. It applies to a WorkSpec only when that WorkSpec
 * requires exactly METERED. It reads a NetworkState from the tracker and counts the constraint as
 * violated unless the network is both connected and metered. When violated, the inherited track
 * reports priority 7 as the reason.
 */
package app.scheduler.constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public final class NetworkMeteredController extends BaseConstraintController {

    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(androidx.work.impl.constraints.trackers.ConstraintTracker _Tracker) {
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
        var networkState = (androidx.work.impl.constraints.NetworkState) _State;
        networkState.getClass();
        // Violated when a is false or c is false. A state that is not androidx.work.impl.constraints.NetworkState throws
        // ClassCastException.
        return !networkState.isConnected() || !networkState.isMetered();
    }

    @Override
    public boolean isConstrained(WorkSpec _WorkSpec) {
        // Any other required type, such as CONNECTED or UNMETERED, leaves this controller out.
        return _WorkSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    /**
     * Fixed at 7 by the constructor and returned by getPriority.
     */
    public final int priority;

}
