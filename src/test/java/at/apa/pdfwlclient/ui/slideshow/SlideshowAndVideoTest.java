package at.apa.pdfwlclient.ui.slideshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.data.dao.AddOnDao;
import app.di.AppComponent2;
import app.issue2.Addon;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.authentification.LoginKindsTest;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import at.apa.pdfwlclient.ui.video.VideoActivity;
import backend.BackendStandIn;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article reader's image and video links on issue 9003 of the stand-in, downloaded. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowAndVideoTest {
    private BackendStandIn server;
    private ArticleReaderActivity reader;

    @Before
    public void download() throws Exception {
        server = BackendStandIn.start();
        server.pointAppAt(RuntimeEnvironment.getApplication());
        DownloadedIssue.store(RuntimeEnvironment.getApplication(), server, "9003");
    }

    /** The reader on the first article of the issue, as the PDF reader opens it. */
    private void openReader() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReaderActivity.class)
                .putExtra("BUNDLE_ISSUE_ID", "9003").putExtra("BUNDLE_NEWSITEM_ID", "90030101");
        reader = Robolectric.buildActivity(ArticleReaderActivity.class, intent).setup().get();
        idle();
    }

    @After
    public void stop() {
        server.close();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The link the reader's web view is asked to follow; returns the activity it starts. */
    private Intent follow(String url) {
        reader.getArticleReaderWebViewClient().shouldOverrideUrlLoading(null, LoginKindsTest.request(url));
        Intent started = shadowOf(reader).getNextStartedActivity();
        // The reader, opened without the app's start, may first start the splash screen (its init calls are due).
        return started.getComponent().getClassName().endsWith("SplashActivity") ? shadowOf(reader).getNextStartedActivity() : started;
    }

    @Test
    public void theSlideshowShowsTheImagesAndPagesBetweenThem() throws Exception {
        openReader();
        Intent intent = follow("MPS.showImageAddons://?ids=img90030101,img90030201&position=0");
        SlideshowActivity slideshow = Robolectric.buildActivity(SlideshowActivity.class, intent).setup().get();
        idle();

        TextView page = slideshow.findViewById(at.apa.pdfwlclient.straubing_tagblatt.R.id.slideshow_pagenumber);
        TextView caption = slideshow.findViewById(at.apa.pdfwlclient.straubing_tagblatt.R.id.slideshow_textview);
        assertEquals("1/2", page.getText().toString());
        assertEquals("Die ersten Gäste auf der neuen Brücke.", caption.getText().toString());
        assertNotNull(slideshow.adapter.viewHolderRefs.get(0).get().getDrawable());

        slideshow.binding.getViewPager().setCurrentItem(1, false);
        idle();
        assertEquals("2/2", page.getText().toString());
        assertEquals(slideshow.adapter.slideshowImages.get(1).text, caption.getText().toString());
    }

    @Test
    public void theVideoScreenGetsTheAddonsVideo() throws Exception {
        // The sample edition names no video: the article's image add-on is stored again as a video add-on.
        String video = server.url() + "/files/podcast/episode1.wav";
        AddOnDao addons = ((AppComponent2) ((APAWlApp) RuntimeEnvironment.getApplication()).getComponent())
                .dataManagerProvider.get().getSettingsRepository().noteDao;
        Addon image = (Addon) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> addons.getAddonById("img90030101", "9003", c));
        Addon addon = new Addon(0, "vid90030101", "9003", "video", null, null, null, false, video, null, image.directory, false,
                image.blockId, image.blockPageId, image.newsItemId, image.newItemOwnerId, "Video", null, null);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> addons.insertAddon(addon, c));

        // The extras the reader's MPS.addon:// link of a video add-on starts the video screen with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("BUNLDE_ADDONID", addon.addonId).putExtra("BUNDLE_ISSUE_ID", addon.owningIssueId);
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        idle();
        assertEquals(video, activity.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());

        // An add-on that is not stored: the screen says so, and its loading is over.
        VideoActivity missing = Robolectric.buildActivity(VideoActivity.class, new Intent(intent).putExtra("BUNLDE_ADDONID", "vid-none")).setup().get();
        idle();
        assertEquals(missing.getString(at.apa.pdfwlclient.straubing_tagblatt.R.string.addon_video_error),
                ((TextView) missing.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(View.GONE, missing.findViewById(at.apa.pdfwlclient.straubing_tagblatt.R.id.progress_loading).getVisibility());
    }
}
