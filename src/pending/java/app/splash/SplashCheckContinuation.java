/*
 * Carries SplashPresenter.loadAboUserInfo across suspensions, keeping a Result in settings between
 * steps; resuming stores the delivered value, sets the sign bit of label to mark a resumption, and
 * calls that static method with null and this object.
 */
package app.splash;

import app.bookmark.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashCheckContinuation extends ContinuationImpl {
    public final SplashPresenter presenter;
    public Result settings;
    public Object result;
    public int label;

    public SplashCheckContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashPresenter.loadAboUserInfo(this.presenter, null, this);
    }
}
