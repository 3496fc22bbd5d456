/*
 * Drives the PDF reader activity under Robolectric on issues stored on the device. A helper starts
 * the reader with an issue id and waits until the pager has an adapter and the first page's bitmap
 * is drawn. Other helpers reach the pager and a page's drawn bitmap, and turn a fraction of a page
 * into a tap at window coordinates. The tests cover the page count and aspect, jumping to an
 * article's page and the saved last article, the intents started by tapping blocks, and the path
 * from an issue push's tap through download to the reader at the pushed page.
 */
package at.apa.pdfwlclient.pdfreader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;
import at.apa.pdfreader.PDFView;
import at.apa.pdfreader.adapter.item.PDFDocumentView;
import at.apa.pdfwlclient.gcm.PushKindsTest;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.main.MainActivity;
import at.apa.pdfwlclient.ui.regions.RegionsActivity;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import at.apa.pdfwlclient.ui.splash.SplashActivity;
import backend.BackendStandIn;
import backend.StartApp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import reader.StoredIssue;

/** The PDF reader opened on a downloaded issue, as the issue opener starts it. */
@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    private static ActivityController<PdfActivity> open(String issueId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfActivity.class);
        intent.putExtra("BUNDLE_ISSUE_ID", issueId);
        ActivityController<PdfActivity> controller = Robolectric.buildActivity(PdfActivity.class, intent).setup();
        PdfActivity activity = controller.get();
        StoredIssue.offline(activity);
        // Waits for both the adapter and a drawn first page, so callers can read bitmaps or tap
        // right away.
        StoredIssue.await(() -> view(activity).getAdapter() != null && shownPage(activity, 0) != null);
        return controller;
    }

    private static PDFView view(PdfActivity activity) {
        return activity.getBinding().pdfView;
    }

    private static ViewPager2 pager(PdfActivity activity) {
        return view(activity).getViewPager();
    }

    /** The bitmap drawn for the page at [index] of the pager, once it is drawn. */
    private static Bitmap shownPage(PdfActivity activity, int index) {
        PDFDocumentView page = view(activity).getAdapter().findDocumentView(index);
        // Null until the page view is bound and its bitmap drawn; callers poll on this.
        return page == null ? null : page.getPageBitmap();
    }

    /** A finger's tap at the fraction x, y of the page at [index], as the window hands it on. */
    private static void tap(PdfActivity activity, int index, float x, float y) {
        PDFDocumentView page = view(activity).getAdapter().findDocumentView(index);
        // Maps the page's content rectangle through the view's transform to get where the page is
        // drawn, then adds the view's window position; with the page drawn from left 20 and 1000
        // wide, and the view at window x 0, x = 0.5 gives 520.
        RectF drawn = page.mapRect(page.getContentRect());
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float windowX = at[0] + drawn.left + x * drawn.width();
        float windowY = at[1] + drawn.top + y * drawn.height();
        // Dispatched through the decor view, so the touch passes through the whole view hierarchy
        // as a real one would.
        View window = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart, make a tap without movement.
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, windowX, windowY, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, windowX, windowY, 0));
        // a single tap counts once no second tap follows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void showsTheIssuesPagesAndKeepsTheLastPageOfTheIssue() throws Exception {
        StoredIssue.store(RuntimeEnvironment.getApplication());

        ActivityController<PdfActivity> controller = open(StoredIssue.ID);
        PdfActivity activity = controller.get();
        // The stored issue has three pages, one pager item each.
        assertEquals(3, pager(activity).getAdapter().getItemCount());
        // the page is drawn at the page's size (595 x 842 points) scaled to the view
        Bitmap page = shownPage(activity, 0);
        // Height over width is compared with a 0.01 tolerance, since the bitmap's pixel sizes are
        // rounded.
        assertEquals(842f / 595f, (float) page.getHeight() / page.getWidth(), 0.01f);

        // Jumps to the page of article p3; after idling, the pager must show the third item, and
        // the preferences must keep p3 as the issue's last clicked article in PDF mode.
        activity.gotoPage("p3", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager(activity).getCurrentItem());
        assertEquals("p3", activity.preferencesHelper.getLastClickedArticleId("PDF", StoredIssue.ID));
    }

    @Test
    public void aTapOnABlockOpensItsArticleOrItsAddOn() throws Exception {
        // Closed in finally, so the server stops even when an assert fails.
        BackendStandIn server = BackendStandIn.start();
        try {
            server.pointAppAt(RuntimeEnvironment.getApplication());
            DownloadedIssue.store(RuntimeEnvironment.getApplication(), server, "9001");
            PdfActivity activity = open("9001").get();

            // the first page's upper block belongs to the article 90010101
            tap(activity, 0, 0.5f, 0.3f);
            // The started intent names the tapped article and its issue.
            Intent article = shadowOf(activity).getNextStartedActivity();
            assertEquals("90010101", article.getStringExtra("BUNDLE_NEWSITEM_ID"));
            assertEquals("9001", article.getStringExtra("BUNDLE_ISSUE_ID"));

            // the second page's lower block has a web link add-on, opened in the app once online
            activity.gotoPage("900102", true);
            // The tap needs the second page's drawn rectangle, so the test waits until that page
            // is drawn.
            StoredIssue.await(() -> shownPage(activity, 1) != null);
            // Called directly to put the activity into the online state; no real network change
            // takes place.
            activity.onInternetConnectionChanged(true, true);
            tap(activity, 1, 0.5f, 0.75f);
            Intent addOn = shadowOf(activity).getNextStartedActivity();
            // The add-on starts an activity with its link in WEBVIEWURL.
            assertEquals("https://www.muster-tagblatt.example/schwimmkurse", addOn.getStringExtra("WEBVIEWURL"));
        } finally {
            server.close();
        }
    }

    @Test
    @Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
    public void anIssuePushForTheLastPageOpensTheIssueAtThatPageAfterItsDownload() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.pointAppAt(RuntimeEnvironment.getApplication());
            FirstStart.toMainScreen(RuntimeEnvironment.getApplication());
            FirstStart.chooseRegion(Robolectric.buildActivity(RegionsActivity.class).setup().get(), "Landkreis");
            // The push names an issue that is not stored and its last page, the third (two pages and
            // the supplement's one); its tap starts the app, which offers the issue's sheet, and the
            // sheet's download button downloads and opens it.
            PushKindsTest.push("notifType", "issueType", "message", "Seite 3", "iId", "9003", "pagePosition", "3");
            // The splash started from the push's notification is handed to toMainScreen, which
            // returns the intent that the main screen is then set up with.
            Intent main = FirstStart.toMainScreen(RuntimeEnvironment.getApplication(),
                    Robolectric.buildActivity(SplashActivity.class, PushKindsTest.notification("Seite 3")).setup().get());
            MainActivity shown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
            // Runs pending work for 4000 ms so the main screen can act on the push and show the
            // issue's sheet.
            StartApp.idle(4000);
            DialogFragment sheet = (DialogFragment) shown.getSupportFragmentManager().findFragmentByTag("IssueBottomSheetFragment_FLAG");
            sheet.getDialog().findViewById(R.id.positive_button).performClick();
            Intent reader = null;
            // Polls up to 300 times, idling 100 ms each time. Each pass drains every started
            // intent and keeps one for the PDF or the article reader, so an article reader opened
            // instead fails the class check below rather than timing out.
            for (int i = 0; i < 300 && reader == null; i++) {
                StartApp.idle(100);
                for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    String name = started.getComponent() == null ? "" : started.getComponent().getClassName();
                    if (name.equals(PdfActivity.class.getName()) || name.equals(ArticleReaderActivity.class.getName())) reader = started;
                }
            }

            assertEquals(PdfActivity.class.getName(), reader.getComponent().getClassName());
            // The intent carries the pushed position 3 unchanged, while the pager below must show
            // item 2, the third page.
            assertEquals(3, reader.getIntExtra("BUNDLE_PAGE_POSITION", 0));
            PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, reader).setup().get();
            // Waits for the third page's bitmap, at index 2, before checking the pager's position.
            StoredIssue.await(() -> view(pdf).getAdapter() != null && shownPage(pdf, 2) != null);
            assertEquals(2, pager(pdf).getCurrentItem());
        }
    }
}
