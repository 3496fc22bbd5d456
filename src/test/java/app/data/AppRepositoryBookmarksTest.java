/*
 * Exercises the repository's bookmark operations against an in-memory Room database that is built
 * before each test and closed after it. Each suspend repository call goes through run, which
 * blocks on a coroutine so the tests read as plain sequential steps. bookmark builds rows that
 * differ only in article id, title and server id, and all reads the whole stored list back.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import widget.model.Bookmark;

/** The bookmark list kept by AppRepository in the app's Room database (its DAOs handed in as the DI graph does). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppRepositoryBookmarksTest {
    private MpsRoomDb db;
    private AppRepository repository;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MpsRoomDb.class).build();
        // The repository gets the database itself plus each DAO it exposes, so every operation
        // under test reads and writes the same fresh store, which starts empty for each test.
        repository = new AppRepository(db, db.getDeleteIssueQuery(), db.getDaoHolder11(), db.getDaoHolder2(),
                db.getDaoHolder9(), db.getAddOnDao(), db.getDaoHolder13(), db.getDaoHolder1(), db.getIssueDao(),
                db.getDaoHolder5(), db.getDaoHolder6(), db.getRegionLoader(), db.getDaoHolder14(), db.getDaoHolder17(),
                db.getDaoHolder16(), db.getDaoHolder8(), db.getDaoHolder3(), db.getDaoHolder7(), db.getTokenDao(),
                db.getDaoHolder0(), db.getDaoHolder4(), db.getDaoHolder15(), db.getDaoHolder18(),
                db.getContentGroupListDao(), db.getErrorDao(), db.getDaoHolder12(), db.getDaoHolder10());
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Bridges Java to Kotlin suspend functions: runBlocking hands its continuation to call, waits
     * for the coroutine to finish and returns its result cast to the caller's type. An interrupt
     * while blocking fails the test.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> T run(Function1<Continuation, Object> call) {
        try {
            return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only the article id, title and server id vary, so two bookmarks differ only where a test
     * needs them to.
     */
    private static Bookmark bookmark(String newsItemId, String title, String serverId) {
        return new Bookmark(newsItemId, title, "lead", "issue-1", "Issue", "2026-12-16", serverId, "page-3", "3",
                null, "Chapter", 0, 0, 0, 0);
    }

    private List<Bookmark> all() {
        return run(c -> repository.getAllBookmarks(c));
    }

    /**
     * The second insert reuses article id n1, yet the stored row keeps the first title and server
     * id, so a duplicate is dropped rather than replacing the first.
     */
    @Test
    public void aStoredBookmarkReadsBackAndASecondOneForTheSameArticleIsIgnored() {
        run(c -> repository.insertData(bookmark("n1", "First", "s1"), c));
        run(c -> repository.insertData(bookmark("n1", "Again", "s2"), c));

        List<Bookmark> bookmarks = all();
        assertEquals(1, bookmarks.size());
        assertEquals("First", bookmarks.get(0).newsItemName);
        assertEquals("s1", bookmarks.get(0).serverId);
        assertEquals(Integer.valueOf(0), bookmarks.get(0).addonCount);
    }

    /**
     * removeBookmark on n1 keeps both rows but blanks n1's server id to an empty string, while
     * removeServerBookmark on n2 deletes that row. The loop matches rows by id, so the check does
     * not depend on row order.
     */
    @Test
    public void forgettingTheServerIdKeepsTheBookmarkWhileRemovingItDeletesOnlyThatOne() {
        run(c -> repository.insertData(bookmark("n1", "First", "s1"), c));
        run(c -> repository.insertData(bookmark("n2", "Second", "s2"), c));

        run(c -> repository.removeBookmark("n1", c));
        List<Bookmark> bookmarks = all();
        assertEquals(2, bookmarks.size());
        for (Bookmark b : bookmarks) {
            if (b.newsItemId.equals("n1")) assertEquals("", b.serverId);
            else assertEquals("s2", b.serverId);
        }

        run(c -> repository.removeServerBookmark("n2", c));
        bookmarks = all();
        assertEquals(1, bookmarks.size());
        assertEquals("n1", bookmarks.get(0).newsItemId);

        run(c -> repository.clearBookmarks(c));
        assertTrue(all().isEmpty());
    }
}
