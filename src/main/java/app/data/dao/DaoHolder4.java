package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder4 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder4(MpsRoomDb_Impl db) {
        this.db = db;
        // The upsert adapter is built once per holder and shared by all its callers.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(21), new SingleEntityAdapter(19));
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }
}
