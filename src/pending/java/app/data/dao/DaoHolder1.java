package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder1 {

    public final MpsRoomDb_Impl db;
    public final MultiEntityInsertAdapter insertAdapter;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder1(MpsRoomDb_Impl db) {
        this.db = db;
        // ResultListener0 uses insertAdapter in mode 0 and upsertAdapter in every other mode.
        this.insertAdapter = new MultiEntityInsertAdapter(18);
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(19), new SingleEntityAdapter(17));
    }
}
