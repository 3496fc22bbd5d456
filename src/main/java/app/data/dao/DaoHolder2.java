package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder2 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder2(MpsRoomDb_Impl db) {
        this.db = db;
        // One upsert adapter is created here and reused for every call on this holder.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(20), new SingleEntityAdapter(18));
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }
}
