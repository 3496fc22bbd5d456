/*
 * Stores and reads ArticleTag rows of the DorlaNorItem table. saveArticleTags upserts one row in a
 * write transaction. getArticleTags reads the rows of one issue and group name on a read-only
 * connection, using readInt for the nullable integer columns.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.issue2.ArticleTag;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder12 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder12(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(6), new SingleEntityAdapter(6));
    }

    /** Stores one article of a DorlaNor group, replacing the stored one with the same newsItemId and owningIssueId. */
    public final Object saveArticleTags(ArticleTag articleTag, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            this.upsertAdapter.upsert(connection, articleTag);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The articles of the DorlaNor group with this name in an issue (the rows' name is the group's); empty when it has none. */
    public final Object getArticleTags(String issueId, String groupName, Continuation<? super List<ArticleTag>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM DorlaNorItem WHERE owningIssueId=? AND name=?");
            try {
                // A null issueId is bound as NULL, and owningIssueId=NULL is never true in SQL, so
                // a null issue gives an empty list.
                if (issueId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, issueId);
                }
                // groupName is bound as text without a null branch.
                statement.bindText(2, groupName);
                // Indices are looked up once before the first step and reused for each row.
                int newsItemIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemId");
                int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                int textCharsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "textChars");
                int hasTitleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasTitle");
                int imageCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "imageCount");
                int videoCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "videoCount");
                int webLinkCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "webLinkCount");
                int positionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
                List<ArticleTag> articles = new ArrayList<>();
                while (statement.step()) {
                    // newsItemId and position are read without a NULL check, and position is
                    // narrowed to int. hasTitle maps 0 to false, nonzero to true and NULL to null.
                    articles.add(new ArticleTag(
                            statement.getText(newsItemIdColumn),
                            statement.isNull(owningIssueIdColumn) ? null : statement.getText(owningIssueIdColumn),
                            statement.isNull(nameColumn) ? null : statement.getText(nameColumn),
                            readInt(statement, textCharsColumn),
                            statement.isNull(hasTitleColumn) ? null : Boolean.valueOf(statement.getLong(hasTitleColumn) != 0),
                            readInt(statement, imageCountColumn),
                            readInt(statement, videoCountColumn),
                            readInt(statement, webLinkCountColumn),
                            (int) statement.getLong(positionColumn)));
                }
                // Empty when nothing matches, never null.
                return articles;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The integer of the given column of the current row; null for a NULL column.
    private static Integer readInt(SQLiteStatement statement, int index) {
        // A stored 3 gives Integer 3; values beyond the int range keep only their low 32 bits.
        return statement.isNull(index) ? null : Integer.valueOf((int) statement.getLong(index));
    }
}
