package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder17 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder17(MpsRoomDb_Impl db) {
        this.db = db;
        // One upsert adapter is created here and reused for every call on this holder.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(11), new SingleEntityAdapter(10));
    }
}
