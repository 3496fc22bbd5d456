/*
 * Continuation for DataManager.fetchAndSafePremiumContentTypes. On resume it stores the result,
 * sets the sign bit of label and calls that method with itself first and null for both other
 * arguments.
 */
package app.data;

import jp.ContinuationImpl;

public final class AuthFlowStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataManager dataManager;

    public AuthFlowStateContinuation(DataManager dataManager, ContinuationImpl continuation) {
        super(continuation);
        this.dataManager = dataManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dataManager.fetchAndSafePremiumContentTypes(this, null, null);
    }
}
