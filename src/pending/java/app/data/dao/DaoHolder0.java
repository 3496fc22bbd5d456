package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder0 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder0(MpsRoomDb_Impl db) {
        this.db = db;
        // Both adapters are built once here and shared by every call through this holder.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(17), new SingleEntityAdapter(16));
    }
}
