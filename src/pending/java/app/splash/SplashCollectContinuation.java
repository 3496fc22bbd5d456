/*
 * Carries SplashPresenter.loadClientMessages across suspensions. Besides a Result, it saves a list
 * and three integer counters between steps; on resume it stores the delivered value, sets the sign
 * bit of label to mark a resumption, and reenters that static method with this object.
 */
package app.splash;

import app.bookmark.Result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class SplashCollectContinuation extends ContinuationImpl {
    public List entries;
    public Result settings;
    public Object result;
    public final SplashPresenter presenter;
    public int total;
    public int position;
    public int offset;
    public int label;

    public SplashCollectContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashPresenter.loadClientMessages(this.presenter, this);
    }
}
