/*
 * Carries SplashPresenter.updateRegions across suspensions, saving two lists between steps.
 * Resuming stores the delivered result, sets the sign bit of label to mark a resumption, and calls
 * that static method with null and this object.
 */
package app.splash;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SplashUpdateContinuation extends ContinuationImpl {
    public List first;
    public List second;
    public final SplashPresenter presenter;
    public Object result;
    public int label;

    public SplashUpdateContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashPresenter.updateRegions(this.presenter, null, this);
    }
}
