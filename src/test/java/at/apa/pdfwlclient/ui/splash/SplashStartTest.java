package at.apa.pdfwlclient.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import backend.BackendStandIn;
import backend.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A start on the backend stand-in, the privacy choices made earlier: the splash registers the
 * device, passes its checks, stores the backend's client settings and opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class SplashStartTest {

    @Test
    public void theSplashOpensTheMainScreenWithTheBackendsClientSettings() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                    .putBoolean("PRIVACY_DIALOG_SHOWN", true)
                    .putBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", false)
                    .putBoolean("SETTINGS_MPS_ANALYTICS_LOGGING_ENABELD", false)
                    .putBoolean("SETTINGS_CRASHLYTICS_LOGGING_ENABELD", false)
                    .commit();
            StartApp.preparePhone(app);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            StartApp.reportNetwork(app);

            Intent next = null;
            for (int i = 0; i < 300 && (next == null || !next.getComponent().getClassName().endsWith("MainActivity")); i++) {
                StartApp.idle(100);
                Intent started = Shadows.shadowOf(app).getNextStartedActivity();
                if (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) StartApp.allowPermissions(splash);
                else if (started != null && started.getComponent() != null) next = started;
            }
            assertNotNull(next);
            assertEquals("at.apa.pdfwlclient.ui.main.MainActivity", next.getComponent().getClassName());
            String settings = app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).getString("client_settings", "");
            assertTrue(settings, settings.contains("leserservice@muster-tagblatt.example"));
        }
    }
}
