package app.scheduler.constraints;

import na.x_2;
import va.p_2;

/**
 * One class covering several constraints, chosen by constraintType and fixed at construction.
 */
public final class ConstraintTypeController extends BaseConstraintController {

    public ConstraintTypeController(ta.e_2 _Tracker, int _ConstraintType) {
        super(_Tracker);
        constraintType = _ConstraintType;
        _Tracker.getClass();

        // Type 2 or 3 gives priority 7, type 4 gives 9, and any other type gives 6.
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
     * This constructor fixes type 1 at priority 5, while the other constructor with type 1 gives
     * 6.
     */
    public ConstraintTypeController(ta.a_2 _Tracker) {
        super(_Tracker);
        constraintType = 1;
        _Tracker.getClass();
        priority = 5;
    }

    @Override
    public boolean isConstrained(p_2 _WorkSpec) {
        // Type 4 and any unlisted type fall through to field f.
        switch (constraintType) {
            case 0:  return _WorkSpec.j.c;
            case 1:  return _WorkSpec.j.e;
            case 2:  return _WorkSpec.j.a == x_2.CONNECTED;
            // Two network types count as unmetered for this check.
            case 3:  {
                var requiredNetworkType = _WorkSpec.j.a;
                return (
                        requiredNetworkType == x_2.UNMETERED
                        || requiredNetworkType == x_2.TEMPORARILY_UNMETERED
                );
            }
            default: return _WorkSpec.j.f;
        }
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public boolean isViolated(Object _State) {
        boolean isValid;

        // Types 0, 1 and any other type expect a Boolean and are violated when it is false. A null
        // or non-Boolean state throws.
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
                var networkState = (ra.f_2) _State;
                networkState.getClass();
                return !networkState.a || !networkState.b;
            }
            case 3: {
                var networkState = (ra.f_2) _State;
                networkState.getClass();
                // Violated when a is false or c is true. NetworkMeteredController treats c the
                // opposite way.
                return !networkState.a || networkState.c;
            }
            default: isValid = (Boolean) _State;
        }

        return !isValid;
    }

    public final int priority;

    // Selects which constraint this controller checks in each method.
    public final int constraintType;

}
