package at.apa.pdfwlclient.ui.splash;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import at.apa.pdfwlclient.ui.privacy.PrivacyActivity;
import backend.BackendStandIn;
import backend.StartApp;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A first start on the backend stand-in, on a phone that pauses a screen when another is started
 * over it: the splash registers the device, passes its checks, stores the backend's client
 * settings and opens the privacy screen, with no second splash over it that would pause its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class SplashStartTest {

    @Test
    public void aFirstStartOpensThePrivacyScreenWithTheBackendsClientSettings() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            StartApp.preparePhone(app);
            Deque<ActivityController<SplashActivity>> splashes = new ArrayDeque<>();
            splashes.push(Robolectric.buildActivity(SplashActivity.class).setup());
            StartApp.reportNetwork(app);
            StartApp.networkKnown();

            Intent privacy = null;
            for (int i = 0; i < 300 && privacy == null; i++) {
                Intent started = Shadows.shadowOf(app).getNextStartedActivity();
                String name = started == null || started.getComponent() == null ? "" : started.getComponent().getClassName();
                if (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                    StartApp.allowPermissions(splashes.peek().get());
                } else if (name.equals(SplashActivity.class.getName())) {
                    // The phone pauses the splash below and brings it back when the one over it finishes.
                    splashes.peek().pause();
                    splashes.push(Robolectric.buildActivity(SplashActivity.class, started).setup());
                } else if (name.equals(PrivacyActivity.class.getName())) {
                    privacy = started;
                } else if (splashes.size() > 1 && splashes.peek().get().isFinishing()) {
                    splashes.pop();
                    splashes.peek().resume();
                } else {
                    StartApp.idle(100);
                }
            }
            assertNotNull("the first start did not open the privacy screen", privacy);

            String settings = app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).getString("client_settings", "");
            assertTrue(settings, settings.contains("leserservice@muster-tagblatt.example"));
        }
    }
}
