/*
 * Carries SplashPresenter.registerDevice2 across suspensions; resuming stores the delivered
 * result, sets the sign bit of label to mark a resumption, and reenters that method with this
 * object.
 */
package app.splash;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashLoadContinuation extends ContinuationImpl {
    public final SplashPresenter presenter;
    public Object result;
    public int label;

    public SplashLoadContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.registerDevice2(this);
    }
}
