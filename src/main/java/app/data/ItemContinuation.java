/*
 * Holds the suspended state of MaintenanceManager.fetchMaintenanceStatus: the request, key, name
 * and last result are kept between suspensions, and resuming reenters that method with this
 * object.
 */
package app.data;

import app.model2.MesStatusRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemContinuation extends ContinuationImpl {
    public MesStatusRequest item;
    public String key;
    public String name;
    public Object result;
    public final MaintenanceManager owner;
    public int label;

    public ItemContinuation(MaintenanceManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the call as a resumption rather than a fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchMaintenanceStatus(this);
    }
}
