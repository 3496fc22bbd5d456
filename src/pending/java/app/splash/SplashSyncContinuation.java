/*
 * Carries SplashPresenter.patchDevice across suspensions; resuming stores the delivered result,
 * sets the sign bit of label to mark a resumption, and reenters that method with this object.
 */
package app.splash;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashSyncContinuation extends ContinuationImpl {
    public final SplashPresenter presenter;
    public Object result;
    public int label;

    public SplashSyncContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.patchDevice(this);
    }
}
