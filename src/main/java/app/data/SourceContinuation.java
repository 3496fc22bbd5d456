/*
 * Carries DataManager.checkForAuthTokenExpiration across suspensions: on resume it stores the
 * delivered result, sets the sign bit of label to mark a resumption, and reenters that method with
 * this object.
 */
package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public Object result;
    public final DataManager owner;
    public int label;

    public SourceContinuation(DataManager owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkForAuthTokenExpiration(this);
    }
}
