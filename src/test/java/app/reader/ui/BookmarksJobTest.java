/*
 * Opens the article reader on article "n2", taps the bookmark row of its popup menu, and then
 * attaches a fresh bookmark shelf to a main screen to read the shelf's adapter items.
 * Unbookmarking uses the same menu, whose row label switches to the "off" action. A second, new
 * shelf must then be empty.
 */
package app.reader.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivityTest;
import at.apa.pdfwlclient.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import reader.StoredIssue;

/** An article bookmarked and unbookmarked from the article reader's menu, seen on the bookmark shelf (in the main screen). */
@RunWith(RobolectricTestRunner.class)
public class BookmarksJobTest {

    /** Taps the reader menu's bookmark row (its label is the action it offers). */
    private static void tapBookmark(ArticleReaderActivity reader, int label) throws InterruptedException {
        // The overflow menu item opens a popup window whose rows are the reader's menu entries.
        shadowOf(reader).clickMenuItem(R.id.menu_popupmenu);
        ViewGroup rows = reader.getPopupWindowMenu().popupWindow.getContentView().findViewById(R.id.popupwindow_container);
        String text = reader.getString(label);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            TextView title = row.findViewById(R.id.articlereader_menu_title);
            // Clicks the root of each row whose title text matches the wanted label; a row without
            // a title view is skipped.
            if (title != null && text.contentEquals(title.getText())) row.findViewById(R.id.articlereader_menu_root).performClick();
        }
        // The popup is dismissed so the next tap opens it again and finds the rows for the current
        // state.
        reader.getPopupWindowMenu().popupWindow.dismiss();
        StoredIssue.await(() -> false);
    }

    /**
     * Each call builds a new MainActivity and BookmarksFragment, so the adapter reflects the
     * bookmarks stored at that moment instead of an older list.
     */
    private static BookmarksAdapter shelf() throws InterruptedException {
        ActivityController<MainActivity> host = Robolectric.buildActivity(MainActivity.class).setup();
        BookmarksFragment fragment = new BookmarksFragment();
        // commitNow attaches the fragment synchronously, so its views and adapter exist before the
        // wait.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StoredIssue.await(() -> false);
        return fragment.bookmarksAdapter;
    }

    @Test
    public void aBookmarkAddedInTheReaderIsListedUntilItIsRemoved() throws Exception {
        ArticleReaderActivity reader = ArticleReaderActivityTest.open("n2");

        tapBookmark(reader, R.string.articlereader_menu_bookmark);
        BookmarksAdapter shelf = shelf();
        assertEquals(1, shelf.items.size());
        assertEquals("n2", shelf.items.get(0).newsItemId);
        assertEquals("Artikel 2", shelf.items.get(0).newsItemName);

        // After bookmarking, the row offers the "off" label, so tapping that label removes the
        // bookmark.
        tapBookmark(reader, R.string.articlereader_menu_bookmark_off);
        // A new shelf is built rather than reusing the earlier adapter, which was filled before
        // the removal.
        assertTrue(shelf().items.isEmpty());
    }
}
