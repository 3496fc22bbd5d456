/*
 * Reads and deletes PodcastProgress rows by guid. getIssuesCountBySource returns the guid and
 * progress of the first matching row as a NameCount, and resetServerIdForBookmarks deletes the
 * rows of a guid. Both run through DBUtil.performSuspending.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import widget.model.NameCount;

public final class DaoHolder4 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder4(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(21), new SingleEntityAdapter(19));
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }

    /** The stored podcast progress of one episode guid as (guid, progress); null when none is stored. */
    public final Object getIssuesCountBySource(String guid, Continuation<? super NameCount> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM PodcastProgress WHERE guid = ?");
            try {
                // A null guid binds NULL, and guid = NULL is never true, so nothing is found.
                if (guid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, guid);
                }
                int guidColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "guid");
                int progressColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "progress");
                if (!statement.step()) {
                    return null;
                }
                return new NameCount(
                        statement.isNull(guidColumn) ? null : statement.getText(guidColumn),
                        (int) statement.getLong(progressColumn));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    /** Deletes the stored podcast progress of one episode guid. */
    public final Object resetServerIdForBookmarks(String guid, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM PodcastProgress WHERE guid = ?");
            try {
                // As in the read, a null guid deletes no row.
                if (guid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, guid);
                }
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
