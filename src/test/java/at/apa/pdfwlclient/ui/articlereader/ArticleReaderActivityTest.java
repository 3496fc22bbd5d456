package at.apa.pdfwlclient.ui.articlereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.articlereader2.ArticleWebViewHolder;
import app.di.AppComponent2;
import app.event.DownloadProgress;
import app.event.EventBus;
import app.event.ProgressState;
import app.event.ProgressStateHolder;
import app.event.SectionReady;
import app.issue.IssueOpenMetaData;
import app.issue.IssueOpener;
import app.issue.IssueOpener2;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.AnimatedProgressBar;
import backend.BackendStandIn;
import backend.StartApp;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import reader.StoredIssue;

/**
 * The article reader opened from the PDF reader on an article of a downloaded issue, and on an
 * article of an issue that is still downloading.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleReaderActivityTest {

    /** Starts the reader on article [newsItemId] as the PDF reader does, once the issue's articles are listed. */
    public static ArticleReaderActivity open(String newsItemId) throws Exception {
        // The issue is stored first because the intent below carries only its id, StoredIssue.ID.
        StoredIssue.store(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReaderActivity.class);
        intent.putExtra("BUNDLE_ISSUE_ID", StoredIssue.ID);
        intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId);
        // Keys are written exactly as the activity expects them, spelling included; the calling
        // source names the PDF reader.
        intent.putExtra("BUNLDE_CALLING_SOURCE", "PDFReader");
        // Robolectric's setup() drives the activity through create, start, post-create, resume and
        // visible before returning it.
        ArticleReaderActivity activity = Robolectric.buildActivity(ArticleReaderActivity.class, intent).setup().get();
        // Articles are listed asynchronously, so the helper polls. The count of 3 is what the
        // fixture issue yields, and callers index positions 0 to 2.
        StoredIssue.await(() -> activity.getArticleReaderAdapter() != null && activity.getArticleReaderAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void showsTheArticlesHtmlAndStepsTheTextSize() throws Exception {
        ArticleReaderActivity activity = open("n2");
        assertEquals("n2", activity.getCurrentNewsItem().getId());

        // The asset loader is asked for the article page at the client's origin plus the issue
        // path, so the test gets the HTML a WebView would receive without loading one.
        WebResourceResponse page = activity.getArticleReaderWebViewClient().getAssetLoader().shouldInterceptRequest(
                Uri.parse(activity.getArticleReaderWebViewClient().getAssetOrigin() + "/issue/" + StoredIssue.ID + "/MTB_20261216/n2.html"));
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        try (InputStream in = page.getData()) {
            in.transferTo(html);
        }
        // The bytes are decoded as UTF-8 before the article's body text is searched for.
        assertTrue(html.toString("UTF-8").contains("Text des Artikels 2"));

        // The overflow popup is opened first because the increase-size row lives in the popup
        // window's content view.
        shadowOf(activity).clickMenuItem(R.id.menu_popupmenu);
        activity.getPopupWindowMenu().popupWindow.getContentView().findViewById(R.id.articlereader_menu_increasesize).performClick();
        // If the key were missing, 100 would be read and the assertion would fail, so this proves
        // the click stored a value. One step takes the default 100 to 110, and the popup's label
        // shows the same figure with a percent sign.
        assertEquals(110, activity.getPreferencesHelper().prefs.getInt("HTMLREADER_CURRENT_TEXT_SIZE", 100));
        assertEquals("110%", activity.getPopupWindowMenu().fontSizeView.getText().toString());
    }

    @Test
    public void whileItsIssueDownloadsTheReaderShowsTheProgressAndRefreshesTheDownloadedSectionsOnTheMainThread() throws Exception {
        ArticleReaderActivity activity = open("n1");
        AnimatedProgressBar bar = activity.getBinding().progressBar;
        // A thread-safe list is used because the observer may run on another thread while the test
        // polls and later iterates it.
        List<Thread> refreshedOn = new CopyOnWriteArrayList<>();
        // Only the payload variant is overridden; RecyclerView routes notifyItemRangeChanged
        // without a payload to it with a null payload, so every range change is recorded.
        activity.getArticleReaderAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                refreshedOn.add(Thread.currentThread());
            }
        });

        // The downloader publishes the issue's progress and posts each section once it is stored.
        ProgressStateHolder.updateState(new ProgressState(Map.of(StoredIssue.ID, new DownloadProgress(40f, false))));
        // The event names the section of the adapter's first item, position 0.
        EventBus.post(new SectionReady(activity.getArticleReaderAdapter().getItems().get(0).section.getId()));
        StoredIssue.await(() -> bar.getVisibility() == View.VISIBLE && !refreshedOn.isEmpty());
        // Advancing the main looper's clock by 500 ms lets the progress bar's animation move its
        // value above 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bar.getProgress() > 0);
        assertFalse(refreshedOn.isEmpty());
        // Each recorded refresh must have run on the main looper's thread; one delivered on the
        // posting thread fails here.
        for (Thread thread : refreshedOn) {
            assertEquals(Looper.getMainLooper().getThread(), thread);
        }

        // At 100 percent the download counts as finished and the bar is expected to go away.
        ProgressStateHolder.updateState(new ProgressState(Map.of(StoredIssue.ID, new DownloadProgress(100f, false))));
        StoredIssue.await(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    @Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
    public void anArticleOpenedWhileItsIssueDownloadsShowsItsTextWhenItsSectionArrives() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            StartApp.preparePhone(app);
            // A slow download: the packages of the article's page wait until the reader shows it.
            String folder = "/files/issues/9001/MTB_20261215/";
            server.held.add(folder + "page_900102_MTB.zip");
            server.held.add(folder + "section_s900102_MTB.zip");
            IssueOpener opener = ((AppComponent2) app.getComponent()).issueOpenerProvider.get();
            AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // runBlocking blocks its caller until openIssue2 completes, so it runs on its own
            // thread while the test thread keeps idling in the loop below.
            new Thread(() -> {
                try {
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> opener.openIssue2("9001",
                            new IssueOpenMetaData(false, "90010201", null, null, null, null, null), new IssueOpener2(screen, opener), null, continuation));
                } catch (InterruptedException e) {
                    // runBlocking declares InterruptedException; it is rethrown unchecked to fail
                    // the test.
                    throw new AssertionError(e);
                }
            }).start();
            // Up to 300 rounds of 100 ms idling, about 30 seconds, wait for the opener to start an
            // activity. peek leaves the intent queued so the next line can take it.
            for (int t = 0; t < 300 && shadowOf(app).peekNextStartedActivity() == null; t++) StartApp.idle(100);
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(ArticleReaderActivity.class.getName(), intent.getComponent().getClassName());
            ArticleReaderActivity reader = Robolectric.buildActivity(ArticleReaderActivity.class, intent).setup().get();
            RecyclerView pages = reader.getBinding().articlereaderRecyclerview;
            // Position 2 is where the article from the open metadata, 90010201, is expected to
            // land.
            StoredIssue.await(() -> pages.findViewHolderForAdapterPosition(2) != null);
            assertEquals("90010201", reader.getArticleReaderAdapter().getItems().get(2).newsItem.getId());
            ArticleWebViewHolder page = (ArticleWebViewHolder) pages.findViewHolderForAdapterPosition(2);
            // While its page and section packages are held, the holder shows the no-content text
            // instead of the article.
            assertEquals(View.VISIBLE, page.noContentView.getVisibility());
            assertEquals(reader.getString(R.string.articlereader_nocontent), page.noContentView.getText().toString());

            // Releasing the held paths lets the server answer them, so the download can finish.
            server.held.clear();
            StoredIssue.await(() -> reader.getArticleReaderAdapter().getVisibleWebViews().containsKey("ArticleAdapterView-2"));
            StartApp.idle(500);
            // The holder is fetched again because the adapter may bind a new one once the content
            // arrives.
            page = (ArticleWebViewHolder) pages.findViewHolderForAdapterPosition(2);
            assertEquals(View.GONE, page.noContentView.getVisibility());
            assertTrue(shadowOf(page.articleWebView).getLastLoadedUrl().endsWith("/issue/9001/MTB_20261215/90010201.html"));
        }
    }
}
