/*
 * Caches one CacheObject per url in the Room database. save upserts it in a write transaction, and
 * getActiveIssueNotifications reads it back by url on a read-only connection.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import widget.model.CacheObject;

public final class DaoHolder15 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder15(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(9), new SingleEntityAdapter(8));
    }

    /** Inserts the cache entry, or updates the row of its url when it is already stored. */
    public final Object save(CacheObject cacheObject, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            this.upsertAdapter.upsert(connection, cacheObject);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The cache entry stored for one url (the first row when several match); null when there is none. */
    public final Object getActiveIssueNotifications(String url, Continuation<? super CacheObject> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM CacheObject where url=?");
            try {
                // A null url binds NULL, and url=NULL matches no row, so the result is then null.
                if (url == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, url);
                }
                int urlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                int lastModifiedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastModified");
                int lastHeadRequestColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lastHeadRequest");
                // Only the first row is read; no row gives null.
                if (!statement.step()) {
                    return null;
                }
                // lastModified and lastHeadRequest are read without a NULL check, so a NULL column
                // gives 0. The constructor takes them before the url.
                return new CacheObject(
                        statement.getLong(lastModifiedColumn),
                        statement.getLong(lastHeadRequestColumn),
                        statement.isNull(urlColumn) ? null : statement.getText(urlColumn));
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
