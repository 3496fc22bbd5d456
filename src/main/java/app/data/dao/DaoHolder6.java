/*
 * Empties the RegionGroup table: removeAllRegionGroups runs one unconditional DELETE in a write
 * transaction and returns Unit.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder6 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder6(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(23), new SingleEntityAdapter(21));
    }


    /** Deletes every stored region group. */
    public final Object removeAllRegionGroups(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // With no WHERE clause every row is removed, and an empty table stays empty.
            SQLiteStatement statement = connection.prepare("DELETE FROM RegionGroup");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
