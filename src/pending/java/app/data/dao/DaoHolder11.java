package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder11 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder11(MpsRoomDb_Impl db) {
        this.db = db;
        // db is assigned first, so adapters given this already see it set during construction.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(26, this), new SingleEntityAdapter(23, this));
    }
}
