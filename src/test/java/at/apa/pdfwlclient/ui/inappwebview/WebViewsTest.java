/*
 * Starts a BackendStandIn before each test and closes it afterwards. Each test builds a web screen
 * from an intent and uses Robolectric's WebView shadow to check that the last URL loaded is the
 * server's article page. The in-app and Weekli screens get their intents from UrlHelper's handling
 * of an MPS.openLinkInternal link, so the weekli flag's routing is exercised as well. The video
 * screen receives the URL directly as an extra.
 */
package at.apa.pdfwlclient.ui.inappwebview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.di.AppComponent2;
import app.util3.UrlHelper;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.video.WebVideoActivity;
import backend.BackendStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The web views load the stand-in's page they are started with. */
@RunWith(RobolectricTestRunner.class)
public class WebViewsTest {
    /**
     * A fresh server for each test, set in start and closed in stop.
     */
    private BackendStandIn server;
    private String page;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start();
        // An absolute URL on this test's server, used both as the input and as the expected loaded
        // URL.
        page = server.url() + "/files/feeds/articles/mtb-aktuell-1.html";
    }

    @After
    public void stop() {
        server.close();
    }

    /** A page's MPS.openLinkInternal link, handled as a dashboard web widget (Weekli or not) handles it. */
    private Intent openLink(boolean weekli) {
        // A bare Activity hosts the call, and its shadow records the intent UrlHelper starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UrlHelper urlHelper = ((AppComponent2) ((APAWlApp) RuntimeEnvironment.getApplication()).getComponent()).urlHelperProvider.get();
        // Uri.encode keeps the page URL's own colon and slashes inside the url query parameter.
        urlHelper.handleGeneralInAppBrowserActions(host, null, "MPS.openLinkInternal://?url=" + Uri.encode(page), weekli);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void theInAppWebViewAndTheWeekliViewLoadTheLinkedPage() {
        InAppWebViewActivity inApp = Robolectric.buildActivity(InAppWebViewActivity.class, openLink(false)).setup().get();
        assertEquals(page, shadowOf((WebView) inApp.findViewById(R.id.inapp_webView)).getLastLoadedUrl());

        WeekliActivity weekli = Robolectric.buildActivity(WeekliActivity.class, openLink(true)).setup().get();
        assertEquals(page, shadowOf((WebView) weekli.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void theWebVideoViewLoadsTheVideoPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebVideoActivity.class).putExtra("BUNDLE_VIDEO_URL", page);
        WebVideoActivity video = Robolectric.buildActivity(WebVideoActivity.class, intent).setup().get();
        assertEquals(page, shadowOf((WebView) video.findViewById(R.id.video_web_view)).getLastLoadedUrl());
    }
}
