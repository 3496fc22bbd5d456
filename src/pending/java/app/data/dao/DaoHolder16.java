package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import app.data.adapter.UpsertAdapter;

public final class DaoHolder16 {

    public final MpsRoomDb_Impl db;
    public final UpsertAdapter upsertAdapter;

    public DaoHolder16(MpsRoomDb_Impl db) {
        this.db = db;
        // The upsert adapter is built once per holder and shared by all its callers.
        this.upsertAdapter = new UpsertAdapter(new MultiEntityInsertAdapter(10), new SingleEntityAdapter(9));
    }
}
