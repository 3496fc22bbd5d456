package app.scheduler.constraints;

import va.p_2;

public interface ConstraintController {

    /**
     * Builds a flow that reports this controller's state for the given constraints.
     */
    fq.c_2 track(na.e_2 _Constraints);

    boolean isConstrained(p_2 _WorkSpec);

}
