package at.apa.pdfwlclient.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;

import app.di.AppComponent2;
import app.model2.ApplicationFeatures;
import app.model2.Region;
import app.util3.DateUtil;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import backend.BackendStandIn;
import backend.StartApp;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import search.CurrentFilter;
import search.SearchResult;
import search.SearchScope;

/**
 * The search over the downloaded issue 9003 (local) and over the stand-in's archive: a query's hits,
 * an empty query, which starts no search, a hit opening the reader at its article, and the filter's
 * date range, also as the filter sheet's time range sets it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aQueryFindsTheDownloadedArticlesAndTheArchiveHits() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            // The phone's device id, which the app signs its backend calls with.
            StartApp.preparePhone(app);
            DownloadedIssue.store(app, server, "9003");

            // Without power search the search covers the stored issues.
            SearchActivity local = open(app);
            assertEquals(SearchScope.LOCAL_ALL, local.getSearchScope());
            local.binding.searchView.setQuery("", true);
            StartApp.idle(1000);
            assertEquals(0, hits(local).size());
            // The search reads each article's text file, not its HTML: "serif" stands only in the pages' CSS.
            local.binding.searchView.setQuery("serif", true);
            assertEquals(0, hits(local).size());
            local.binding.searchView.setQuery("stadt", true);
            List<String> found = new ArrayList<>();
            for (SearchResult r : hits(local)) found.add(r.getIssueId() + "/" + r.getNewsItemId() + ":" + r.searchHeader);
            assertEquals("[9003/90030201:Stadtbücherei verlängert Öffnungszeiten, "
                    + "9003/90030202:Eishockey: Heimsieg nach Verlängerung, 9003/90130101:Fünf Winterwanderungen rund um die Stadt]", found.toString());
            assertEquals("Ab Januar hat die Bücherei auch am Samstagnachmittag geöffnet.  Die Stadtbücherei reagiert auf den Wunsch "
                    + "vieler Leser: Ab dem ersten Januarwochenende bleibt  ...", hits(local).get(0).searchText);

            // With power search (the feature switch the start stores from the server's settings) the archive answers.
            ApplicationFeatures features = new ApplicationFeatures();
            features.powerSearchEnabled = true;
            features.semanticSearch = true;
            AppComponent2 component = (AppComponent2) ((APAWlApp) app).getComponent();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    component.dataManagerProvider.get().getSettingsRepository().favoriteDao.insertOrUpdate(features, continuation));
            SearchActivity archive = open(app);
            assertEquals(SearchScope.GLOBAL_ARCHIVE, archive.getSearchScope());
            archive.binding.searchView.setQuery("stadt", true);
            StartApp.idle(2000);
            List<SearchResult> archiveHits = hits(archive);
            assertEquals(6, archiveHits.size());
            assertEquals("in Last week 6 results", archive.binding.resultHeader.getText().toString());
            // A hit opens its issue's sheet; its download button opens the stored issue at the hit's article.
            SearchResult hit = archiveHits.get(0);
            assertEquals("9003/90030201:Stadtbücherei verlängert Öffnungszeiten", hit.getIssueId() + "/" + hit.getNewsItemId() + ":" + hit.searchHeader);
            archive.getSearchAdapter().onItemClickListener.invoke(hit, 0);
            StartApp.idle(2000);
            DialogFragment sheet = (DialogFragment) archive.getSupportFragmentManager().findFragmentByTag("IssueBottomSheetFragment_FLAG");
            sheet.getDialog().findViewById(R.id.positive_button).performClick();
            StartApp.idle(3000);
            // (The screen also asks for the splash here, as the app was not started through it.)
            Intent reader = null;
            for (Intent i; (i = Shadows.shadowOf(archive).getNextStartedActivity()) != null; )
                if (ArticleReaderActivity.class.getName().equals(i.getComponent().getClassName())) reader = i;
            assertNotNull(reader);
            assertEquals("9003", reader.getStringExtra("BUNDLE_ISSUE_ID"));
            assertEquals("90030201", reader.getStringExtra("BUNDLE_NEWSITEM_ID"));
            assertTrue(server.requests.contains("POST /device/rest/api/archiveArticle/findByCriteria"));

            // The filter's date range goes with the request: one day gives that day's hits only; the header names the one region.
            CurrentFilter filter = archive.getCurrentFilter();
            LocalDate day = LocalDate.of(2026, 12, 16);
            List<Region> region = Collections.singletonList(new Region("MTB-LAND", "Landkreis", false, false, null));
            archive.applyFilter(new CurrentFilter(filter.oldestPossibleDate, filter.searchPeriod, day, day, region, "MTB-LAND"));
            List<String> dayHits = new ArrayList<>();
            for (SearchResult r : hits(archive)) dayHits.add(r.getIssueId() + "/" + r.getNewsItemId());
            assertEquals("[9002/90020101, 9002/90020201]", dayHits.toString());
            assertEquals("in Last week in Landkreis 2 results", archive.binding.resultHeader.getText().toString());

            // The filter sheet's "Last year" and OK: the year's dates and label go with the next search.
            Shadows.shadowOf(archive).clickMenuItem(R.id.menu_searchfilter);
            StartApp.idle(1000);
            DialogFragment filterSheet = (DialogFragment) archive.getSupportFragmentManager().findFragmentByTag("SearchFilterBottomSheetFragment_FLAG");
            filterSheet.getDialog().findViewById(R.id.timerange_lastyear).performClick();
            filterSheet.getDialog().findViewById(R.id.filter_button_ok).performClick();
            assertEquals(6, hits(archive).size());
            assertEquals(LocalDate.now(DateUtil.Companion.getVIENNA_ZONE()).minusYears(1), archive.getCurrentFilter().dateFrom);
            assertEquals(archive.getString(R.string.search_filter_timerange_lastyear), archive.getCurrentFilter().searchPeriod);
        }
    }

    private static SearchActivity open(Application app) throws InterruptedException {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        StartApp.reportNetwork(app);
        StartApp.idle(2000);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static List<SearchResult> hits(SearchActivity activity) throws InterruptedException {
        StartApp.idle(1500);
        return activity.getSearchAdapter() == null ? new ArrayList<>() : (List<SearchResult>) activity.getSearchAdapter().items;
    }
}
