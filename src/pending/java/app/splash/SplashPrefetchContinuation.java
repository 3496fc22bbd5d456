/*
 * Carries SplashPresenter.initAppData across suspensions, saving a Result, the client settings,
 * their wrapper and three integer counters between steps. Resuming stores the delivered result,
 * sets the sign bit of label to mark a resumption, and reenters initAppData with this object.
 */
package app.splash;

import app.bookmark.Result;
import app.model2.ClientSettings;
import app.model2.ClientSettingsWrapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashPrefetchContinuation extends ContinuationImpl {
    public int label;
    public Result settings;
    public ClientSettings profile;
    public ClientSettingsWrapper session;
    public int count;
    public int index;
    public int step;
    public Object result;
    public final SplashPresenter presenter;

    public SplashPrefetchContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.presenter.initAppData(this);
    }
}
