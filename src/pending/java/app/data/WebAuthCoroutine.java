package app.data;

import com.google.android.gms.internal.play_billing.o1_2;

import app.coroutines2.CoroutineScope;

import kotlin.Unit;
import app.issue.AboErrorWrapper;

import app.util3.UrlHelper;

/**
 * Holds two bodies selected by lambdaId. The fragment constructor sets 0 and the activity
 * constructor sets 1, and host and payload change type with it.
 */
public final class WebAuthCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int lambdaId;
    public final androidx.activity.result.ActivityResultLauncher intent;
    public final Object host;
    public final AuthViewController controller;
    public final String tag;
    public final Object payload;
    public final String text1;
    public final String text2;

    /**
     * For id 1, tag, text1, text2 and payload all go to appendErrorParams, and no extra texts are
     * passed on.
     */
    public WebAuthCoroutine(androidx.activity.result.ActivityResultLauncher intent, androidx.appcompat.app.AppCompatActivity activity, AuthViewController controller, String tag, String text1, String text2, String payload, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.lambdaId = 1;
        this.intent = intent;
        this.host = activity;
        this.controller = controller;
        this.tag = tag;
        this.text1 = text1;
        this.text2 = text2;
        this.payload = payload;
    }

    /**
     * For id 0, payload holds the AboErrorWrapper whose result code and messages are appended to
     * tag. text1 and text2 are passed alongside the URL.
     */
    public WebAuthCoroutine(androidx.activity.result.ActivityResultLauncher intent, androidx.fragment.app.Fragment fragment, AuthViewController controller, String tag, AboErrorWrapper aboErrorWrapper, String text1, String text2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.lambdaId = 0;
        this.intent = intent;
        this.host = fragment;
        this.controller = controller;
        this.tag = tag;
        this.payload = aboErrorWrapper;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each copy is rebuilt through the constructor matching its id, so the casts in
        // invokeSuspend stay valid.
        switch (this.lambdaId) {
            case 0:
                return new WebAuthCoroutine(this.intent, (androidx.fragment.app.Fragment) this.host, this.controller, this.tag, (AboErrorWrapper) this.payload, this.text1, this.text2, continuation);
            default:
                return new WebAuthCoroutine(this.intent, (androidx.appcompat.app.AppCompatActivity) this.host, this.controller, this.tag, this.text1, this.text2, (String) this.payload, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int lambdaId = this.lambdaId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (lambdaId) {
            case 0: {
                // The body runs straight through on a fresh copy. Its result is discarded and Unit
                // is always returned.
                WebAuthCoroutine webAuthCoroutine = (WebAuthCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                webAuthCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                WebAuthCoroutine webAuthCoroutine = (WebAuthCoroutine) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                webAuthCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int lambdaId = this.lambdaId;
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object host = this.host;
        androidx.activity.result.ActivityResultLauncher resultCallback = this.intent;
        switch (lambdaId) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(obj);
                // Only the fragment's activity is used to build the intent. The fragment itself is
                // not passed on.
                androidx.appcompat.app.AppCompatActivity activity = ((androidx.fragment.app.Fragment) host).requireActivity();
                AboErrorWrapper aboErrorWrapper = (AboErrorWrapper) payload;
                resultCallback.launch(o1_2.x(activity, UrlHelper.appendErrorParams(this.tag, aboErrorWrapper.resultCode, aboErrorWrapper.errorMessage, aboErrorWrapper.customerErrorCode), this.text1, this.text2));
                return unit;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                resultCallback.launch(o1_2.x((androidx.appcompat.app.AppCompatActivity) host, UrlHelper.appendErrorParams(this.tag, this.text1, this.text2, (String) payload), null, null));
                return unit;
            }
        }
    }
}
