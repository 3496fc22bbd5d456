package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;

/**
 * DAO of the LoadableItem table, the download queue entries listed under each content group.
 * Queries on it, such as UpdateGroupPriorityQuery, run against {@link #database}.
 */
public final class ContentGroupListDao {

    public final MpsRoomDb_Impl database;
    public final EntityUpsertAdapter upsertAdapter;

    public ContentGroupListDao(MpsRoomDb_Impl database) {
        this.database = database;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(16), new SingleEntityAdapter(15));
    }
}
