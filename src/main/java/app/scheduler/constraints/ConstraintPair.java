/*
 * Immutable holder that pairs a BaseConstraintController with a ProducerScope, which it stores in
 * the field named workSpec.
 */
package app.scheduler.constraints;

import kotlinx.coroutines.channels.ProducerScope;

public final class ConstraintPair {

    public ConstraintPair(BaseConstraintController _Controller, ProducerScope _Spec) {
        controller = _Controller;
        workSpec   = _Spec;
    }

    public final BaseConstraintController controller;

    public final ProducerScope workSpec;

}
