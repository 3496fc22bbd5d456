/*
 * Carries SplashPresenter.deleteMarkedIssues across suspensions; resuming stores the delivered
 * result, sets the sign bit of label to mark a resumption, and reenters that method with this
 * object.
 */
package app.splash;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashPresenterContinuation extends ContinuationImpl {
    public Object result;
    public final SplashPresenter presenter;
    public int label;

    public SplashPresenterContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.deleteMarkedIssues(this);
    }
}
