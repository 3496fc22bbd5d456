/*
 * Carries MaintenanceManager.checkMaintenance across suspensions: on resume it stores the
 * delivered result, sets the sign bit of label to mark a resumption, and reenters that method with
 * this object.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public Object result;
    public final MaintenanceManager owner;
    public int label;

    public ProviderContinuation(MaintenanceManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkMaintenance(this);
    }
}
