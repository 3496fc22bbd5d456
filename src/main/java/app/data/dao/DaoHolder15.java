package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import widget.model.CacheObject;

public final class DaoHolder15 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder15(MpsRoomDb_Impl db) {
        this.db = db;
        // One upsert adapter is created here and reused for every call on this holder.
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(9), new SingleEntityAdapter(8));
    }

    /** Inserts the cache entry, or updates the row of its url when it is already stored. */
    public final Object save(CacheObject cacheObject, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            this.upsertAdapter.upsert(connection, cacheObject);
            return Unit.INSTANCE;
        }, continuation);
    }
}
