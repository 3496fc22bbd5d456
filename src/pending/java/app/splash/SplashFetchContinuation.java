/*
 * Carries SplashPresenter.updateApplicationSettings across suspensions, holding
 * ApplicationSettings in config between steps. Resuming stores the delivered result, sets the sign
 * bit of label as the resumption mark, and calls the method again with null and this object.
 */
package app.splash;

import app.model2.ApplicationSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SplashFetchContinuation extends ContinuationImpl {
    public ApplicationSettings config;
    public final SplashPresenter presenter;
    public Object result;
    public int label;

    public SplashFetchContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashPresenter.updateApplicationSettings(this.presenter, null, this);
    }
}
