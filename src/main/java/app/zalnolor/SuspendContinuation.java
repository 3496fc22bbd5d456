/*
 * Keeps resume state for the suspending loadLocalIssues call. When resumed, it stores the result,
 * sets the sign bit of label and calls loadLocalIssues again with itself.
 */
package app.zalnolor;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ZalnoLorPresenter#loadLocalIssues}.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public final ZalnoLorPresenter outer;
    public Object result;
    public boolean isInitialized;
    public int label;

    public SuspendContinuation(ZalnoLorPresenter zalnoLorPresenter, ContinuationImpl completion) {
        super(completion);
        this.outer = zalnoLorPresenter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Every resumption passes false, whatever value the first call received.
        return this.outer.loadLocalIssues(false, this);
    }
}
