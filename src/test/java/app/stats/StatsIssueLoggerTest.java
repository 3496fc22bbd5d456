/*
 * Uses the application's own StatisticsManager, running under Robolectric. The first test sends an
 * issue-download event and polls WorkManager until the unique StatsEventWorker job for that issue
 * and event exists. It then checks that only the backend tracker is registered while no privacy
 * consent is stored. The second test stores consent and analytics parameters the way a sign-in
 * would, enables Firebase through FirebaseEventLog, and looks for the logged call that passes
 * those parameters on.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.statistics3.AnalyticsEvent;
import app.statistics3.StatisticsManager;
import app.tracking.FirebaseEventLog;
import at.apa.pdfwlclient.APAWlApp;
import bb.StatsEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Statistics: an issue download event of the app goes to the backend through StatsEventWorker; trackers without consent get nothing;
 * once Firebase is allowed, it gets the signed-in user's analytics parameters.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsIssueLoggerTest {

    @Test
    public void aDownloadEventIsQueuedForTheBackendAndTrackersWithoutConsentStayOff() throws Exception {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        StatisticsManager stats = app.statsManager;

        // "4711" is the issue id that appears in the unique work name polled for below.
        stats.sendEvent(new AnalyticsEvent(StatsEvent.IssueDownloadBegins, "4711"));

        List<WorkInfo> work = List.of();
        // Polls up to 50 times at 100 ms intervals, about five seconds in all, because the work is
        // enqueued asynchronously after sendEvent returns.
        for (int i = 0; i < 50 && work.isEmpty(); i++) {
            Thread.sleep(100);
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("StatsEventWorker_4711_ISSUE_DOWNLOAD_BEGIN").get();
        }
        // Unique work with this name must be enqueued exactly once for the event.
        assertEquals(1, work.size());
        assertTrue(work.get(0).getTags().contains("StatsEventWorker_4711_ISSUE_DOWNLOAD_BEGIN"));
        // Without stored privacy choices, the tracker map holds the backend tracker but neither of
        // the consent-gated ones.
        assertTrue(stats.getTrackers().containsKey("MpsServer"));
        assertFalse(stats.getTrackers().containsKey("Firebase"));
        assertFalse(stats.getTrackers().containsKey("MpsAnalytics"));
    }

    @Test
    public void theSignedInUsersAnalyticsParamsReachFirebaseAsTheyAre() throws Exception {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        // As a sign-in stores them, once the privacy choices are made.
        app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit().putBoolean("PRIVACY_DIALOG_SHOWN", true)
                .putString("ABO_USER_ANALYTICS_PARAMS", "{\"firebase_userid\":\"u42\",\"abo_type\":\"digital\"}").commit();
        // The constructor plants a Timber tree that collects log lines, sets the Firebase
        // statistics preference, and calls onPrivacyChanged. Closing uproots the tree.
        try (FirebaseEventLog allowed = new FirebaseEventLog(app)) {
            // The lines are checked right after construction with no waiting, so the parameters
            // must be logged during onPrivacyChanged itself.
            List<String> lines = allowed.lines();
            // The expected text keeps the keys in the order they were stored, so the parsed
            // parameters must preserve insertion order when printed.
            assertTrue(lines.toString(), lines.contains("Stats -> Firebase -> setAnalyticsParams {firebase_userid=u42, abo_type=digital}"));
        }
    }
}
