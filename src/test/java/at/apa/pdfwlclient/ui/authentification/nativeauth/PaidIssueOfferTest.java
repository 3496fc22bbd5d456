package at.apa.pdfwlclient.ui.authentification.nativeauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import app.gi.NativeAuthIntents;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import backend.BackendStandIn;
import backend.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * The paid issue 9002 opens the native login screen: its products come from the backend's
 * paymentProduct call; the store (no Play service under Robolectric) answers nothing, so nothing is
 * offered for sale and nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class PaidIssueOfferTest {

    @Test
    public void thePaidIssuesProductsAreAskedOfTheBackendAndTheStoreSellsNothing() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);

            NativeAuthActivity screen = Robolectric.buildActivity(NativeAuthActivity.class,
                    NativeAuthIntents.createIntent(app, "9002", "Muster-Tagblatt", "MTB", "2026-12-16", null, null, null, null, null, false, false))
                    .setup().get();
            StartApp.idle(3000);

            assertTrue(server.requests.toString(), server.requests.contains("GET /device/rest/api/paymentProduct/findByPlatformAndMutation"));
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.product_list)).getChildCount());
            assertEquals(View.GONE, screen.findViewById(R.id.tab_style).getVisibility());
            assertTrue(server.requests.stream().noneMatch(r -> r.contains("payment/verify")));
            assertTrue(!screen.isFinishing());
        }
    }
}
