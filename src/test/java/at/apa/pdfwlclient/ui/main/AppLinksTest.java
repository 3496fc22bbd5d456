package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;
import app.model2.IssueResponse;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.regions.RegionsActivity;
import at.apa.pdfwlclient.ui.splash.SplashActivity;
import backend.BackendStandIn;
import backend.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Links to the app (the manifest's filter, https://edition.example/app?action=…) tapped after a
 * first start: each opens what it names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class AppLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> main;

    @Test
    public void eachLinkOpensWhatItNames() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            FirstStart.chooseRegion(Robolectric.buildActivity(RegionsActivity.class).setup().get(), "Landkreis");

            // An issue at a page: the issue's sheet downloads it and opens the PDF reader at that page.
            sheet(open("action=openIssue&issueId=9001&pageId=900102")).getDialog().findViewById(R.id.positive_button).performClick();
            assertEquals("900102", started("at.apa.pdfwlclient.pdfreader.PdfActivity").getStringExtra("BUNDLE_PAGE_ID"));
            // The stored issue at an article: the article reader at that news item.
            open("action=openIssue&issueId=9001&articleId=90010201");
            assertEquals("90010201", started("at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity").getStringExtra("BUNDLE_NEWSITEM_ID"));
            // An edition and a date: the sheet of that day's issue.
            Bundle args = sheet(open("action=openIssue&mutationShortcut=MTB&date=2026-12-16")).requireArguments();
            assertEquals("9002", BundleCompat.getParcelable(args, "BUNDLE_ISSUERESPONSE", IssueResponse.class).issueId);
            // A shelf key: the archive of that dashboard row.
            open("action=openShelf&shelfKey=werbebeilagen");
            assertEquals(3, started("at.apa.pdfwlclient.ui.compose.fenlatro.FenlaTroActivity").getIntExtra("BUNDLE_FENLATRO_ROWCONFIGID", 0));
            // A voucher: the stand-in's auth view with the code.
            open("action=redeem&token=MTB-2026");
            String auth = started("at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity").getStringExtra("BUNDLE_AUTHVIEW_URL");
            assertTrue(auth, auth.startsWith(server.url() + "/files/auth/authview.html?voucherCode=MTB-2026&"));
        }
    }

    /** Taps the link: the phone starts the activity of the manifest's filter, which goes on to the main screen. */
    private MainActivity open(String query) throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://edition.example/app?" + query));
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        if (main != null) main.pause().stop();
        Intent next = FirstStart.toMainScreen(app, Robolectric.buildActivity(SplashActivity.class, link).setup().get());
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        StartApp.idle(3000);
        return main.get();
    }

    private static DialogFragment sheet(MainActivity shown) {
        DialogFragment sheet = (DialogFragment) shown.getSupportFragmentManager().findFragmentByTag("IssueBottomSheetFragment_FLAG");
        assertNotNull(sheet);
        return sheet;
    }

    /** The next started activity of the class [name], within 30 seconds. */
    private Intent started(String name) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (Intent s; (s = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (s.getComponent() != null && name.equals(s.getComponent().getClassName())) return s;
            }
            StartApp.idle(100);
        }
        throw new AssertionError(name + " was not started");
    }
}
