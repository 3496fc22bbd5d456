/*
 * Turns touch exploration on through the AccessibilityManager shadow, makes a first start, then
 * clicks the first entry of any shown list dialog. The accessibility shelf is found as the
 * navigation host's primary fragment. Its RecyclerView is laid out, and the row showing 15.12.2026
 * is clicked. The test then waits for a started activity, which must be the PDF reader for issue
 * 9001.
 */
package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import app.accessibility.AccessibilityShelfFragment;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import backend.BackendStandIn;
import backend.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * With TalkBack on, the main screen offers the accessible view; chosen, it shows the accessibility
 * shelf, where a tap on an issue that isn't stored downloads it and opens the reader.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class AccessibilityShelfTest {

    @Test
    public void aTapOnAnIssueThatIsNotStoredDownloadsItAndOpensTheReader() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            // Set before the first start, so TalkBack is already on when the main screen is
            // created.
            shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setTouchExplorationEnabled(true);
            FirstStart.toMainScreen(app);
            MainActivity main = DashboardTest.mainScreen(app);
            // Every shown dialog is checked, but only one holding R.id.list_view gets its first
            // entry clicked.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                ListView choices = dialog.findViewById(R.id.list_view);
                if (choices != null) choices.performItemClick(null, 0, 0); // "Now"
            }
            StartApp.idle(3000);

            // The shelf is the primary fragment in the navigation host's child manager. If another
            // fragment is shown there, this cast fails.
            AccessibilityShelfFragment shelf = (AccessibilityShelfFragment) main.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
            RecyclerView rows = shelf.getView().findViewById(R.id.recyclerview);
            // A RecyclerView creates no child views before it has been measured and laid out;
            // exact 1080×1920 specs give it rows to search.
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Only rows that were laid out can match, and each one showing the date gets its
                // text clicked.
                if (FirstStart.shows(rows.getChildAt(i), "15.12.2026")) rows.getChildAt(i).findViewById(R.id.accessibility_shelf_text).performClick();
            }
            // Waits up to 300 times 100 for the download to start an activity. peek leaves the
            // intent queued for the read below.
            for (int i = 0; i < 300 && shadowOf(app).peekNextStartedActivity() == null; i++) StartApp.idle(100);

            // If nothing was started, this is null and the next line throws.
            Intent reader = shadowOf(app).getNextStartedActivity();
            assertEquals(PdfActivity.class.getName(), reader.getComponent().getClassName());
            assertEquals("9001", reader.getStringExtra("BUNDLE_ISSUE_ID"));
        }
    }
}
