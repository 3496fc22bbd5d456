/*
 * Reads and updates single rows of the Issue table, looked up by id. Each public method hands a
 * lambda to Room's DBUtil.performSuspending, which runs it on a connection of the database and
 * delivers the result through the continuation. Reads ask for a read-only connection outside a
 * transaction, and the two flag updates ask for a writable connection inside one. The private
 * helpers prepare a statement, bind the id, step it and close it in a finally block.
 * getIssuesMarkedForDeletion first collects matching ids and then reads each row through readIssue
 * on the same connection.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.gi.Converters;
import app.issue2.Issue;
import java.util.Date;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The Issue table's DAO (the repository's userDao): the database its queries run on. */
public final class DeleteIssueQuery {

    /**
     * Room database that every query of this DAO runs on; each method takes a connection from it
     * through DBUtil.
     */
    public final MpsRoomDb_Impl database;

    public DeleteIssueQuery(MpsRoomDb_Impl database) {
        this.database = database;
    }

    /** The bezugsArt of one issue; null both for an unknown issue and for a NULL column. */
    public final Object getBezugsArtByIssueId(String issueId, Continuation<? super String> continuation) {
        // The flags true, false mean read-only and no transaction. As with any Kotlin suspend
        // function seen from Java, the Object returned is either the result or the suspension
        // marker.
        return DBUtil.performSuspending(this.database, true, false, connection -> readText(connection, "SELECT bezugsArt FROM Issue WHERE id=?", issueId), continuation);
    }

    /** The statsId of one issue; null both for an unknown issue and for a NULL column. */
    public final Object getStatsIdByIssueId(String issueId, Continuation<? super String> continuation) {
        // Same path as getBezugsArtByIssueId; only the selected column differs, so both end in
        // readText's single-row, single-column read.
        return DBUtil.performSuspending(this.database, true, false, connection -> readText(connection, "SELECT statsId FROM Issue WHERE id=?", issueId), continuation);
    }

    /** The stored issue with this id, without its sub-issues; null when there is none. */
    public final Object findIssue(String issueId, Continuation<? super Issue> continuation) {
        // The mapping lives in readIssue, so findIssue and getIssueById always return equal
        // results for the same id.
        return DBUtil.performSuspending(this.database, true, false, connection -> readIssue(connection, issueId), continuation);
    }

    /** The stored issue with this id, without its sub-issues; null when there is none. */
    public final Object getIssueById(String issueId, Continuation<? super Issue> continuation) {
        // Identical query and mapping to findIssue; a change to readIssue reaches both.
        return DBUtil.performSuspending(this.database, true, false, connection -> readIssue(connection, issueId), continuation);
    }

    /** Sets the isFullyDownloaded flag of one issue. */
    public final Object updateIssueDownloadedParam(String issueId, boolean downloaded, Continuation<? super Unit> continuation) {
        // The flags false, true mean writable and inside a transaction. The lambda returns
        // Unit.INSTANCE because the Kotlin caller sees a suspend function returning Unit.
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            updateFlag(connection, "UPDATE Issue SET isFullyDownloaded=? WHERE id=?", downloaded, issueId);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Sets the markedForDeletion flag of one issue. */
    public final Object updateIssueMarkedForDeletion(String issueId, boolean markedForDeletion, Continuation<? super Unit> continuation) {
        // saveIssueData calls this with false right after insertIssue, so a stored issue that is
        // inserted again loses its deletion mark.
        return DBUtil.performSuspending(this.database, false, true, connection -> {
            updateFlag(connection, "UPDATE Issue SET markedForDeletion=? WHERE id=?", markedForDeletion, issueId);
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * Binds the id to the only placeholder and returns column 0 of the first row; any further rows
     * are ignored.
     */
    private static String readText(SQLiteConnection connection, String sql, String issueId) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            bindId(statement, 1, issueId);
            // step() must come before isNull and getText, because there is no current row until it
            // has run. Example: a row whose column is NULL gives step true and isNull true, so the
            // result is null.
            return statement.step() && !statement.isNull(0) ? statement.getText(0) : null;
        } finally {
            // Closed in finally so the statement is released even when binding or stepping throws.
            statement.close();
        }
    }

    /**
     * The value binds to placeholder 1 and the id to placeholder 2, which matches the order of
     * both UPDATE strings passed in. The statement is stepped once, and no changed-row count is
     * returned, so an unknown id is not reported.
     */
    private static void updateFlag(SQLiteConnection connection, String sql, boolean value, String issueId) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Booleans are stored as integers: true becomes 1 and false becomes 0.
            statement.bindLong(1, value ? 1L : 0L);
            bindId(statement, 2, issueId);
            statement.step();
        } finally {
            statement.close();
        }
    }

    /**
     * A null id is bound as SQL NULL. Since "id = NULL" is never true in SQL, reads then find no
     * row and updates change nothing.
     */
    private static void bindId(SQLiteStatement statement, int index, String issueId) {
        if (issueId == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, issueId);
        }
    }

    private static Issue readIssue(SQLiteConnection connection, String issueId) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM Issue WHERE id=?");
        try {
            bindId(statement, 1, issueId);
            // Column indices are resolved by name before step(). getColumnIndexOrThrow throws when
            // a column is missing from the result, so a renamed column fails here rather than
            // reading the wrong data.
            int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int bytesOfAllZipsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfAllZips");
            int isFullyDownloadedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFullyDownloaded");
            int isReadableColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isReadable");
            int saveDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "saveDate");
            int markedForDeletionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "markedForDeletion");
            int bezugsArtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bezugsArt");
            int banderoleUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "banderoleUrl");
            int statsIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "statsId");
            int widthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "width");
            int heightColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "height");
            int newsItemCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemCount");
            int pageCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageCount");
            int hasDorlaNorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasDorlaNor");
            int logoUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "logoUrl");
            int issueInfoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueInfo");
            // No matching row yields null; only the first matching row is mapped.
            // isFullyDownloaded, isReadable and markedForDeletion are read without a null check
            // and are true for any nonzero value, while hasDorlaNor keeps NULL as null. The count
            // columns are narrowed from long with an int cast.
            if (!statement.step()) {
                return null;
            }
            // saveDate is stored as epoch milliseconds; issueInfo as one comma-joined string.
            return new Issue(
                    statement.isNull(idColumn) ? null : statement.getText(idColumn),
                    statement.isNull(bytesOfAllZipsColumn) ? null : Long.valueOf(statement.getLong(bytesOfAllZipsColumn)),
                    statement.getLong(isFullyDownloadedColumn) != 0,
                    statement.getLong(isReadableColumn) != 0,
                    statement.isNull(saveDateColumn) ? null : new Date(statement.getLong(saveDateColumn)),
                    statement.getLong(markedForDeletionColumn) != 0,
                    statement.isNull(bezugsArtColumn) ? null : statement.getText(bezugsArtColumn),
                    statement.isNull(banderoleUrlColumn) ? null : statement.getText(banderoleUrlColumn),
                    statement.isNull(statsIdColumn) ? null : statement.getText(statsIdColumn),
                    statement.isNull(widthColumn) ? null : Double.valueOf(statement.getDouble(widthColumn)),
                    statement.isNull(heightColumn) ? null : Double.valueOf(statement.getDouble(heightColumn)),
                    statement.isNull(newsItemCountColumn) ? null : Integer.valueOf((int) statement.getLong(newsItemCountColumn)),
                    statement.isNull(pageCountColumn) ? null : Integer.valueOf((int) statement.getLong(pageCountColumn)),
                    statement.isNull(hasDorlaNorColumn) ? null : Boolean.valueOf(statement.getLong(hasDorlaNorColumn) != 0),
                    statement.isNull(logoUrlColumn) ? null : statement.getText(logoUrlColumn),
                    Converters.splitList(statement.isNull(issueInfoColumn) ? null : statement.getText(issueInfoColumn)));
        } finally {
            // Runs on both the null return and the mapped return.
            statement.close();
        }
    }


    /** The stored issues whose markedForDeletion flag is set, without their sub-issues. */
    public final Object getIssuesMarkedForDeletion(Continuation<? super java.util.List<Issue>> continuation) {
        // Read-only and outside a transaction, like the single-issue reads.
        return DBUtil.performSuspending(this.database, true, false, connection -> {
            // All ids are gathered and their statement closed before readIssue prepares its own,
            // so only one statement is open on the connection at a time.
            java.util.List<String> ids = new java.util.ArrayList<>();
            SQLiteStatement statement = connection.prepare("SELECT id FROM Issue WHERE markedForDeletion=1");
            try {
                while (statement.step()) {
                    // The id column is read without a null check.
                    ids.add(statement.getText(0));
                }
            } finally {
                statement.close();
            }
            java.util.List<Issue> issues = new java.util.ArrayList<>();
            // Issues come back in the order the id query yielded them; that query has no ORDER BY.
            for (String id : ids) {
                Issue issue = readIssue(connection, id);
                // An id for which readIssue finds no row is skipped, so the list can be shorter
                // than the id list.
                if (issue != null) {
                    issues.add(issue);
                }
            }
            // Empty when no issue carries the flag.
            return issues;
        }, continuation);
    }
}
