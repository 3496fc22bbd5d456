package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.LoginKindsTest;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity;
import at.apa.pdfwlclient.ui.privacy.PrivacyActivity;
import app.issue.IssueDownloadTest;
import app.tracking.FirebaseEventLog;
import backend.BackendStandIn;
import backend.StartApp;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The dashboard's web widgets. The two promo widgets: each one's web view, laid out at the widget's size, loads
 * its page from the stand-in with the web widget parameters; a link of the page, handed to the
 * widget's WebViewClient as the web view hands a tap on it, opens in the app's web view and is
 * reported to the statistics. (Robolectric's WebView renders nothing and calls no client, so the
 * test reads the served page and calls the client as the web view does.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class DashboardWebWidgetsTest {

    @Test
    public void eachPromoLoadsItsPageAndATappedLinkOpensInTheApp() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            try (FirebaseEventLog log = new FirebaseEventLog(app)) {
                MainActivity main = DashboardTest.mainScreen(app);

                // The big promo's link is an app action: its url opens in the app's web view.
                Intent opened = tapLink(main, server, R.id.widget_webview_promoarea, "promoarea.html");
                assertEquals(server.url() + "/files/livecontent/live.html", opened.getStringExtra("WEBVIEWURL"));
                assertNotNull(log.awaited("DashboardWebWidgetPerformURLAction", "promoarea"));
                assertNotNull(log.awaited("DashboardWidgetOpenLink", server.url() + "/files/livecontent/live.html"));

                // The small promo's plain link opens in the app's web view too.
                opened = tapLink(main, server, R.id.widget_webview_Promoarea, "promoarea-small.html");
                assertEquals(server.url() + "/files/feeds/articles/e-kultur-1.html", opened.getStringExtra("WEBVIEWURL"));
                assertNotNull(log.awaited("DashboardWidgetOpenLink", server.url() + "/files/feeds/articles/e-kultur-1.html"));
            }
        }
    }

    /**
     * The weekli widget, without the stored consent, shows its notice; its button opens the privacy
     * screen, where "Accept all" gives the consent, and back on the dashboard the widget loads its
     * page from the stand-in with the web widget parameters.
     */
    @Test
    public void theWeekliWidgetAsksForConsentAndLoadsOnceGiven() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            ActivityController<MainActivity> screen = DashboardTest.mainScreenController(app);
            MainActivity main = screen.get();

            View weekli = main.findViewById(R.id.widget_webview_weekli);
            WebView web = weekli.findViewById(R.id.webview);
            View notice = weekli.findViewById(R.id.no_consent_layout);
            assertTrue(FirstStart.shows(notice, main.getString(R.string.dashboard_widget_no_consent_text)));
            assertNull(shadowOf(web).getLastLoadedUrl());

            // Scrolled down to the widget, the notice's button takes the finger's tap.
            IssueDownloadTest.tap(main, weekli.findViewById(R.id.open_privacy_btn));
            StartApp.idle(500);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());
            assertTrue(opened.getBooleanExtra("BUNDLE_OPENED_FROM_SETTINGS", false));

            // The privacy screen opens over the main screen; "Accept all" closes it and no other opens.
            screen.pause();
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, opened).setup().get();
            IssueDownloadTest.tap(privacy, privacy.findViewById(R.id.privacy_acceptall));
            StartApp.idle(300);
            assertTrue(privacy.isFinishing());
            assertNull(shadowOf(app).getNextStartedActivity());
            screen.resume();

            for (int i = 0; i < 30 && shadowOf(web).getLastLoadedUrl() == null; i++) StartApp.idle(100);
            String url = shadowOf(web).getLastLoadedUrl();
            assertNotNull("the widget loaded no page", url);
            assertTrue(url, url.startsWith(server.url() + "/files/dashboard/weekli.html?"));
            assertTrue(url, url.contains("region=MTB-LAND"));
            assertEquals(View.GONE, notice.getVisibility());
            assertEquals(weekli.getHeight(), web.getMeasuredHeight());
        }
    }

    /**
     * Checks the page that the widget's web view loaded, hands the page's link to its client as
     * the web view does once the page has finished and it is tapped, and returns the activity
     * that this started.
     */
    private static Intent tapLink(MainActivity main, BackendStandIn server, int wrapper, String page) throws Exception {
        View widget = main.findViewById(wrapper);
        WebView web = widget.findViewById(R.id.webview);
        // The web view is laid out across the window, as high as its widget (Robolectric's WebView
        // keeps no frame of its own, so its measured size is what the layout gave it).
        assertEquals(main.getWindow().getDecorView().getWidth(), web.getMeasuredWidth());
        assertEquals(widget.getHeight(), web.getMeasuredHeight());
        assertTrue(widget.getHeight() > 0);

        String loaded = shadowOf(web).getLastLoadedUrl();
        assertNotNull(loaded);
        Uri uri = Uri.parse(loaded);
        assertEquals(server.url() + "/files/dashboard/" + page, loaded.substring(0, loaded.indexOf('?')));
        assertEquals("android", uri.getQueryParameter("os"));
        assertEquals("MTB-LAND", uri.getQueryParameter("region"));
        assertEquals("false", uri.getQueryParameter("loggedIn"));
        assertNotNull(uri.getQueryParameter("udid"));

        String html;
        try (InputStream in = new URL(loaded).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\"").matcher(html);
        assertTrue(link.find());

        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, loaded);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertTrue(client.shouldOverrideUrlLoading(web, LoginKindsTest.request(link.group(1))));
        for (int i = 0; i < 50; i++) {
            StartApp.idle(100);
            for (Intent started; (started = shadowOf(main.getApplication()).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null && InAppWebViewActivity.class.getName().equals(started.getComponent().getClassName())) {
                    return started;
                }
            }
        }
        throw new AssertionError("the link of " + page + " opened nothing");
    }
}
