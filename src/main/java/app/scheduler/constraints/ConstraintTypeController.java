/*
 * One controller class serves five WorkManager constraints, chosen by constraintType.
 * isConstrained reads the matching requirement from a WorkSpec. isViolated interprets the
 * tracker's current value, a Boolean or a NetworkState depending on type. priority is fixed at
 * construction, and the inherited track reports it as the reason whenever isViolated returns true.
 */
package app.scheduler.constraints;

import androidx.work.NetworkType;
import androidx.work.impl.model.WorkSpec;

public final class ConstraintTypeController extends BaseConstraintController {

    public ConstraintTypeController(androidx.work.impl.constraints.trackers.ConstraintTracker _Tracker, int _ConstraintType) {
        super(_Tracker);
        constraintType = _ConstraintType;
        _Tracker.getClass();

        // Types 2 and 3 get priority 7 and type 4 gets 9. Type 0, type 1 and any unlisted type get
        // 6.
        switch (_ConstraintType) {
            case 2: {
                priority = 7;
                break;
            }
            case 3: {
                priority = 7;
                break;
            }
            case 4: {
                priority = 9;
                break;
            }
            default: {
                priority = 6;
                break;
            }
        }
    }

    /**
     * This constructor fixes type 1 with priority 5, while type 1 passed to the other constructor
     * gets 6.
     */
    public ConstraintTypeController(androidx.work.impl.constraints.trackers.BatteryNotLowTracker _Tracker) {
        super(_Tracker);
        constraintType = 1;
        _Tracker.getClass();
        priority = 5;
    }

    @Override
    public boolean isConstrained(WorkSpec _WorkSpec) {
        // Type 4 and any unlisted type fall through to requiresStorageNotLow.
        switch (constraintType) {
            case 0:  return _WorkSpec.constraints.requiresCharging();
            case 1:  return _WorkSpec.constraints.requiresBatteryNotLow();
            case 2:  return _WorkSpec.constraints.getRequiredNetworkType() == NetworkType.CONNECTED;
            case 3:  {
                var requiredNetworkType = _WorkSpec.constraints.getRequiredNetworkType();
                return (
                        requiredNetworkType == NetworkType.UNMETERED
                        || requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
                );
            }
            default: return _WorkSpec.constraints.requiresStorageNotLow();
        }
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isViolated(Object _State) {
        boolean isValid;

        // Types 0, 1 and any unlisted type expect a Boolean tracker value and are violated when it
        // is false. A null value throws on unboxing.
        switch (constraintType) {
            case 0: {
                isValid = (Boolean) _State;
                break;
            }
            case 1: {
                isValid = (Boolean) _State;
                break;
            }
            case 2: {
                var networkState = (androidx.work.impl.constraints.NetworkState) _State;
                networkState.getClass();
                // For example, connected=true with validated=false counts as violated. Only a
                // connected, validated network passes.
                return !networkState.isConnected() || !networkState.isValidated();
            }
            case 3: {
                var networkState = (androidx.work.impl.constraints.NetworkState) _State;
                networkState.getClass();
                // For example, a connected but metered network counts as violated. It must be
                // connected and unmetered.
                return !networkState.isConnected() || networkState.isMetered();
            }
            default: isValid = (Boolean) _State;
        }

        return !isValid;
    }

    public final int priority;

    // Selects which constraint this controller checks in each method.
    public final int constraintType;

}
