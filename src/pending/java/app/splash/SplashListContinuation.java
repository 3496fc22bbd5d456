/*
 * Resuming stores the delivered result, sets the sign bit of label so the call counts as a
 * continuation rather than a new start, and reenters SplashPresenter.updateCalviTraRowConfig with
 * null and this object.
 */
package app.splash;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

/**
 * Keeps the item list alive across suspensions of updateCalviTraRowConfig.
 */
public final class SplashListContinuation extends ContinuationImpl {
    public List items;
    public final SplashPresenter presenter;
    public Object result;
    public int label;

    public SplashListContinuation(SplashPresenter splashPresenter, ContinuationImpl continuation) {
        super(continuation);
        this.presenter = splashPresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SplashPresenter.updateCalviTraRowConfig(this.presenter, null, this);
    }
}
