/*
 * Serves as a query body run on a SQLiteConnection, choosing between two reads by kind. The
 * constructor captures two ids and the kind, and invoke dispatches on the kind. Both SQL strings
 * take the first id at placeholder 1 and owningIssueId at placeholder 2, both bound by bindIds. In
 * the page read, the first id is matched against the subIssueId column. Small helpers turn NULL
 * columns into null boxed values, and each statement is closed in a finally block.
 */
package app.data.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import app.issue2.NewsItem;
import app.issue2.Page;
import kotlin.jvm.functions.Function1;

/**
 * Reads from the section given by sectionId within the issue owningIssueId. Kind 5 returns the
 * section's news items (an empty list when none is stored); any other kind returns the first
 * stored page of that sub-issue, or null.
 */
public final class SectionPageQuery implements Function1 {

    /**
     * Bound to placeholder 1: it is matched against NewsItem.sectionId for kind 5 and against
     * Page.subIssueId for every other kind.
     */
    public final String sectionId;
    /**
     * Bound to placeholder 2 in both queries.
     */
    public final String owningIssueId;
    /**
     * Only the value 5 is tested; every other value selects the page read.
     */
    public final int kind;

    /**
     * Stores the values only; nothing is read until invoke runs with a connection.
     */
    public SectionPageQuery(String sectionId, String owningIssueId, int kind) {
        this.sectionId = sectionId;
        this.owningIssueId = owningIssueId;
        this.kind = kind;
    }

    /**
     * The connection arrives as Object through Function1 and is cast. For example, kind 5 returns
     * an ArrayList of NewsItem, while kind 0 or 7 returns a Page or null.
     */
    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        if (this.kind == 5) {
            return readNewsItems(connection);
        }
        return readFirstPage(connection);
    }

    /**
     * The binding order must match the placeholders: the first id goes to 1 and the owning issue
     * id to 2. A null id binds NULL, which matches no row, giving an empty list or null.
     */
    private void bindIds(SQLiteStatement statement) {
        if (this.sectionId == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, this.sectionId);
        }
        if (this.owningIssueId == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, this.owningIssueId);
        }
    }

    /**
     * Each helper checks isNull before reading, so a NULL column becomes null instead of a default
     * value.
     */
    private static String text(SQLiteStatement statement, int index) {
        return statement.isNull(index) ? null : statement.getText(index);
    }

    /**
     * The long is narrowed with an int cast, so values beyond the int range wrap around.
     */
    private static Integer integer(SQLiteStatement statement, int index) {
        return statement.isNull(index) ? null : Integer.valueOf((int) statement.getLong(index));
    }

    /**
     * Any nonzero value is true; for example, 2 reads as true and 0 as false.
     */
    private static Boolean bool(SQLiteStatement statement, int index) {
        return statement.isNull(index) ? null : Boolean.valueOf(statement.getLong(index) != 0L);
    }

    private static Double real(SQLiteStatement statement, int index) {
        return statement.isNull(index) ? null : Double.valueOf(statement.getDouble(index));
    }

    /**
     * Returns a raw ArrayList that holds NewsItem objects; it is empty when no row matches both
     * ids.
     */
    private ArrayList readNewsItems(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM NewsItem WHERE sectionId = ? AND owningIssueId = ?");
        try {
            bindIds(statement);
            // The int locals hold column indices, not values. The local owningIssueId shadows the
            // field, but bindIds has already run using the fields. A local named text holds an
            // index, and since Java keeps method and variable names apart, text(statement, text)
            // still calls the helper.
            int id = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int owningIssueId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
            int ownerId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ownerId");
            int toolbartag = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "toolbartag");
            int customKey = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customKey");
            int html = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "html");
            int mail = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mail");
            int text = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "text");
            int title = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
            int sharinglink = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sharinglink");
            int pageNumber = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageNumber");
            int lead = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lead");
            int level = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "level");
            int directory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
            int isBookmarked = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isBookmarked");
            int textChars = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "textChars");
            int author = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "author");
            int tag = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "tag");
            int sectionIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sectionId");
            int pageId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageId");
            int isParsedFromSectionXml = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isParsedFromSectionXml");
            ArrayList items = new ArrayList();
            // id, owningIssueId and ownerId are read without a null check. isBookmarked is a plain
            // boolean (nonzero is true), while isParsedFromSectionXml stays nullable.
            while (statement.step()) {
                items.add(new NewsItem(
                        statement.getText(id),
                        statement.getText(owningIssueId),
                        statement.getText(ownerId),
                        text(statement, toolbartag),
                        text(statement, customKey),
                        text(statement, html),
                        text(statement, mail),
                        text(statement, text),
                        text(statement, title),
                        text(statement, sharinglink),
                        text(statement, pageNumber),
                        text(statement, lead),
                        integer(statement, level),
                        text(statement, directory),
                        statement.getLong(isBookmarked) != 0L,
                        integer(statement, textChars),
                        text(statement, author),
                        text(statement, tag),
                        text(statement, sectionIdColumn),
                        text(statement, pageId),
                        bool(statement, isParsedFromSectionXml)));
            }
            // Returned from inside try; the finally block still closes the statement before the
            // list reaches the caller.
            return items;
        } finally {
            statement.close();
        }
    }

    /**
     * LIMIT 1 with no ORDER BY returns whichever matching row SQLite yields first.
     */
    private Page readFirstPage(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM Page WHERE subIssueId = ? AND owningIssueId = ? LIMIT 1");
        try {
            bindIds(statement);
            // No page stored for that sub-issue and issue gives null.
            if (!statement.step()) {
                return null;
            }
            // Indices are looked up inline after step, one per column. id, owningIssueId and
            // subIssueId are read without a null check. bytesOfPageZip is read as an int without a
            // null check, and isComplete is a plain boolean, while isAdPage and isDoublePage stay
            // nullable.
            return new Page(
                    statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")),
                    statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "number")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "chapter")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageXml")),
                    bool(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isAdPage")),
                    bool(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isDoublePage")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "urlOfPageZip")),
                    (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfPageZip")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnail")),
                    real(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "width")),
                    real(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "height")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pdf")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "popover")),
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory")),
                    statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isComplete")) != 0L,
                    text(statement, SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customKey")),
                    statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subIssueId")));
        } finally {
            // Runs on the null return, on the Page return, and when a column lookup throws.
            statement.close();
        }
    }
}
