package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder7 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder7(MpsRoomDb_Impl db) {
        this.db = db;
        // One upsert adapter is created here and reused for every call on this holder.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(3), new SingleEntityAdapter(3));
    }
}
