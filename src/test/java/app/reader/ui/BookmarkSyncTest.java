package app.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.di.AppComponent2;
import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.main.MainActivity;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import backend.BackendStandIn;
import backend.StartApp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * With sync on (the default) and a user logged in, an article bookmarked in the reader reaches the
 * stand-in's bookmark list when the bookmark shelf syncs, and leaves it once it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarkSyncTest {
    private static final String PUT = "PUT /device/rest/api/bookmarkList";

    @Test
    public void aBookmarkOfTheReaderIsSyncedToTheServerListAndRemovedFromIt() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            StartApp.preparePhone(app);
            DownloadedIssue.store(app, server, "9003");
            // The login step that follows an accepted sign-in: stores the abo number and registers the bookmark list.
            AppComponent2 component = (AppComponent2) ((APAWlApp) app).getComponent();
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    component.loginManagerProvider.get().loginUserLocally("4711", continuation));
            for (int i = 0; i < 100 && server.bookmarkLists.isEmpty(); i++) StartApp.idle(100);
            StartApp.idle(200);
            assertEquals(1, server.bookmarkLists.size());

            ArticleReaderActivity reader = open("9003", "90030101");
            tapMenuRow(reader, R.string.articlereader_menu_bookmark);
            openShelf(server);
            JsonArray items = serverItems(server);
            assertEquals(1, items.size());
            assertEquals(90030101, items.get(0).getAsJsonObject().get("newsItemId").getAsInt());
            assertEquals(9003, items.get(0).getAsJsonObject().get("issueId").getAsInt());

            // a later change (the local change time counts whole seconds)
            StartApp.idle(1100);
            tapMenuRow(reader, R.string.articlereader_menu_bookmark_off);
            openShelf(server);
            assertTrue(serverItems(server).isEmpty());
        }
    }

    private static JsonArray serverItems(BackendStandIn server) {
        JsonObject list = server.bookmarkLists.values().iterator().next();
        return list.has("bookmarkItems") ? list.getAsJsonArray("bookmarkItems") : new JsonArray();
    }

    /** Starts the reader on an article of a stored issue as the PDF reader does, once its articles are listed. */
    public static ArticleReaderActivity open(String issueId, String newsItemId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleReaderActivity.class);
        intent.putExtra("BUNDLE_ISSUE_ID", issueId);
        intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId);
        intent.putExtra("BUNLDE_CALLING_SOURCE", "PDFReader");
        ArticleReaderActivity reader = Robolectric.buildActivity(ArticleReaderActivity.class, intent).setup().get();
        for (int i = 0; i < 40 && (reader.getArticleReaderAdapter() == null || reader.getArticleReaderAdapter().getItemCount() == 0); i++) {
            StartApp.idle(100);
        }
        return reader;
    }

    /** Taps the reader menu's row labelled [label] (the bookmark row's label is the action it offers). */
    public static void tapMenuRow(ArticleReaderActivity reader, int label) throws InterruptedException {
        shadowOf(reader).clickMenuItem(R.id.menu_popupmenu);
        ViewGroup rows = reader.getPopupWindowMenu().popupWindow.getContentView().findViewById(R.id.popupwindow_container);
        String text = reader.getString(label);
        boolean tapped = false;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.articlereader_menu_title);
            if (title != null && text.contentEquals(title.getText())) {
                row.findViewById(R.id.articlereader_menu_root).performClick();
                tapped = true;
            }
        }
        reader.getPopupWindowMenu().popupWindow.dismiss();
        assertTrue(text, tapped);
        StartApp.idle(1000);
    }

    /** Opens the bookmark shelf; it syncs when it comes back to the front with the network known. */
    private static void openShelf(BackendStandIn server) throws InterruptedException {
        int puts = server.requests.lastIndexOf(PUT);
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BookmarksFragment()).commitNow();
        StartApp.reportNetwork(host.get());
        StartApp.idle(1000);
        host.pause().resume();
        for (int i = 0; i < 100 && server.requests.lastIndexOf(PUT) == puts; i++) StartApp.idle(100);
        StartApp.idle(500);
    }
}
