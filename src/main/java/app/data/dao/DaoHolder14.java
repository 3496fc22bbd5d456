/*
 * Manages Bookmark rows: delete by news item, reset of the server id, a read of every bookmark of
 * an issue, and insert. Each method wraps one SQL statement or adapter call in
 * DBUtil.performSuspending. Writes get a writable connection in a transaction, the read gets a
 * read-only one without a transaction, and each result is delivered through the continuation.
 * Writes address bookmarks by newsItemId, while the read selects them by issueId.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.SQLiteStatementUtil;
import widget.model.Bookmark;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class DaoHolder14 {

    public final MpsRoomDb_Impl db;
    /**
     * Used only by insert; this DAO has no upsert adapter.
     */
    public final MultiEntityInsertAdapter insertAdapter;

    public DaoHolder14(MpsRoomDb_Impl db) {
        this.db = db;
        this.insertAdapter = new MultiEntityInsertAdapter(8);
    }

    /** Deletes the bookmark of one news item. */
    public final Object deleteBookmarkByNewsItemId(String newsItemId, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // Removes every row with this newsItemId; when none matches, the statement changes
            // nothing and raises no error.
            SQLiteStatement statement = connection.prepare("DELETE FROM Bookmark WHERE newsItemId = ?");
            try {
                // newsItemId is bound as text to the 1-based placeholder.
                statement.bindText(1, newsItemId);
                // A DELETE returns no row, so the one step runs it, and its result is not checked.
                statement.step();
            } finally {
                statement.close();
            }
            // Unit is returned after the finally block has closed the statement.
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Empties the server id of one news item's bookmark, so it counts as not yet synced. */
    public final Object resetServerIdForBookmark(String newsItemId, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // The column is set to the empty string, not NULL, so readers see '' for every reset
            // bookmark of this news item.
            SQLiteStatement statement = connection.prepare("UPDATE Bookmark SET serverId='' WHERE newsItemId = ?");
            try {
                statement.bindText(1, newsItemId);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * Every bookmark of one issue, in the order the database returns them; empty when there is
     * none. Columns are looked up by name once, before the rows are read.
     */
    public final Object getAllBookmarkFromIssue(String issueId, Continuation<? super List<Bookmark>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM Bookmark WHERE issueId=?");
            try {
                // Only rows with exactly this issueId are read.
                statement.bindText(1, issueId);
                int newsItemIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemId");
                int newsItemNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemName");
                int newsItemLeadColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemLead");
                int issueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueId");
                int issueTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueTitle");
                // issueDate is read as text here, not as a number.
                int issueDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueDate");
                int serverIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "serverId");
                int pageIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageId");
                int pageNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageNumber");
                int pageThumbnailUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageThumbnailUrl");
                int chapterTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapterTitle");
                int addonCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addonCount");
                int addonLinkCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addonLinkCount");
                int addonSlideshowCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addonSlideshowCount");
                int addonVideoCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addonVideoCount");
                List<Bookmark> bookmarks = new ArrayList<>();
                while (statement.step()) {
                    // All fifteen columns keep NULL as null, and the four add-on counts are
                    // narrowed to int.
                    bookmarks.add(new Bookmark(
                            statement.isNull(newsItemIdColumn) ? null : statement.getText(newsItemIdColumn),
                            statement.isNull(newsItemNameColumn) ? null : statement.getText(newsItemNameColumn),
                            statement.isNull(newsItemLeadColumn) ? null : statement.getText(newsItemLeadColumn),
                            statement.isNull(issueIdColumn) ? null : statement.getText(issueIdColumn),
                            statement.isNull(issueTitleColumn) ? null : statement.getText(issueTitleColumn),
                            statement.isNull(issueDateColumn) ? null : statement.getText(issueDateColumn),
                            statement.isNull(serverIdColumn) ? null : statement.getText(serverIdColumn),
                            statement.isNull(pageIdColumn) ? null : statement.getText(pageIdColumn),
                            statement.isNull(pageNumberColumn) ? null : statement.getText(pageNumberColumn),
                            statement.isNull(pageThumbnailUrlColumn) ? null : statement.getText(pageThumbnailUrlColumn),
                            statement.isNull(chapterTitleColumn) ? null : statement.getText(chapterTitleColumn),
                            statement.isNull(addonCountColumn) ? null : Integer.valueOf((int) statement.getLong(addonCountColumn)),
                            statement.isNull(addonLinkCountColumn) ? null : Integer.valueOf((int) statement.getLong(addonLinkCountColumn)),
                            statement.isNull(addonSlideshowCountColumn) ? null : Integer.valueOf((int) statement.getLong(addonSlideshowCountColumn)),
                            statement.isNull(addonVideoCountColumn) ? null : Integer.valueOf((int) statement.getLong(addonVideoCountColumn))));
                }
                // Empty when the issue has no bookmarks.
                return bookmarks;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /**
     * Inserts the bookmark and returns its row id; a bookmark whose news item is already stored is
     * ignored (INSERT OR IGNORE), which gives -1.
     */
    public final Object insert(Bookmark bookmark, Continuation<? super Long> continuation) {
        // The arguments false, true ask for a writable connection inside a transaction; the
        // adapter's row id is returned as the Long result.
        return DBUtil.performSuspending(this.db, false, true, connection -> this.insertAdapter.insertAndReturnId(connection, bookmark), continuation);
    }
}
