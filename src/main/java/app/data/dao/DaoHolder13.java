/*
 * Stores and reads Article objects, which live in the Block table. saveArticle upserts one in a
 * write transaction through upsertAdapter. getPageSections reads the blocks of one page of one
 * issue on a read-only connection, using readFloat for the five geometry columns. Both go through
 * DBUtil.performSuspending and deliver their result through the continuation.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.issue2.Article;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder13 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder13(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(7), new SingleEntityAdapter(7));
    }

    /** Stores a block of a page, replacing the stored one with the same id, pageId and owningIssueId. */
    public final Object saveArticle(Article article, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            this.upsertAdapter.upsert(connection, article);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The blocks of one page of an issue; empty when it has none. */
    public final Object getPageSections(String pageId, String issueId, Continuation<? super List<Article>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // Rows are filtered by page and issue only, so blocks of every type on that page are
            // returned together.
            SQLiteStatement statement = connection.prepare("SELECT * FROM Block WHERE pageId=? AND owningIssueId=?");
            try {
                statement.bindText(1, pageId);
                statement.bindText(2, issueId);
                // Thirteen indices are resolved once before stepping; a missing column throws
                // before any row is read.
                int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int pageIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageId");
                int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                int coordsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "coords");
                int isFirstBlockColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isFirstBlock");
                int assignedNewsItemColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "assignedNewsItem");
                int polygonSidesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "polygonSides");
                int blockHeightColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockHeight");
                int blockTopLeftXColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockTopLeftX");
                int blockTopLeftYColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockTopLeftY");
                int blockBottomRightXColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockBottomRightX");
                int blockBottomRightYColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockBottomRightY");
                List<Article> articles = new ArrayList<>();
                // No matching rows leave the list empty.
                while (statement.step()) {
                    // Every column keeps NULL as null. isFirstBlock maps 0 to false and any
                    // nonzero value to true, polygonSides is narrowed to int, and the five
                    // geometry values go through readFloat.
                    articles.add(new Article(
                            statement.isNull(idColumn) ? null : statement.getText(idColumn),
                            statement.isNull(pageIdColumn) ? null : statement.getText(pageIdColumn),
                            statement.isNull(owningIssueIdColumn) ? null : statement.getText(owningIssueIdColumn),
                            statement.isNull(typeColumn) ? null : statement.getText(typeColumn),
                            statement.isNull(coordsColumn) ? null : statement.getText(coordsColumn),
                            statement.isNull(isFirstBlockColumn) ? null : Boolean.valueOf(statement.getLong(isFirstBlockColumn) != 0),
                            statement.isNull(assignedNewsItemColumn) ? null : statement.getText(assignedNewsItemColumn),
                            statement.isNull(polygonSidesColumn) ? null : Integer.valueOf((int) statement.getLong(polygonSidesColumn)),
                            readFloat(statement, blockHeightColumn),
                            readFloat(statement, blockTopLeftXColumn),
                            readFloat(statement, blockTopLeftYColumn),
                            readFloat(statement, blockBottomRightXColumn),
                            readFloat(statement, blockBottomRightYColumn)));
                }
                // Returned as Object; the continuation receives it as List<Article>.
                return articles;
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The float of the given column of the current row; null for a NULL column.
    private static Float readFloat(SQLiteStatement statement, int index) {
        // The stored double is narrowed to float: 12.5 comes back exactly, while 0.1 comes back as
        // the nearest float, about 0.100000001.
        return statement.isNull(index) ? null : Float.valueOf((float) statement.getDouble(index));
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }
}
