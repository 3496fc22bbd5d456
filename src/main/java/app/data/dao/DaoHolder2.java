/*
 * Stores and reads Page rows of the Room database. savePage upserts a page in a write transaction.
 * getPages and getPlainPageById read on a read-only connection and share readPages to turn rows
 * into Page objects. getPlainPageById keeps only the first element of that list, so both reads map
 * columns identically.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.issue2.Page;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder2 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder2(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(20), new SingleEntityAdapter(18));
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }

    /** Stores a page, replacing the stored one with the same id and owningIssueId. */
    public final Object savePage(Page page, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            this.upsertAdapter.upsert(connection, page);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The pages of one sub-issue of an issue, in stored order; empty when it has none. */
    public final Object getPages(String subIssueId, String issueId, Continuation<? super List<Page>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // Both ids must match.
            SQLiteStatement statement = connection.prepare("SELECT * FROM Page WHERE subIssueId=? AND owningIssueId=?");
            try {
                statement.bindText(1, subIssueId);
                statement.bindText(2, issueId);
                // The list is built while the statement is open; the finally below closes the
                // statement after readPages returns.
                return readPages(statement);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** The stored page with this id in this issue, without its news items and blocks; null when it is not stored. */
    public final Object getPlainPageById(String pageId, String issueId, Continuation<? super Page> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM Page WHERE id=? AND owningIssueId=?");
            try {
                statement.bindText(1, pageId);
                statement.bindText(2, issueId);
                // Every matching row is read; if several matched, only the first is kept.
                List<Page> pages = readPages(statement);
                // An empty list means no match, which is returned as null.
                return pages.isEmpty() ? null : pages.get(0);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // Reads every result row. NULL columns stay null; bytesOfPageZip and isComplete are read
    // without a NULL check, as the insert adapter always binds them.
    private static List<Page> readPages(SQLiteStatement statement) {
        // Eighteen indices are resolved once per call, before stepping.
        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
        int numberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number");
        int chapterColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter");
        int pageXmlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageXml");
        int isAdPageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAdPage");
        int isDoublePageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDoublePage");
        int urlOfPageZipColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "urlOfPageZip");
        int bytesOfPageZipColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfPageZip");
        int thumbnailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail");
        int widthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "width");
        int heightColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "height");
        int pdfColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pdf");
        int popoverColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "popover");
        int directoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
        int isCompleteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isComplete");
        int customKeyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customKey");
        int subIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subIssueId");
        List<Page> pages = new ArrayList<>();
        while (statement.step()) {
            // id, owningIssueId and subIssueId are read with getText and no NULL check, and number
            // is read as text. width and height stay Double rather than being narrowed to float.
            // isAdPage and isDoublePage map 0 to false, nonzero to true and NULL to null.
            pages.add(new Page(
                statement.getText(idColumn),
                statement.getText(owningIssueIdColumn),
                statement.isNull(numberColumn) ? null : statement.getText(numberColumn),
                statement.isNull(chapterColumn) ? null : statement.getText(chapterColumn),
                statement.isNull(pageXmlColumn) ? null : statement.getText(pageXmlColumn),
                statement.isNull(isAdPageColumn) ? null : Boolean.valueOf(statement.getLong(isAdPageColumn) != 0),
                statement.isNull(isDoublePageColumn) ? null : Boolean.valueOf(statement.getLong(isDoublePageColumn) != 0),
                statement.isNull(urlOfPageZipColumn) ? null : statement.getText(urlOfPageZipColumn),
                (int) statement.getLong(bytesOfPageZipColumn),
                statement.isNull(thumbnailColumn) ? null : statement.getText(thumbnailColumn),
                statement.isNull(widthColumn) ? null : Double.valueOf(statement.getDouble(widthColumn)),
                statement.isNull(heightColumn) ? null : Double.valueOf(statement.getDouble(heightColumn)),
                statement.isNull(pdfColumn) ? null : statement.getText(pdfColumn),
                statement.isNull(popoverColumn) ? null : statement.getText(popoverColumn),
                statement.isNull(directoryColumn) ? null : statement.getText(directoryColumn),
                statement.getLong(isCompleteColumn) != 0,
                statement.isNull(customKeyColumn) ? null : statement.getText(customKeyColumn),
                statement.getText(subIssueIdColumn)));
        }
        // Empty when no row matched.
        return pages;
    }
}
