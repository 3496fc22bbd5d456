package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.main.dashboard.widgets.AutoScrollViewPager2;
import app.issue.IssueDownloadTest;
import backend.BackendStandIn;
import backend.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The dashboard's RSS widget shows the articles of the feed that its address names on the stand-in
 * (here a feed of other titles than the sample's) as its pages, and a finger's tap on an article
 * opens the article's link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class DashboardRssWidgetTest {

    @Test
    public void theRssWidgetShowsTheFeedsArticlesAndATapOpensTheArticlesLink() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.swapped.put("files/dashboard/rssfeed.xml", "files/dashboard/rssfeed-kultur.xml");
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            MainActivity main = IssueDownloadTest.dashboard(app);

            View widget = main.findViewById(R.id.widget_rssfeed_24);
            ViewPager2 pager = ((AutoScrollViewPager2) widget.findViewById(R.id.rssfeed_viewpager2)).pager;
            assertEquals(2, pager.getAdapter().getItemCount());
            assertTrue(FirstStart.shows(widget, "Stadttheater zeigt Weihnachtsmärchen"));
            assertTrue(FirstStart.shows(widget, "Chorkonzert im Dom ausverkauft"));

            // The dashboard scrolled to the widget, a finger taps the first article's page.
            IssueDownloadTest.tap(main, ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(0));

            Intent opened = null;
            for (int i = 0; i < 30 && opened == null; i++) {
                StartApp.idle(100);
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("the tap opens nothing", opened);
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(server.url() + "/files/feeds/articles/e-kultur-1.html", opened.getDataString());
        }
    }
}
