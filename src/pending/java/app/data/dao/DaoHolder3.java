package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder3 {

    public final SingleEntityAdapter entityAdapter;
    public final EntityUpsertAdapter upsertAdapter;
    public final MpsRoomDb_Impl db;

    public DaoHolder3(MpsRoomDb_Impl db) {
        this.db = db;
        this.entityAdapter = new SingleEntityAdapter(0);
        // ChangeListener0 uses entityAdapter in mode 0 and upsertAdapter in every other mode.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(0), new SingleEntityAdapter(1));
    }
}
