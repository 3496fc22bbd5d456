/*
 * Contract for one constraint: whether a WorkSpec requires it, and a flow that tracks its state
 * under given Constraints.
 */
package app.scheduler.constraints;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintController {

    kotlinx.coroutines.flow.Flow track(androidx.work.Constraints _Constraints);

    boolean isConstrained(WorkSpec _WorkSpec);

}
