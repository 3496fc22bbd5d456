package at.apa.pdfwlclient.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.statistics3.StatisticsManager;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Privacy on a first start: the consents given are stored, switch the trackers and go to the backend. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void savedConsentsAreStoredSwitchTheTrackersAndAreSent() throws Exception {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();

        activity.findViewById(R.id.switch_privacy_firebase).performClick();
        activity.findViewById(R.id.privacy_settings).performClick();
        ShadowLooper.idleMainLooper();

        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + ".shared_prefs", 0);
        assertTrue(prefs.getBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false));
        assertFalse(prefs.getBoolean("SETTINGS_CRASHLYTICS_LOGGING_ENABELD", true));
        assertTrue(prefs.getBoolean("PRIVACY_DIALOG_SHOWN", false));
        StatisticsManager stats = app.statsManager;
        assertTrue(stats.getTrackers().containsKey("Firebase"));
        assertFalse(stats.getTrackers().containsKey("MpsAnalytics"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The consents go out through one PostDsgvoPermissionWorker per vendor.
        List<WorkInfo> work = List.of();
        for (int i = 0; i < 50 && work.isEmpty(); i++) {
            Thread.sleep(100);
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PostDsgvoPermissionWorker_firebase_analytics").get();
        }
        assertEquals(1, work.size());
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("PostDsgvoPermissionWorker_crashlytics").get().size());
    }
}
