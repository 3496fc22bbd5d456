package app.scheduler.constraints;

import eq.r_2;

/**
 * Immutable pairing of a controller with a work spec; neither argument is null-checked.
 */
public final class ConstraintPair {

    public ConstraintPair(BaseConstraintController _Controller, r_2 _Spec) {
        controller = _Controller;
        workSpec   = _Spec;
    }

    public final BaseConstraintController controller;

    public final r_2 workSpec;

}
