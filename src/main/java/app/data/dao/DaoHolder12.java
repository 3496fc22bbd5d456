package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder12 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder12(MpsRoomDb_Impl db) {
        this.db = db;
        // One upsert adapter is created here and reused for every call on this holder.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(6), new SingleEntityAdapter(6));
    }
}
