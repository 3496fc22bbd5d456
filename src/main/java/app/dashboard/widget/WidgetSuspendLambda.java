/*
 * Suspend lambda taking a scope and a continuation, with two bodies picked by kind that both act
 * on a WidgetView. Kind 0 calls onDataUnavailable; any other kind shows the
 * error_premiumcontent_not_allowed snackbar on the hosting MainActivity. create makes a fresh
 * instance with the same widget and kind for each run, and invoke builds one and runs its body at
 * once with Unit. Neither body suspends, so each finishes within that call.
 */
package app.dashboard.widget;

import android.content.Context;
import android.view.ContextThemeWrapper;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.main.MainActivity;

import app.util3.AppUtils;

public final class WidgetSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final WidgetView widget;

    public WidgetSuspendLambda(WidgetView widget, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                return new WidgetSuspendLambda(widget, continuation, 0);
            default:
                return new WidgetSuspendLambda(widget, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                // The result of invokeSuspend is ignored and Unit is returned in every case.
                WidgetSuspendLambda generalDragLambda = (WidgetSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                generalDragLambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                WidgetSuspendLambda extractAudioChunk = (WidgetSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                extractAudioChunk.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object filterLambda) {
        int i = kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        WidgetView widgetView = widget;
        switch (i) {
            case 0:
                // throwOnFailure rethrows when the lambda is resumed with a failed Result, and
                // only then is the body skipped.
                kotlin.ResultKt.throwOnFailure(filterLambda);
                widgetView.onDataUnavailable();
                return unit;
            default: {
                kotlin.ResultKt.throwOnFailure(filterLambda);
                Context context = widgetView.getContext();
                // The widget's context must be a ContextThemeWrapper whose base context is a
                // MainActivity; any other type makes a cast throw ClassCastException.
                Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
                baseContext.getClass();
                AppUtils.showSnackbarFromResource((MainActivity) baseContext, R.string.error_premiumcontent_not_allowed).show();
                return unit;
            }
        }
    }
}
