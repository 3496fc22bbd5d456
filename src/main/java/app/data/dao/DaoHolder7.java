/*
 * Writes ApplicationFeatures: insertOrUpdate hands it to upsertAdapter on a writable connection
 * inside a transaction and returns Unit.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model2.ApplicationFeatures;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder7 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder7(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(3), new SingleEntityAdapter(3));
    }

    /** Inserts the features, or updates their row when it is already stored. */
    public final Object insertOrUpdate(ApplicationFeatures applicationFeatures, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // Room's upsert tries the insert half first and uses the update half when the row's
            // key is already stored.
            this.upsertAdapter.upsert(connection, applicationFeatures);
            return Unit.INSTANCE;
        }, continuation);
    }
}
