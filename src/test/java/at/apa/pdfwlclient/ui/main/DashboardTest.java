package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.dashboard.widget.WidgetType;
import app.issue.IssueDownloadTest;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetWrapperView;
import at.apa.pdfwlclient.ui.regions.RegionsActivity;
import backend.BackendStandIn;
import backend.StartApp;
import reader.StoredIssue;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The main screen opens on the dashboard: its widgets, named and typed in the layout, load their
 * configs and issues from the backend stand-in, and again when it is pulled down; with the stand-in
 * down they show their no-issues notice, and with the network lost their offline notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class DashboardTest {

    /** The main screen after the first start: it asks for the region, then sets up its tabs. */
    public static MainActivity mainScreen(Application app) throws InterruptedException {
        return mainScreenController(app).get();
    }

    /** The same, kept to be paused and resumed as the phone does when a screen opens over it. */
    public static ActivityController<MainActivity> mainScreenController(Application app) throws InterruptedException {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        StartApp.idle(1500);
        Intent asked = shadowOf(app).getNextStartedActivity();
        if (asked == null) return screen; // no region question: the tabs are set up at once
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class, asked).setup().get();
        FirstStart.chooseRegion(regions, "Landkreis");
        shadowOf(screen.get()).receiveResult(asked, shadowOf(regions).getResultCode(), shadowOf(regions).getResultIntent());
        StartApp.idle(3000);
        return screen;
    }

    /** The dashboard's issue widgets: the hero and the two rows. */
    private static final int[] ISSUE_WIDGETS = {R.id.widget_latestissues_heroissue, R.id.widget_latestissues_aktuell,
            R.id.widget_latestissues_werbebeilagen};

    private static View widgetPart(MainActivity main, int wrapper, int id) {
        return main.findViewById(wrapper).findViewById(id);
    }

    @Test
    public void theDashboardShowsTheBackendsIssues() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            MainActivity main = mainScreen(app);

            WidgetWrapperView hero = main.findViewById(R.id.widget_latestissues_heroissue);
            assertEquals("heroissue", hero.widget.name);
            assertEquals(WidgetType.LATEST_ISSUES_MATERIALCARDS, hero.widget.type);
            assertEquals("latest", hero.widget.key);
            ViewPager2 pager = (ViewPager2) widgetPart(main, R.id.widget_latestissues_heroissue, R.id.latestissues_viewpager);
            assertEquals(3, pager.getAdapter().getItemCount());
            assertTrue(FirstStart.shows(hero, "Neueste Ausgaben"));

            View aktuell = main.findViewById(R.id.widget_latestissues_aktuell);
            RecyclerView row = (RecyclerView) widgetPart(main, R.id.widget_latestissues_aktuell, R.id.latestissues_recyclerview);
            assertEquals(3, row.getAdapter().getItemCount());
            assertTrue(FirstStart.shows(aktuell, "Aktuelle Ausgaben"));
            assertTrue(FirstStart.shows(aktuell, "17.12.2026"));
            assertTrue(FirstStart.shows(aktuell, "15.12.2026"));
            RecyclerView beilagen = (RecyclerView) widgetPart(main, R.id.widget_latestissues_werbebeilagen, R.id.latestissues_recyclerview);
            assertEquals(2, beilagen.getAdapter().getItemCount());
            String issues = "POST /device/rest/api/issue/dashboard/findByCriteria";
            assertEquals(3, Collections.frequency(server.requests, issues));
            for (int widget : ISSUE_WIDGETS) {
                View cover = widgetPart(main, widget, R.id.imageview_cover); // the first card's, where the window laid it out
                assertTrue(main.getResources().getResourceEntryName(widget) + ": cover " + cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() > 0 && cover.getHeight() > 0);
            }

            // A finger's tap on the hero's first page opens its issue in the reader.
            IssueDownloadTest.tap(main, ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(0).findViewById(R.id.cardView));
            Intent reader = null;
            for (int i = 0; i < 100 && reader == null; i++) {
                StartApp.idle(100);
                reader = shadowOf(app).getNextStartedActivity();
            }
            assertEquals(PdfActivity.class.getName(), reader.getComponent().getClassName());
            assertEquals("9003", reader.getStringExtra("BUNDLE_ISSUE_ID"));

            // Pulled down, the dashboard asks the stand-in again for each issue widget's issues and draws them.
            SwipeRefreshLayout pull = main.findViewById(R.id.swipetorefresh);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what the pull gesture calls
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
            StartApp.idle(3000);
            assertEquals(6, Collections.frequency(server.requests, issues));
            assertEquals(3, row.getAdapter().getItemCount());
        }
    }

    /** The main screen, reached while the stand-in answered, after the stand-in went down. */
    private static MainActivity withTheBackendDown(Application app) throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
        }
        return mainScreen(app);
    }

    /** Whether text shows the words, laid out by the window. */
    private static boolean showsWords(View text, String words) {
        return text.isShown() && text.getWidth() > 0 && text.getHeight() > 0 && words.contentEquals(((TextView) text).getText());
    }

    @Test
    public void withTheBackendDownTheWidgetsShowTheirNoIssuesNotice() throws Exception {
        MainActivity main = withTheBackendDown(RuntimeEnvironment.getApplication());

        for (int widget : ISSUE_WIDGETS) {
            String name = main.getResources().getResourceEntryName(widget);
            assertEquals(name, View.VISIBLE, widgetPart(main, widget, R.id.noissueswidget).getVisibility());
            assertTrue(name, showsWords(widgetPart(main, widget, R.id.tv_noissueswidget_header), "No issues available right now"));
        }
        RecyclerView row = (RecyclerView) widgetPart(main, R.id.widget_latestissues_aktuell, R.id.latestissues_recyclerview);
        assertTrue(row.getAdapter() == null || row.getAdapter().getItemCount() == 0);
        // Without a config, the hero has no "see all" to open.
        assertFalse(widgetPart(main, R.id.widget_latestissues_heroissue, R.id.widget_latestissues_tv_seeall).isShown());
    }

    @Test
    public void withTheNetworkLostTheWidgetsShowTheOfflineNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = withTheBackendDown(app);
        StoredIssue.offline(app);
        StartApp.idle(500);

        for (int widget : new int[]{R.id.widget_latestissues_heroissue, R.id.widget_latestissues_aktuell,
                R.id.widget_latestissues_werbebeilagen, R.id.widget_rssfeed_24}) {
            String name = main.getResources().getResourceEntryName(widget);
            ImageView icon = (ImageView) widgetPart(main, widget, R.id.iv_noconnection_icon);
            assertTrue(name, icon.isShown() && icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
            assertTrue(name, showsWords(widgetPart(main, widget, R.id.tv_noconnection_header), "You are offline"));
        }
    }
}
