/*
 * Reads and writes NewsItem rows of the Room database, each call running on its own connection
 * through DBUtil.performSuspending. Reads use a read-only connection without a transaction and
 * share readNewsItems to turn result rows into NewsItem objects. Writes run in a transaction
 * through ResultListener0, which picks insertAdapter for mode 0 and upsertAdapter for mode 1. Both
 * adapter fields are public because ResultListener0 reads them from outside the class, and every
 * result is returned as Object and delivered through the continuation.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.SQLiteStatementUtil;
import app.issue2.NewsItem;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder1 {

    public final MpsRoomDb_Impl db;
    /**
     * Used by insertNewsItem through ResultListener0 mode 0.
     */
    public final MultiEntityInsertAdapter insertAdapter;
    /**
     * Used by saveNewsItem through ResultListener0 mode 1.
     */
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder1(MpsRoomDb_Impl db) {
        this.db = db;
        this.insertAdapter = new MultiEntityInsertAdapter(18);
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(19), new SingleEntityAdapter(17));
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }

    /** The number of news items stored for one issue; 0 when it has none. */
    public final Object getCountOfNewsItemsOfIssue(String issueId, Continuation<? super Long> continuation) {
        // The arguments true, false ask for a read-only connection and no transaction.
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // count(id) counts only rows whose id is not NULL, so a row stored with a NULL id is
            // left out of the total.
            SQLiteStatement statement = connection.prepare("SELECT count(id) FROM NewsItem WHERE owningIssueId=?");
            try {
                statement.bindText(1, issueId);
                // An aggregate always yields one row, so the 0L branch is only a guard; an issue
                // with no news items gives a count of 0 from the row itself.
                return statement.step() ? statement.getLong(0) : 0L;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** Every news item of one issue; empty when it has none. */
    public final Object getNewsItemsOfIssue(String issueId, Continuation<? super List<NewsItem>> continuation) {
        // Shares readNewsItems with the other reads, so every read maps columns the same way.
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM NewsItem WHERE owningIssueId=?");
            try {
                statement.bindText(1, issueId);
                return readNewsItems(statement);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /**
     * The news items of one issue that were parsed from a section XML (isParsedFromSectionXml is
     * exactly 1; NULL never matches).
     */
    public final Object getNewsItemsFromSectionsOfIssue(String issueId, Continuation<? super List<NewsItem>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // The literal 1 is compared with =, so a stored 2 is not returned, even though
            // readNewsItems would map it to true.
            SQLiteStatement statement = connection.prepare("SELECT * FROM NewsItem WHERE isParsedFromSectionXml=1 AND owningIssueId=?");
            try {
                statement.bindText(1, issueId);
                return readNewsItems(statement);
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // Reads every result row. NULL text columns stay null; isBookmarked has no NULL check and is
    // true for any nonzero value; isParsedFromSectionXml keeps NULL as null.
    private static List<NewsItem> readNewsItems(SQLiteStatement statement) {
        // Indices are resolved once per call, before stepping; getColumnIndexOrThrow throws if the
        // NewsItem table lacks any of them.
        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
        int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
        int ownerIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ownerId");
        int toolbartagColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "toolbartag");
        int customKeyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customKey");
        int htmlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "html");
        int mailColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mail");
        int textColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
        int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
        int sharinglinkColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sharinglink");
        int pageNumberColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageNumber");
        int leadColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lead");
        int levelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level");
        int directoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
        int isBookmarkedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isBookmarked");
        int textCharsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "textChars");
        int authorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "author");
        int tagColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tag");
        int sectionIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sectionId");
        int pageIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageId");
        int isParsedFromSectionXmlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isParsedFromSectionXml");
        // No rows leave it empty, so callers get an empty list, never null.
        List<NewsItem> items = new ArrayList<>();
        // Rows are taken in the order SQLite returns them; none of the queries adds ORDER BY.
        while (statement.step()) {
            // Arguments follow the NewsItem constructor order, id first and isParsedFromSectionXml
            // last. A schema change has to keep this list and the index lookups in step.
            items.add(new NewsItem(
                statement.isNull(idColumn) ? null : statement.getText(idColumn),
                statement.isNull(owningIssueIdColumn) ? null : statement.getText(owningIssueIdColumn),
                statement.isNull(ownerIdColumn) ? null : statement.getText(ownerIdColumn),
                statement.isNull(toolbartagColumn) ? null : statement.getText(toolbartagColumn),
                statement.isNull(customKeyColumn) ? null : statement.getText(customKeyColumn),
                statement.isNull(htmlColumn) ? null : statement.getText(htmlColumn),
                statement.isNull(mailColumn) ? null : statement.getText(mailColumn),
                statement.isNull(textColumn) ? null : statement.getText(textColumn),
                statement.isNull(titleColumn) ? null : statement.getText(titleColumn),
                statement.isNull(sharinglinkColumn) ? null : statement.getText(sharinglinkColumn),
                statement.isNull(pageNumberColumn) ? null : statement.getText(pageNumberColumn),
                statement.isNull(leadColumn) ? null : statement.getText(leadColumn),
                statement.isNull(levelColumn) ? null : Integer.valueOf((int) statement.getLong(levelColumn)),
                statement.isNull(directoryColumn) ? null : statement.getText(directoryColumn),
                statement.getLong(isBookmarkedColumn) != 0,
                statement.isNull(textCharsColumn) ? null : Integer.valueOf((int) statement.getLong(textCharsColumn)),
                statement.isNull(authorColumn) ? null : statement.getText(authorColumn),
                statement.isNull(tagColumn) ? null : statement.getText(tagColumn),
                statement.isNull(sectionIdColumn) ? null : statement.getText(sectionIdColumn),
                statement.isNull(pageIdColumn) ? null : statement.getText(pageIdColumn),
                statement.isNull(isParsedFromSectionXmlColumn) ? null : Boolean.valueOf(statement.getLong(isParsedFromSectionXmlColumn) != 0)));
        }
        return items;
    }

    /** Stores a news item, replacing the stored one with the same id, owningIssueId and ownerId. */
    public final Object saveNewsItem(NewsItem newsItem, Continuation<? super Unit> continuation) {
        // Mode 1 makes ResultListener0 call upsertAdapter.upsert and return Unit. The arguments
        // false, true ask for a writable connection inside a transaction.
        return DBUtil.performSuspending(this.db, false, true, new ResultListener0(this, newsItem, 1), continuation);
    }

    /** The news items placed on one page of an issue; empty when it has none. */
    public final Object getPageFragments(String pageId, String issueId, Continuation<? super List<NewsItem>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // Both arguments are bound as text, and the page id and issue id must both match.
            SQLiteStatement statement = connection.prepare("SELECT * FROM NewsItem WHERE pageId=? AND owningIssueId=?");
            try {
                statement.bindText(1, pageId);
                statement.bindText(2, issueId);
                return readNewsItems(statement);
            } finally {
                statement.close();
            }
        }, continuation);
    }


    /** Stores a news item unless one with the same id, owningIssueId and ownerId is stored (insert or ignore); the new row id, -1 when ignored. */
    public final Object insertNewsItem(NewsItem newsItem, Continuation<? super Long> continuation) {
        // Mode 0 makes ResultListener0 return the insert adapter's result, which the continuation
        // receives as a Long.
        return DBUtil.performSuspending(this.db, false, true, new ResultListener0(this, newsItem, 0), continuation);
    }

    /**
     * The news item with this id in one issue (the first stored one when it stands on several pages
     * or sections); null when it is not stored.
     */
    public final Object getNewsItemById(String newsItemId, String issueId, Continuation<? super NewsItem> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // LIMIT 1 stops the database after one row, so readNewsItems returns a list of size 0
            // or 1.
            SQLiteStatement statement = connection.prepare("SELECT * FROM NewsItem WHERE id=? AND owningIssueId=? LIMIT 1");
            try {
                statement.bindText(1, newsItemId);
                statement.bindText(2, issueId);
                List<NewsItem> items = readNewsItems(statement);
                // An empty list means no row matched, which is reported as null.
                return items.isEmpty() ? null : items.get(0);
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
