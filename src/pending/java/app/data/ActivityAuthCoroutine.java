/*
 * Suspend lambda that, when run, passes the result of o1_2.x(activity, user, null, null) to the
 * stored callback. Both lambda ids carry the same fields and do the same work. The id is carried
 * through create only so that a copy keeps it.
 */
package app.data;

import android.app.Activity;

import com.google.android.gms.internal.play_billing.o1_2;

import app.coroutines2.CoroutineScope;

import dp.Unit;

import hp.Continuation;

import jp.SuspendLambda;

import rp.Function2;

public final class ActivityAuthCoroutine extends SuspendLambda implements Function2 {
    /**
     * Only 0 is tested. Any other value takes the default branch, which create rebuilds with id 1.
     */
    public final int lambdaId;
    public final i.c_2 intent;
    public final Activity activity;
    public final String user;

    public ActivityAuthCoroutine(i.c_2 intent, Activity activity, String user, Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.intent = intent;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                return new ActivityAuthCoroutine(this.intent, this.activity, this.user, continuation, 0);
            default:
                return new ActivityAuthCoroutine(this.intent, this.activity, this.user, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int lambdaId = this.lambdaId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (lambdaId) {
            case 0: {
                ActivityAuthCoroutine coroutine = (ActivityAuthCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                ActivityAuthCoroutine coroutine = (ActivityAuthCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int lambdaId = this.lambdaId;
        Unit unit = Unit.INSTANCE;
        String url = this.user;
        Activity activity = this.activity;
        i.c_2 resultCallback = this.intent;
        switch (lambdaId) {
            case 0: {
                // Applied to the incoming result before the callback is called, the same as in the
                // default branch.
                dp.a_2.e(obj);
                // The user field goes in the position where WebAuthCoroutine puts a URL built by
                // UrlHelper, and both trailing arguments are null.
                resultCallback.a(o1_2.x(activity, url, null, null));
                return unit;
            }
            default: {
                dp.a_2.e(obj);
                resultCallback.a(o1_2.x(activity, url, null, null));
                return unit;
            }
        }
    }
}
