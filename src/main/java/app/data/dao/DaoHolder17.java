/*
 * Writes ClientUpdateInfo: insertOrUpdate passes it to upsertAdapter on a writable connection
 * inside a transaction and returns Unit through the continuation.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model2.ClientUpdateInfo;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder17 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder17(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(11), new SingleEntityAdapter(10));
    }

    /** Inserts the update info, or updates its row when it is already stored. */
    public final Object insertOrUpdate(ClientUpdateInfo clientUpdateInfo, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // upsert returns nothing, so the lambda returns Unit itself.
            this.upsertAdapter.upsert(connection, clientUpdateInfo);
            return Unit.INSTANCE;
        }, continuation);
    }
}
