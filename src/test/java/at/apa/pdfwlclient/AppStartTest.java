/*
 * Starts the application under Robolectric and checks that the application class has its billing
 * manager. It then sets up the splash activity through its whole lifecycle and checks that it has
 * a date util, is not finishing, and has its window attached.
 */
package at.apa.pdfwlclient;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import at.apa.pdfwlclient.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the application class sets up its graph, then the launcher activity opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theLauncherActivityOpensUnderTheAppClass() {
        APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.billingManager);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNotNull(splash.getDateUtil());
        assertFalse(splash.isFinishing());
        assertTrue(splash.getWindow().getDecorView().isAttachedToWindow());
    }
}
