package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.calvitra.CalviTraFragment;
import app.calvitra.CalviTraRowAdapter;
import app.di.AppComponent2;
import app.issues2.AppPreferences;
import app.livecontent.LiveContentFragment;
import app.newsticker.NewsTickerFragment;
import app.valraro.FenlaTroFragment;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity;
import at.apa.pdfwlclient.ui.splash.SplashActivity;
import backend.BackendStandIn;
import backend.StartApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import dagger.hilt.internal.GeneratedComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main screen's other tabs, picked in the bottom bar: the calvitra shows the stand-in's rows (one
 * row's shelf in its place when there is one row), the news ticker its channels' items, the live
 * content the page its settings name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class MainTabsTest {

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The main screen after the first start (with its region question answered), then the tab picked in the bottom bar. */
    private static Fragment openTab(Application app, int item) throws InterruptedException {
        FirstStart.toMainScreen(app);
        return pick(DashboardTest.mainScreen(app), item);
    }

    private static Fragment pick(MainActivity main, int item) throws InterruptedException {
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        bar.setSelectedItemId(item);
        return shownTab(main);
    }

    /**
     * What a tap on a push or link does once the app has been set up: the splash started with tap,
     * followed to the main screen, and the tab that the main screen then shows.
     */
    public static Fragment tabOpenedBy(Application app, Intent tap) throws InterruptedException {
        Intent started = FirstStart.toMainScreen(app, Robolectric.buildActivity(SplashActivity.class, tap).setup().get());
        return shownTab(Robolectric.buildActivity(MainActivity.class, started).setup().get());
    }

    /** That tab is the news ticker on channel, with its item opened in the in-app browser. */
    public static void assertShowsNewsItem(Application app, Fragment tab, String channel, String item) {
        assertTrue(tab instanceof NewsTickerFragment);
        ViewPager2 pages = tab.requireView().findViewById(R.id.newsticker_viewpager);
        assertEquals(channel, ((NewsTickerFragment) tab).getViewModel().items.get(pages.getCurrentItem()).id);
        String opened = null;
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(InAppWebViewActivity.class.getName())) opened = i.getStringExtra("WEBVIEWURL");
        }
        assertTrue(String.valueOf(opened), opened != null && opened.endsWith("/files/feeds/articles/" + item + ".html"));
    }

    /** The tab that main shows, its rows and pages laid out. */
    private static Fragment shownTab(MainActivity main) throws InterruptedException {
        StartApp.idle(4000);
        View root = main.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) { // the second pass lays out the rows and pages the first one made
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            StartApp.idle(1000);
        }
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theCalvitraTabShowsTheBackendsRows() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            Fragment tab = openTab(app, R.id.navigation_calvitra);

            assertTrue(tab instanceof CalviTraFragment);
            RecyclerView rows = tab.requireView().findViewById(R.id.recyclerview);
            CalviTraRowAdapter adapter = (CalviTraRowAdapter) rows.getAdapter();
            assertEquals(2, adapter.getItemCount());
            assertEquals("Muster-Tagblatt", adapter.getRows().get(0).getTitle());
            assertEquals("Beilagen", adapter.getRows().get(1).getTitle());
            assertEquals(3, adapter.getRows().get(1).issueResponse.getIssueResponse().size());
            assertTrue(FirstStart.shows(rows, "Muster-Tagblatt"));
            assertTrue(FirstStart.shows(rows, "17.12.2026"));
            assertTrue(server.requests.contains("GET /device/rest/api/calvitraRowConfig"));
            assertTrue(server.requests.contains("POST /device/rest/api/issue/shelf/findByCriteria"));
        }
    }

    @Test
    public void theCalvitraTabOfOneRowOpensItsShelf() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            // As the splash stores it when the row configs name one row: its category replaces the calvitra.
            AppPreferences prefs = ((AppComponent2) ((GeneratedComponentManager<?>) app).generatedComponent()).appPreferencesProvider.get();
            prefs.prefs.edit().putInt("REPLACE_CALVITRA_WITH_FENLATRO", 1).commit();
            Fragment tab = pick(DashboardTest.mainScreen(app), R.id.navigation_calvitra);

            assertTrue(tab instanceof FenlaTroFragment);
            assertEquals(1, ((FenlaTroFragment) tab).getRowConfigId());
            assertTrue(server.requests.contains("GET /device/rest/api/calvitraRowConfig/1/minIssueDate"));
        }
    }

    @Test
    public void theNewsTickerTabShowsTheFeedsItems() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            Fragment tab = openTab(app, R.id.navigation_newsticker);

            assertTrue(tab instanceof NewsTickerFragment);
            assertEquals(3, ((NewsTickerFragment) tab).getViewModel().items.size());
            assertTrue(FirstStart.shows(tab.requireView(), "Sperrung der Ringstraße am Freitag"));
            assertTrue(server.requests.contains("GET /files/feeds/ticker-aktuell.xml"));
        }
    }

    @Test
    public void theLiveContentTabLoadsTheChannelsPage() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            Fragment tab = openTab(app, R.id.navigation_livecontent);

            assertTrue(tab instanceof LiveContentFragment);
            WebView page = find(tab.requireView(), WebView.class);
            assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(server.url() + "/files/livecontent/live.html"));
            assertTrue(server.requests.contains("GET /files/livecontent/channels.xml"));
        }
    }
}
