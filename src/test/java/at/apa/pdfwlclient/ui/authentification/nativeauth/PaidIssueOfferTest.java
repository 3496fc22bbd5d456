package at.apa.pdfwlclient.ui.authentification.nativeauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.issue.IssueDownloadTest;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import backend.BackendStandIn;
import backend.StartApp;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on the paid issue 9002 on the dashboard opens the native login screen for it (the backend
 * answers not authorized, nothing is downloaded): its products come from the backend's
 * paymentProduct call; the store (no Play service under Robolectric) answers nothing, so nothing is
 * offered for sale and nothing is granted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class PaidIssueOfferTest {

    @Test
    public void aTapOnThePaidIssueOpensItsOfferWhereTheStoreSellsNothing() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            IssueDownloadTest.tapCard(IssueDownloadTest.dashboard(app), "16.12.2026");
            StartApp.idle(3000);
            Intent offer = shadowOf(app).getNextStartedActivity();
            assertEquals(NativeAuthActivity.class.getName(), offer.getComponent().getClassName());
            assertEquals("9002", offer.getStringExtra("BUNDLE_ISSUE_ID"));

            NativeAuthActivity screen = Robolectric.buildActivity(NativeAuthActivity.class, offer).setup().get();
            StartApp.idle(3000);

            assertTrue(server.requests.toString(), server.requests.contains("GET /device/rest/api/paymentProduct/findByPlatformAndMutation"));
            assertEquals(0, ((ViewGroup) screen.findViewById(R.id.product_list)).getChildCount());
            assertEquals(View.GONE, screen.findViewById(R.id.tab_style).getVisibility());
            assertTrue(server.requests.stream().noneMatch(r -> r.contains("payment/verify")));
            assertFalse(new File(app.getExternalFilesDir(null), "Download/issues/9002").exists());
            assertTrue(!screen.isFinishing());
        }
    }
}
