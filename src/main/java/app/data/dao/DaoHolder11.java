package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.SQLiteStatementUtil;
import app.gi.Converters;
import app.issue2.SubIssue;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder11 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder11(MpsRoomDb_Impl db) {
        this.db = db;
        // db is assigned first, so adapters given this already see it set during construction.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(26, this), new SingleEntityAdapter(23, this));
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }

    /** The number of sub-issues stored for one issue; 0 when it has none. */
    public final Object hasDownloadedSubIssues(String issueId, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT count(id) FROM SubIssue WHERE owningIssueId=?");
            try {
                statement.bindText(1, issueId);
                return statement.step() ? (int) statement.getLong(0) : 0;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /**
     * The sub-issues of one issue, in the order the database returns them; callers read the
     * content type of the first. Empty when the issue has none.
     */
    public final Object getIssueContentType(String issueId, Continuation<? super List<SubIssue>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM SubIssue WHERE owningIssueId=?");
            try {
                statement.bindText(1, issueId);
                int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                int directoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
                int issueNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueName");
                int mutationNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mutationName");
                int mutationShortcutColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mutationShortcut");
                int contentTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentType");
                int bytesOfAllZipsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfAllZips");
                int issueDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueDate");
                int thumbnailUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnailUrl");
                int pathOfIssueXmlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pathOfIssueXml");
                List<SubIssue> subIssues = new ArrayList<>();
                while (statement.step()) {
                    // issueDate is stored as epoch milliseconds, as the insert adapter writes it.
                    Long issueDate = statement.isNull(issueDateColumn) ? null : Long.valueOf(statement.getLong(issueDateColumn));
                    subIssues.add(new SubIssue(
                            statement.getText(idColumn),
                            statement.getText(owningIssueIdColumn),
                            statement.isNull(directoryColumn) ? null : statement.getText(directoryColumn),
                            statement.isNull(issueNameColumn) ? null : statement.getText(issueNameColumn),
                            statement.isNull(mutationNameColumn) ? null : statement.getText(mutationNameColumn),
                            statement.isNull(mutationShortcutColumn) ? null : statement.getText(mutationShortcutColumn),
                            statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn),
                            statement.isNull(bytesOfAllZipsColumn) ? null : Long.valueOf(statement.getLong(bytesOfAllZipsColumn)),
                            Converters.toLocalDate2(issueDate),
                            statement.isNull(thumbnailUrlColumn) ? null : statement.getText(thumbnailUrlColumn),
                            statement.isNull(pathOfIssueXmlColumn) ? null : statement.getText(pathOfIssueXmlColumn)));
                }
                return subIssues;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** The sub-issues of one issue, in the order the database returns them; empty when it has none. */
    public final Object getSubIssuesForIssue(String issueId, Continuation<? super List<SubIssue>> continuation) {
        return getIssueContentType(issueId, continuation);
    }

    /** Stores a sub-issue, replacing the stored one with the same id and owningIssueId. */
    public final Object save(SubIssue subIssue, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            this.upsertAdapter.upsert(connection, subIssue);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The stored sub-issue with this id in this issue, without its pages and sections; null when it is not stored. */
    public final Object getPlainSubIssueById(String subIssueId, String issueId, Continuation<? super SubIssue> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM SubIssue WHERE id=? AND owningIssueId=?");
            try {
                statement.bindText(1, subIssueId);
                statement.bindText(2, issueId);
                if (!statement.step()) {
                    return null;
                }
                int issueDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueDate");
                // issueDate is stored as epoch milliseconds, as the insert adapter writes it.
                Long issueDate = statement.isNull(issueDateColumn) ? null : Long.valueOf(statement.getLong(issueDateColumn));
                int bytesOfAllZipsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfAllZips");
                return new SubIssue(
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId")),
                        readText(statement, "directory"),
                        readText(statement, "issueName"),
                        readText(statement, "mutationName"),
                        readText(statement, "mutationShortcut"),
                        readText(statement, "contentType"),
                        statement.isNull(bytesOfAllZipsColumn) ? null : Long.valueOf(statement.getLong(bytesOfAllZipsColumn)),
                        Converters.toLocalDate2(issueDate),
                        readText(statement, "thumbnailUrl"),
                        readText(statement, "pathOfIssueXml"));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The text of the named column of the current row; null for a NULL column.
    private static String readText(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }


    /** Sets the issue XML path of one sub-issue of an issue; the number of rows changed (0 for an unknown sub-issue). */
    public final Object updateSubIssueXmlPath(String pathOfIssueXml, String subIssueId, String issueId, Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(this.db, false, true, new AddOnQuery(2, pathOfIssueXml, subIssueId, issueId), continuation);
    }
}
