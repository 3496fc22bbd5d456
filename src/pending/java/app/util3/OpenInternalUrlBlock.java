/*
 * Suspend block that opens a URL inside the app when it runs. A valid URL goes either to
 * WeekliActivity or to the in-app web view intent, and an invalid one is only logged. create
 * copies the captured arguments into a fresh block bound to a new completion, and invoke runs that
 * copy at once and returns Unit.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.webkit.URLUtil;

import app.helpers.WebViewIntents;
import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity;
import at.apa.pdfwlclient.ui.inappwebview.WeekliActivity;
import continuation.Continuation;
import coroutines.SuspendBlock;
import functions.Function1;
import functions.Function2;
import logging.AppLog;
import runtime.Results;
import runtime.Unit;
import strings.Messages;

public final class OpenInternalUrlBlock extends SuspendBlock implements Function2 {
    public final String url;
    public final boolean isWeekliWidget;
    public final Context context;
    public final boolean simple;
    public final String title;
    public final Function1 onOpened;

    public OpenInternalUrlBlock(String url, boolean isWeekliWidget, Context context, boolean simple, String title, Function1 onOpened, Continuation completion) {
        // Arity 2 matches Function2, whose arguments are the scope and the completion.
        super(2, completion);
        this.url = url;
        this.isWeekliWidget = isWeekliWidget;
        this.context = context;
        this.simple = simple;
        this.title = title;
        this.onOpened = onOpened;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenInternalUrlBlock(url, isWeekliWidget, context, simple, title, onOpened, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        OpenInternalUrlBlock block = (OpenInternalUrlBlock) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The copy's work runs synchronously here; its return value is discarded and Unit is
        // returned.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any URL work starts.
        Results.throwOnFailure(result);
        String url = this.url;
        if (URLUtil.isValidUrl(url)) {
            if (isWeekliWidget) {
                AppLog.logger.debug(Messages.concat("UrlHelper -> openInternalUrlInInAppBrowser -> url (isWeekliWidget=true): ", url));
                Intent intent = new Intent(context, WeekliActivity.class);
                intent.putExtra("documentUrl", url);
                // The Weekli path passes the URL as the documentUrl extra and does not call
                // onOpened.
                context.startActivity(intent);
            } else {
                AppLog.logger.debug("UrlHelper -> openInternalUrlInInAppBrowser -> url (simple=" + simple + "): " + url);
                int requestCode = InAppWebViewActivity.REQUEST_CODE;
                context.startActivity(WebViewIntents.createIntent(context, simple, url, title, 4));
                // onOpened receives the URL only after the web view activity has been started.
                onOpened.invoke(url);
            }
        } else {
            AppLog.logger.warn(Messages.concat("UrlHelper -> openInternalUrlInInAppBrowser: url not valid: ", url));
        }
        return Unit.INSTANCE;
    }
}
