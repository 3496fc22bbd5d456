package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

public final class DaoHolder14 {

    public final MpsRoomDb_Impl db;
    public final MultiEntityInsertAdapter insertAdapter;

    public DaoHolder14(MpsRoomDb_Impl db) {
        this.db = db;
        // Insert only; this holder has no upsert adapter.
        this.insertAdapter = new MultiEntityInsertAdapter(8);
    }
}
