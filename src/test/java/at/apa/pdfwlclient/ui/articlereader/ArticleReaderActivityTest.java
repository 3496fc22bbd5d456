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

import androidx.recyclerview.widget.RecyclerView;
import app.event.DownloadProgress;
import app.event.EventBus;
import app.event.ProgressState;
import app.event.ProgressStateHolder;
import app.event.SectionReady;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.views.AnimatedProgressBar;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import reader.StoredIssue;

/** The article reader opened from the PDF reader on an article of a downloaded issue. */
@RunWith(RobolectricTestRunner.class)
public class ArticleReaderActivityTest {

    /** Starts the reader on article [newsItemId] as the PDF reader does, once the issue's articles are listed. */
    public static ArticleReaderActivity open(String newsItemId) throws Exception {
        StoredIssue.store(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReaderActivity.class);
        intent.putExtra("BUNDLE_ISSUE_ID", StoredIssue.ID);
        intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId);
        intent.putExtra("BUNLDE_CALLING_SOURCE", "PDFReader");
        ArticleReaderActivity activity = Robolectric.buildActivity(ArticleReaderActivity.class, intent).setup().get();
        StoredIssue.await(() -> activity.getArticleReaderAdapter() != null && activity.getArticleReaderAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void showsTheArticlesHtmlAndStepsTheTextSize() throws Exception {
        ArticleReaderActivity activity = open("n2");
        assertEquals("n2", activity.getCurrentNewsItem().getId());

        WebResourceResponse page = activity.getArticleReaderWebViewClient().getAssetLoader().shouldInterceptRequest(
                Uri.parse(activity.getArticleReaderWebViewClient().getAssetOrigin() + "/issue/" + StoredIssue.ID + "/MTB_20261216/n2.html"));
        ByteArrayOutputStream html = new ByteArrayOutputStream();
        try (InputStream in = page.getData()) {
            in.transferTo(html);
        }
        assertTrue(html.toString("UTF-8").contains("Text des Artikels 2"));

        shadowOf(activity).clickMenuItem(R.id.menu_popupmenu);
        activity.getPopupWindowMenu().popupWindow.getContentView().findViewById(R.id.articlereader_menu_increasesize).performClick();
        assertEquals(110, activity.getPreferencesHelper().prefs.getInt("HTMLREADER_CURRENT_TEXT_SIZE", 100));
        assertEquals("110%", activity.getPopupWindowMenu().fontSizeView.getText().toString());
    }

    @Test
    public void whileItsIssueDownloadsTheReaderShowsTheProgressAndRefreshesTheDownloadedSectionsOnTheMainThread() throws Exception {
        ArticleReaderActivity activity = open("n1");
        AnimatedProgressBar bar = activity.getBinding().progressBar;
        List<Thread> refreshedOn = new CopyOnWriteArrayList<>();
        activity.getArticleReaderAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                refreshedOn.add(Thread.currentThread());
            }
        });

        // The downloader publishes the issue's progress and posts each section once it is stored.
        ProgressStateHolder.updateState(new ProgressState(Map.of(StoredIssue.ID, new DownloadProgress(40f, false))));
        EventBus.post(new SectionReady(activity.getArticleReaderAdapter().getItems().get(0).section.getId()));
        StoredIssue.await(() -> bar.getVisibility() == View.VISIBLE && !refreshedOn.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bar.getProgress() > 0);
        assertFalse(refreshedOn.isEmpty());
        for (Thread thread : refreshedOn) {
            assertEquals(Looper.getMainLooper().getThread(), thread);
        }

        ProgressStateHolder.updateState(new ProgressState(Map.of(StoredIssue.ID, new DownloadProgress(100f, false))));
        StoredIssue.await(() -> bar.getVisibility() == View.GONE);
        assertEquals(View.GONE, bar.getVisibility());
    }
}
