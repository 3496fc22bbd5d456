package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder9 {

    public final MultiEntityInsertAdapter insertAdapter;
    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder9(MpsRoomDb_Impl db) {
        this.db = db;
        this.insertAdapter = new MultiEntityInsertAdapter(24);
        // ChangeListener1 uses insertAdapter in mode 0 and upsertAdapter in every other mode.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(25), new SingleEntityAdapter(22));
    }
}
