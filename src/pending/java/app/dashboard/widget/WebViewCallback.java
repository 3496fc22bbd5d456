/*
 * Callback whose behaviour is chosen by mode. Mode 0 treats its argument as a document URL and
 * opens WeekliActivity with it under the documentUrl extra. Any other mode treats the argument as
 * an Exception and logs it together with the widget id. Both paths return the shared z_2.a value.
 */
package app.dashboard.widget;

import android.content.Intent;
import android.os.Bundle;

import at.apa.pdfwlclient.ui.inappwebview.WeekliActivity;
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewWebView;

import dp.z_2;

import text.Messages;

public final class WebViewCallback implements rp.l_2 {
    public final int mode;
    public final WidgetViewWebView webView;

    public WebViewCallback(WidgetViewWebView webView, int mode) {
        this.mode = mode;
        this.webView = webView;
    }

    @Override
    public final Object invoke(Object argument) {
        int mode = this.mode;
        z_2 unit = z_2.a;
        WidgetViewWebView webView = this.webView;

        switch (mode) {
            case 0: {
                String documentUrl = (String) argument;
                int flags = WidgetViewWebView.DEFAULT_FLAGS;
                Bundle bundle = new Bundle();
                bundle.putString("documentUrl", documentUrl);
                // The web view's context is used both to build the intent and to start it.
                Intent intent = new Intent(webView.getContext(), WeekliActivity.class);
                intent.putExtras(bundle);
                webView.getContext().startActivity(intent);
                return unit;
            }
            default: {
                // The cast throws ClassCastException for any argument that is not an Exception,
                // and getClass() below throws if it is null.
                Throwable error = (Exception) argument;
                int flags = WidgetViewWebView.DEFAULT_FLAGS;
                error.getClass();
                // The message combines the widget id with the error's own message, then goes to
                // ss.d_2.a.e along with the error itself.
                String message = Messages.concat("PrivacyManager -> CMP (", webView.getWidget().id, ") -> Error during initialization: ", error.getMessage());
                ss.d_2.a.e(error, message);
                return unit;
            }
        }
    }
}
