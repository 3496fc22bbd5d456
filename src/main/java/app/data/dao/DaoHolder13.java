package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder13 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder13(MpsRoomDb_Impl db) {
        this.db = db;
        // The upsert adapter is built once per holder and shared by all its callers.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(7), new SingleEntityAdapter(7));
    }
}
