/*
 * Writes ApplicationSettings: insertOrUpdate hands it to upsertAdapter on a writable connection
 * inside a transaction and returns Unit.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.model2.ApplicationSettings;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder8 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder8(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(4, this), new SingleEntityAdapter(4, this));
    }

    /** Inserts the settings, or updates their row when it is already stored. */
    public final Object insertOrUpdate(ApplicationSettings applicationSettings, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // Room's upsert tries an insert and falls back to an update on a key conflict; the
            // lambda returns Unit because upsert returns nothing.
            this.upsertAdapter.upsert(connection, applicationSettings);
            return Unit.INSTANCE;
        }, continuation);
    }
}
