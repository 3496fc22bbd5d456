/*
 * Walks the privacy screen as a first start shows it. The settings button opens the three service
 * switches and becomes the save button. One switch is turned on and saved. The test then checks
 * the stored flags, the trackers of the app's StatisticsManager, the start of MainActivity and the
 * unique work queued per vendor. Finally a second screen's accept-all turns the remaining flags
 * on, read through the same preferences object.
 */
package at.apa.pdfwlclient.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.statistics3.StatisticsManager;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Privacy on a first start: "Settings" shows the switches of the three services, "Save" stores the
 * consents given, which switch the trackers and go to the backend; "Accept all" turns all three on.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void savedConsentsAreStoredSwitchTheTrackersAndAreSent() throws Exception {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        Button settings = activity.findViewById(R.id.privacy_settings);
        // Before settings are opened, the accept-all text shows and the service names do not.
        assertTrue(FirstStart.shows(root, "Accept all"));
        assertFalse(FirstStart.shows(root, "Usage statistics (Firebase Analytics)"));

        // The first click only opens the settings: the activity stays open and the same button now
        // reads "Save".
        settings.performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Save", settings.getText().toString());
        for (String service : new String[] {"Crash reports (Crashlytics)", "Usage statistics (Firebase Analytics)", "Reading statistics (MPS analytics)"}) {
            assertTrue(service, FirstStart.shows(root, service));
        }
        // Among the switches, Firebase's is shown and the cxense one is not.
        assertTrue(activity.findViewById(R.id.switch_privacy_firebase).isShown());
        assertFalse(activity.findViewById(R.id.switch_privacy_cxense).isShown());
        // Firebase is turned on and the same button is clicked a second time to save. Crash
        // reports and reading statistics stay off.
        activity.findViewById(R.id.switch_privacy_firebase).performClick();
        settings.performClick();
        ShadowLooper.idleMainLooper();

        // The file name is the package name plus ".shared_prefs", and mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName() + ".shared_prefs", 0);
        assertTrue(prefs.getBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false));
        // With a default of true, this passes only if false was actually stored, not if the key is
        // missing.
        assertFalse(prefs.getBoolean("SETTINGS_CRASHLYTICS_LOGGING_ENABELD", true));
        assertTrue(prefs.getBoolean("PRIVACY_DIALOG_SHOWN", false));
        // Trackers are keyed by name: Firebase is present as consented, and MpsAnalytics is absent
        // as not consented.
        StatisticsManager stats = app.statsManager;
        assertTrue(stats.getTrackers().containsKey("Firebase"));
        assertFalse(stats.getTrackers().containsKey("MpsAnalytics"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The consents go out through one PostDsgvoPermissionWorker per vendor.
        List<WorkInfo> work = List.of();
        // Polls up to 50 times at 100 ms, about 5 s, until the unique work shows up. Each get()
        // blocks on WorkManager's future.
        for (int i = 0; i < 50 && work.isEmpty(); i++) {
            Thread.sleep(100);
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("PostDsgvoPermissionWorker_firebase_analytics").get();
        }
        assertEquals(1, work.size());
        // Crashlytics also gets exactly one work item although its switch stayed off, so a refusal
        // is sent as well.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("PostDsgvoPermissionWorker_crashlytics").get().size());

        // Opened again, "Accept all" turns on the two left off.
        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // prefs was opened from the first activity but names the same file, so it reads the values
        // the second screen stores.
        again.findViewById(R.id.privacy_acceptall).performClick();
        ShadowLooper.idleMainLooper();
        // Each default here is false, so each check passes only if true was stored.
        assertTrue(prefs.getBoolean("SETTINGS_CRASHLYTICS_LOGGING_ENABELD", false));
        assertTrue(prefs.getBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false));
        assertTrue(prefs.getBoolean("SETTINGS_MPS_ANALYTICS_LOGGING_ENABELD", false));
    }
}
