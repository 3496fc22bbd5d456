package app.data;

import android.app.Activity;

import com.google.android.gms.internal.play_billing.o1_2;

import app.coroutines2.CoroutineScope;

import kotlin.Unit;
/**
 * Both ids run the same body: the URL held in the field named user, together with activity, goes
 * to o1_2.x, and the result goes to the callback.
 */
public final class ActivityAuthCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int lambdaId;
    public final androidx.activity.result.ActivityResultLauncher intent;
    public final Activity activity;
    public final String user;

    public ActivityAuthCoroutine(androidx.activity.result.ActivityResultLauncher intent, Activity activity, String user, kotlin.coroutines.Continuation continuation, int lambdaId) {
        super(2, continuation);
        this.lambdaId = lambdaId;
        this.intent = intent;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                // The copy keeps this instance's lambdaId, so create never switches the body.
                return new ActivityAuthCoroutine(this.intent, this.activity, this.user, continuation, 0);
            default:
                return new ActivityAuthCoroutine(this.intent, this.activity, this.user, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int lambdaId = this.lambdaId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (lambdaId) {
            case 0: {
                // The body runs straight through on a fresh copy. Its result is discarded, so
                // invoke always returns Unit.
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
        androidx.activity.result.ActivityResultLauncher resultCallback = this.intent;
        switch (lambdaId) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                // Both extra texts are null here, unlike the two-text calls in WebAuthCoroutine.
                resultCallback.launch(o1_2.x(activity, url, null, null));
                return unit;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                resultCallback.launch(o1_2.x(activity, url, null, null));
                return unit;
            }
        }
    }
}
