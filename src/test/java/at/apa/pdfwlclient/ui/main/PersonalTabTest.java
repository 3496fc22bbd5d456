package at.apa.pdfwlclient.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import app.personal.PersonalFragment;
import app.reader.ui.BookmarkSyncTest;
import app.reader.ui.BookmarksFragment;
import app.zalnolor.ZalnoLorFragment;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import backend.BackendStandIn;
import backend.StartApp;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The bottom bar's personal tab, selected as the user taps it: its first page lists the issues
 * stored on the phone, its second the articles bookmarked in the reader; a tap on a bookmark of a
 * stored issue opens the article reader at its article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
public class PersonalTabTest {

    @Test
    public void thePersonalTabShowsTheStoredIssueAndTheBookmark() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            // The bookmark below and the intent checked at the end both refer to this issue id.
            DownloadedIssue.store(app, server, "9003");
            ArticleReaderActivity reader = BookmarkSyncTest.open("9003", "90030101");
            // Tapping the bookmark row marks the open article, so the bookmarks page must later
            // hold exactly this one entry.
            BookmarkSyncTest.tapMenuRow(reader, R.string.articlereader_menu_bookmark);

            MainActivity main = DashboardTest.mainScreen(app);
            main.findViewById(R.id.navigation_personal).performClick();
            StartApp.idle(2000);

            // The personal fragment is the nav host's primary navigation fragment, the one the
            // bottom bar click navigated to.
            PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment_activity_main).getChildFragmentManager().getPrimaryNavigationFragment();
            // Index 0 of weakFragments is the issues page, read after the idle so that its list
            // has been filled.
            ZalnoLorFragment issues = (ZalnoLorFragment) personal.getPagerAdapter().weakFragments.get(0).get();
            assertEquals(1, issues.getAdapter().items.size());
            assertEquals("9003", issues.getAdapter().items.get(0).getId());
            ((TabLayout) main.findViewById(R.id.tabLayout_personal)).getTabAt(1).select();
            StartApp.idle(1000);
            BookmarksFragment bookmarks = (BookmarksFragment) personal.getPagerAdapter().weakFragments.get(1).get();
            assertEquals(1, bookmarks.bookmarksAdapter.items.size());
            assertEquals("90030101", bookmarks.bookmarksAdapter.items.get(0).newsItemId);

            // The list gets no real layout in the test, so it is measured and laid out by hand at
            // 1080x1920. Without this, findViewHolderForAdapterPosition(0) finds no holder and
            // returns null.
            RecyclerView list = bookmarks.getView().findViewById(R.id.recyclerview);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // Drains the started-activity queue, for example the reader opened above, so that the
            // next read returns only the intent from the tap.
            while (shadowOf(app).getNextStartedActivity() != null) { }
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card).performClick();
            StartApp.idle(1000);
            // The tap's intent carries the bookmark's issue and article as BUNDLE_ISSUE_ID and
            // BUNDLE_NEWSITEM_ID.
            Intent article = shadowOf(app).getNextStartedActivity();
            assertEquals(ArticleReaderActivity.class.getName(), article.getComponent().getClassName());
            assertEquals("9003", article.getStringExtra("BUNDLE_ISSUE_ID"));
            assertEquals("90030101", article.getStringExtra("BUNDLE_NEWSITEM_ID"));
        }
    }
}
