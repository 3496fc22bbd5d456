package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import app.data.adapter.UpsertAdapter;

public final class DaoHolder4 {

    public final MpsRoomDb_Impl db;
    public final UpsertAdapter upsertAdapter;

    public DaoHolder4(MpsRoomDb_Impl db) {
        this.db = db;
        // The upsert adapter is built once per holder and shared by all its callers.
        this.upsertAdapter = new UpsertAdapter(new MultiEntityInsertAdapter(21), new SingleEntityAdapter(19));
    }
}
