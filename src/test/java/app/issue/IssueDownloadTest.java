package app.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.di.AppComponent2;
import app.issue2.Issue;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.data.local.room.MpsRoomDb;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.main.DashboardTest;
import at.apa.pdfwlclient.ui.main.MainActivity;
import at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivityTest;
import backend.BackendStandIn;
import backend.StartApp;
import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Downloading an issue: a tap on an issue that is not stored asks the backend for its details and,
 * when the user may read it, downloads its package, stores it and opens the reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class IssueDownloadTest {
    private BackendStandIn backend;
    private APAWlApp app;
    private IssueOpener opener;
    private AppCompatActivity activity;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
        app = (APAWlApp) RuntimeEnvironment.getApplication();
        backend.pointAppAt(app);
        StartApp.preparePhone(app);
        opener = ((AppComponent2) app.getComponent()).issueOpenerProvider.get();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        backend.close();
    }

    /** The main screen after the first start, on its dashboard (DashboardTest.mainScreen). */
    public static MainActivity dashboard(Application app) throws Exception {
        FirstStart.toMainScreen(app);
        return DashboardTest.mainScreen(app);
    }

    /** The card of the issue dated date in the dashboard's "aktuell" row, where the window laid it out. */
    static View card(MainActivity main, String date) {
        RecyclerView row = main.findViewById(R.id.widget_latestissues_aktuell).findViewById(R.id.latestissues_recyclerview);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (FirstStart.shows(row.getChildAt(i), date)) return row.getChildAt(i);
        }
        return null;
    }

    /** A finger's tap on the middle of view, brought into the window first (the row and the dashboard scroll), as the window hands it on. */
    public static void tap(Activity screen, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect at = new Rect();
        assertTrue("not in the window: " + view, view.getGlobalVisibleRect(at));
        AudioTTSPlaylistActivityTest.tap(screen, view);
    }

    /** Taps the cover of the issue dated date in the dashboard's "aktuell" row, as the user does. */
    public static void tapCard(MainActivity main, String date) {
        tap(main, card(main, date).findViewById(R.id.cardView));
    }

    /** The share of its ring that the card of the issue dated date fills, once the ring's animation has run. */
    private static float ring(MainActivity main, String date) throws InterruptedException {
        StartApp.idle(300); // the progress that the download published reaches the row
        ProgressBar ring = card(main, date).findViewById(R.id.progressbar_issue);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (float) ring.getProgress() / ring.getMax();
    }

    /** Whether the view with id on the card of the issue dated date is shown on the card's cover. */
    private static boolean onCover(MainActivity main, String date, int id) {
        View view = card(main, date).findViewById(R.id.cardView).findViewById(id);
        return view != null && view.isShown();
    }

    /** The next activity the app starts, waited for while the main looper runs. */
    private Intent started(long millis, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long t = 0; t < millis && (shadowOf(app).peekNextStartedActivity() == null || !done.getAsBoolean()); t += 100) {
            StartApp.idle(100);
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the issue through the opener with a screen of its own; the main looper runs while it loads. */
    private void tap(String issueId, long millis, java.util.function.BooleanSupplier done) throws Exception {
        Thread tap = new Thread(() -> {
            try {
                BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                        opener.openIssue2(issueId, new IssueOpenMetaData(), new IssueOpener2(activity, opener), null, continuation));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        tap.start();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        tap.join(5000);
        ShadowLooper.idleMainLooper();
    }

    private MpsRoomDb db() {
        return ((AppComponent2) app.getComponent()).appRepositoryProvider.get().database;
    }

    private boolean fullyDownloaded(String issueId) {
        try (Cursor cursor = db().getOpenHelper().getReadableDatabase()
                .query("SELECT isFullyDownloaded FROM Issue WHERE id = ?", new Object[]{issueId})) {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }

    private int rows(String table, String issueId) {
        try (Cursor cursor = db().getOpenHelper().getReadableDatabase()
                .query("SELECT COUNT(*) FROM " + table + ("LoadableItem".equals(table) ? " WHERE groupId = ?" : " WHERE owningIssueId = ?"),
                        new Object[]{issueId})) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void theFirstTapOnAFreeIssueDownloadsItAndOpensTheReaderWhichTheNextTapOpensWhereReadingStopped() throws Exception {
        MainActivity main = dashboard(app);
        File issueDir = new File(app.getExternalFilesDir(null), "Download/issues/9001/MTB_20261215");
        String folder = "/files/issues/9001/MTB_20261215/";
        backend.held.add(folder + "issue_9001_MTB.zip");
        backend.held.add(folder + "section_s900102_MTB.zip");
        tapCard(main, "15.12.2026");
        // The ring starts nearly empty and fills as the files come (the last one still held back).
        for (int i = 0; i < 100 && !backend.requests.contains("GET " + folder + "issue_9001_MTB.zip"); i++) StartApp.idle(100);
        float begun = ring(main, "15.12.2026");
        assertTrue("ring at " + begun, begun > 0 && begun < 0.1f);
        backend.held.remove(folder + "issue_9001_MTB.zip");
        for (int i = 0; i < 100 && !backend.requests.contains("GET " + folder + "section_s900102_MTB.zip"); i++) StartApp.idle(100);
        float grown = ring(main, "15.12.2026");
        assertTrue("ring at " + grown, grown > 0.5f && grown < 1);
        assertTrue("ring on the cover", onCover(main, "15.12.2026", R.id.progressbar_issue));
        assertTrue("pause icon on the cover", onCover(main, "15.12.2026", R.id.imageView_playpause));
        assertEquals("play", card(main, "15.12.2026").findViewById(R.id.imageView_playpause).getTag()); // the play-to-pause animation, ending on the pause icon
        backend.held.clear();
        // The reader opens once the issue's own package is stored; the page packages follow.
        Intent reader = started(30000, () -> rows("LoadableItem", "9001") == 0 && fullyDownloaded("9001"));

        assertEquals(PdfActivity.class.getName(), reader.getComponent().getClassName());
        ring(main, "15.12.2026"); // the ring's animation from the last update has run
        assertFalse("ring left on the card", card(main, "15.12.2026").findViewById(R.id.progressbar_issue).isShown());
        assertEquals("9001", reader.getStringExtra("BUNDLE_ISSUE_ID"));
        assertEquals(2, rows("Page", "9001"));
        assertTrue(fullyDownloaded("9001"));
        Issue stored = (Issue) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> db().getDeleteIssueQuery().findIssue("9001", c));
        assertEquals("the backend's empty issueInfo", List.of(), stored.issueInfo);
        assertTrue(rows("NewsItem", "9001") > 0);
        assertTrue(new File(issueDir, "p900101.pdf").isFile());
        assertTrue(new File(issueDir, "p900102.pdf").isFile());

        PdfActivity pdf = Robolectric.buildActivity(PdfActivity.class, reader).setup().get();
        StartApp.idle(3000);
        pdf.gotoPage("900102", true);
        StartApp.idle(500);
        tapCard(main, "15.12.2026");
        assertEquals("900102", started(5000, () -> true).getStringExtra("BUNDLE_PAGE_ID"));
    }

    @Test
    public void aPaidIssueWithoutSubscriptionIsNotDownloaded() throws Exception {
        String notAvailable = app.getString(R.string.error_issuenotavailable);
        tap("9002", 10000, () -> shows(activity.getWindow().getDecorView(), notAvailable));

        assertTrue(shows(activity.getWindow().getDecorView(), notAvailable));
        assertEquals(0, rows("Page", "9002"));
        assertFalse(new File(app.getExternalFilesDir(null), "Download/issues/9002/MTB_20261216").exists());
    }
}
