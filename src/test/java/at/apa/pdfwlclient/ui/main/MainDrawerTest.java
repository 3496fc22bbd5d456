package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.compose.fenlatro.FenlaTroActivity;
import at.apa.pdfwlclient.ui.regions.RegionsActivity;
import at.apa.pdfwlclient.ui.talvazo.TalvaZoActivity;
import at.apa.pdfwlclient.util.dev.PreferencesTestActivity;
import backend.BackendStandIn;
import backend.StartApp;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The main screen's drawer: each entry the user picks opens what its handler names once the drawer has closed. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class MainDrawerTest {

    // Each test assigns this before calling pick, which reads it.
    private MainActivity activity;

    // Returns the first intent started after the entry's action, or null if none comes within 100
    // rounds; callers dereference the result at once, so a miss fails the test there.
    private Intent pick(int itemId) {
        // Draining the queue means the intent returned belongs to this entry, not to something the
        // screen started during setup or an earlier pick.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the screen started before
        }
        // Without animation the drawer is open at once, and the idle lets it settle before the
        // menu action runs.
        activity.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.binding.navDrawer.getMenu().performIdentifierAction(itemId, 0);
        // The entry's handler closes the drawer with an animation; the drawer settles shut here
        activity.binding.drawerLayout.closeDrawer(GravityCompat.START, false);
        Intent started = null;
        // Each round advances the main looper by 50 ms and, if nothing has started yet, also
        // sleeps 20 ms in real time, so work posted from other threads can land before the next
        // check.
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            started = shadowOf(activity).getNextStartedActivity();
            if (started == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return started;
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Stored before the activity is built below, ahead of the developer-menu entry picked
        // later in this test.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + ".shared_prefs", 0)
                .edit().putBoolean("DEVELOPER MODE", true).commit();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device-1");
        // Robolectric's package manager resolves no intents by default, so this mail app gives the
        // SENDTO mailto intent somewhere to resolve.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail.app";
        mailApp.activityInfo.name = "mail.app.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(RegionsActivity.class.getName(), pick(R.id.nav_regions).getComponent().getClassName());
        assertEquals(TalvaZoActivity.class.getName(), pick(R.id.nav_talvazo).getComponent().getClassName());
        assertEquals(PreferencesTestActivity.class.getName(), pick(R.id.dev_menu_preferences).getComponent().getClassName());

        Intent feedback = pick(R.id.nav_feedback);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        // The first recipient must be the feedback address from the client settings.
        assertEquals(activity.clientSettingsHelper.getClientSettings().getFeedbackEmail(),
                feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // For imprint and login, the test checks only that something started.
        assertNotNull(pick(R.id.nav_imprint));
        assertNotNull(pick(R.id.nav_login));
    }

    @Test
    public void theArchiveEntryOpensTheArchiveOfTheRowTheClientSettingsName() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.pointAppAt(RuntimeEnvironment.getApplication());
            FirstStart.toMainScreen(RuntimeEnvironment.getApplication());
            activity = DashboardTest.mainScreen(RuntimeEnvironment.getApplication());

            // The client settings' menuArchiveCategoryKey "mtb": the stand-in's row config 1, "Muster-Tagblatt".
            assertTrue(activity.binding.navDrawer.getMenu().findItem(R.id.nav_archive).isVisible());
            Intent archive = pick(R.id.nav_archive);
            assertEquals(FenlaTroActivity.class.getName(), archive.getComponent().getClassName());
            // A default of 0 makes a missing extra fail the check rather than pass by chance.
            assertEquals(1, archive.getIntExtra("BUNDLE_FENLATRO_ROWCONFIGID", 0));
            assertEquals("Muster-Tagblatt", archive.getStringExtra("BUNDLE_FENLATRO_TITLE"));
        }
    }
}
