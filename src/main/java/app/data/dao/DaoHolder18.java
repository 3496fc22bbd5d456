/*
 * Deletes ContentGroup rows by groupId, running one DELETE in a write transaction through
 * DBUtil.performSuspending and returning Unit.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder18 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder18(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(12), new SingleEntityAdapter(11));
    }

    /** Deletes one content group; its LoadableItem rows go with it (ON DELETE CASCADE). */
    public final Object deleteContentGroup(String groupId, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            SQLiteStatement statement = connection.prepare("DELETE FROM ContentGroup WHERE groupId = ?");
            try {
                // Only rows whose groupId equals this value are removed; an unknown id deletes
                // nothing.
                statement.bindText(1, groupId);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
