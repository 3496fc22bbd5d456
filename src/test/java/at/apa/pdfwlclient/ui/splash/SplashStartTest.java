package at.apa.pdfwlclient.ui.splash;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import backend.BackendStandIn;
import backend.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
            FirstStart.toMainScreen(app);

            String settings = app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).getString("client_settings", "");
            assertTrue(settings, settings.contains("leserservice@muster-tagblatt.example"));
        }
    }
}
