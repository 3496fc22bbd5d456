/*
 * Suspend lambda that builds a web auth view request, with error parameters appended to a base
 * tag, and passes it to the stored callback. Id 0 comes from the fragment constructor: it gets the
 * activity from the fragment and uses an AboErrorWrapper's result code, message and customer code.
 * Id 1 comes from the activity constructor and takes those three values from text1, text2 and a
 * string payload. host and payload are typed Object so one class serves both cases, and create
 * casts them back according to lambdaId.
 */
package app.data;

import com.google.android.gms.internal.play_billing.o1_2;

import app.coroutines2.CoroutineScope;

import dp.Unit;

import hp.Continuation;

import jp.SuspendLambda;

import app.issue.AboErrorWrapper;

import rp.Function2;

import app.util3.UrlHelper;

public final class WebAuthCoroutine extends SuspendLambda implements Function2 {
    public final int lambdaId;
    public final i.c_2 intent;
    public final Object host;
    public final AuthViewController controller;
    public final String tag;
    public final Object payload;
    public final String text1;
    public final String text2;

    /**
     * Sets lambdaId to 1. Here payload is a String used as the third error parameter.
     */
    public WebAuthCoroutine(i.c_2 intent, l.k_2 activity, AuthViewController controller, String tag, String text1, String text2, String payload, Continuation continuation) {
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
     * Sets lambdaId to 0. Here payload is the AboErrorWrapper, and text1 and text2 are passed to
     * o1_2.x instead of being put into the URL.
     */
    public WebAuthCoroutine(i.c_2 intent, g5.v_2 fragment, AuthViewController controller, String tag, AboErrorWrapper aboErrorWrapper, String text1, String text2, Continuation continuation) {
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
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.lambdaId) {
            case 0:
                return new WebAuthCoroutine(this.intent, (g5.v_2) this.host, this.controller, this.tag, (AboErrorWrapper) this.payload, this.text1, this.text2, continuation);
            default:
                return new WebAuthCoroutine(this.intent, (l.k_2) this.host, this.controller, this.tag, this.text1, this.text2, (String) this.payload, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int lambdaId = this.lambdaId;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (lambdaId) {
            case 0: {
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
        i.c_2 resultCallback = this.intent;
        switch (lambdaId) {
            case 0: {
                dp.a_2.e(obj);
                l.k_2 activity = ((g5.v_2) host).u0();
                AboErrorWrapper aboErrorWrapper = (AboErrorWrapper) payload;
                // The wrapper's resultCode, errorMessage and customerErrorCode are appended to tag
                // in that order.
                resultCallback.a(o1_2.x(activity, UrlHelper.appendErrorParams(this.tag, aboErrorWrapper.resultCode, aboErrorWrapper.errorMessage, aboErrorWrapper.customerErrorCode), this.text1, this.text2));
                return unit;
            }
            default: {
                dp.a_2.e(obj);
                // Here text1 and text2 fill the result-code and message positions, and the
                // trailing o1_2.x arguments are null.
                resultCallback.a(o1_2.x((l.k_2) host, UrlHelper.appendErrorParams(this.tag, this.text1, this.text2, (String) payload), null, null));
                return unit;
            }
        }
    }
}
