package app.issue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.work.WorkManager;

import app.di.AppComponent2;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.ui.main.MainActivity;
import backend.BackendStandIn;
import backend.StartApp;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

/**
 * A download that the app leaves (Home) while a file is still coming goes on as the download
 * worker's job, in one chain, and finishes once the file arrives. A class of its own: the app's
 * foreground state is kept across a process's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class DownloadInBackgroundTest {
    private static final String FOLDER = "/files/issues/9001/MTB_20261215/";

    /** The first column of the first row that sql gives for issue 9001, or 0. */
    static int count(APAWlApp app, String sql) {
        try (Cursor cursor = ((AppComponent2) app.getComponent()).appRepositoryProvider.get().database
                .getOpenHelper().getReadableDatabase().query(sql, new Object[]{"9001"})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * Home pressed while the issue's own package is still coming: the download worker takes the
     * issue on while the app is away; back in the app (later on the phone's clock) the file
     * arrives, the download finishes with each file fetched once, and the reader opens.
     */
    @Test
    public void aDownloadThatTheAppLeavesAndComesBackToFinishesWithEachFileFetchedOnce() throws Exception {
        try (BackendStandIn backend = BackendStandIn.start()) {
            APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
            backend.pointAppAt(app);
            MainActivity main = IssueDownloadTest.dashboard(app);
            backend.held.add(FOLDER + "issue_9001_MTB.zip");
            IssueDownloadTest.tapCard(main, "15.12.2026");
            for (int i = 0; i < 100 && !backend.requests.contains("GET " + FOLDER + "issue_9001_MTB.zip"); i++) StartApp.idle(100);

            // Home: the phone pauses and stops every started screen (a finished one is destroyed).
            Instrumentation phone = ShadowInstrumentation.getInstrumentation();
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) phone.callActivityOnPause(screen);
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.PAUSED)) {
                if (screen.isFinishing()) phone.callActivityOnDestroy(screen);
                else phone.callActivityOnStop(screen);
            }
            StartApp.reportNetwork(app); // the network that the worker's constraint asks for
            for (int i = 0; i < 100 && !WorkManager.getInstance(app).getWorkInfosForUniqueWork("IssueDownloadWorker").get().get(0).getState().isFinished(); i++) {
                StartApp.idle(100); // the worker takes the issue on after two seconds
            }
            // Back: the main screen starts again, later on the phone's clock; then the file arrives.
            phone.callActivityOnRestart(main);
            phone.callActivityOnStart(main);
            phone.callActivityOnResume(main);
            ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
            backend.held.clear();

            for (int i = 0; i < 300 && (shadowOf(app).peekNextStartedActivity() == null || count(app, "SELECT isFullyDownloaded FROM Issue WHERE id = ?") == 0); i++) StartApp.idle(100);
            Intent reader = shadowOf(app).getNextStartedActivity();
            assertEquals(PdfActivity.class.getName(), reader.getComponent().getClassName());
            assertEquals(1, count(app, "SELECT isFullyDownloaded FROM Issue WHERE id = ?"));
            assertEquals(0, count(app, "SELECT COUNT(*) FROM LoadableItem WHERE groupId = ?"));
            assertEquals(2, count(app, "SELECT COUNT(*) FROM Page WHERE owningIssueId = ?"));
            for (String file : new String[]{"issue_9001_MTB.zip", "page_900101_MTB.zip", "page_900102_MTB.zip", "section_s900101_MTB.zip", "section_s900102_MTB.zip"}) {
                assertEquals(file, 1, Collections.frequency(backend.requests, "GET " + FOLDER + file));
            }
        }
    }
}
