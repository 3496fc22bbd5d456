/*
 * Stores and reads DorlaNorGroup rows, each call on its own connection through
 * DBUtil.performSuspending. saveDorlaNorGroup writes in a transaction through upsertAdapter, and
 * getTilesGroups reads on a read-only connection and maps each row by hand.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.issue2.DorlaNorGroup;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder10 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder10(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(5), new SingleEntityAdapter(5));
    }

    /** Stores a DorlaNor group (without its articles), replacing the stored one with the same name and owningIssueId. */
    public final Object saveDorlaNorGroup(DorlaNorGroup group, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // upsert returns nothing, so the lambda returns Unit to match the continuation's type.
            this.upsertAdapter.upsert(connection, group);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The DorlaNor groups of one sub-issue of an issue, without their articles; empty when it has none. */
    public final Object getTilesGroups(String subIssueId, String issueId, Continuation<? super List<DorlaNorGroup>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // Both ids must match, so groups of the same sub-issue id under different issues stay
            // apart.
            SQLiteStatement statement = connection.prepare("SELECT * FROM DorlaNorGroup WHERE subIssueId=? AND owningIssueId=?");
            try {
                statement.bindText(1, subIssueId);
                statement.bindText(2, issueId);
                int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
                int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                int subIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subIssueId");
                int positionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
                List<DorlaNorGroup> groups = new ArrayList<>();
                // Each row becomes one group; no match gives an empty list.
                while (statement.step()) {
                    // position and name are read without a NULL check, and position is narrowed to
                    // int; owningIssueId and subIssueId keep NULL as null. The constructor takes
                    // position first, not in column order.
                    groups.add(new DorlaNorGroup(
                            (int) statement.getLong(positionColumn),
                            statement.getText(nameColumn),
                            statement.isNull(owningIssueIdColumn) ? null : statement.getText(owningIssueIdColumn),
                            statement.isNull(subIssueIdColumn) ? null : statement.getText(subIssueIdColumn)));
                }
                return groups;
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
