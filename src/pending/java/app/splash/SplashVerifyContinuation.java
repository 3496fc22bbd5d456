/*
 * Carries SplashPresenter.updateDevice across suspensions, saving a Device between steps. Resuming
 * stores the delivered result, sets the sign bit of label to mark a resumption, and calls that
 * static method with null and this object.
 */
package app.splash;

import app.model2.Device;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashVerifyContinuation extends ContinuationImpl {
    public Device session;
    public final SplashPresenter presenter;
    public Object result;
    public int label;

    public SplashVerifyContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashPresenter.updateDevice(this.presenter, null, this);
    }
}
