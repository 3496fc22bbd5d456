package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import app.model2.AboSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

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

    /** Deletes the stored row of the given settings (ChangeListener0, mode 0), in a write transaction. */
    public final Object deleteAboSettings(AboSettings aboSettings, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, new ChangeListener0(this, aboSettings, 0), continuation);
    }

    /** Inserts the settings, or updates their row when the id is already stored (ChangeListener0, mode 1). */
    public final Object insertOrUpdateAboSettings(AboSettings aboSettings, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, new ChangeListener0(this, aboSettings, 1), continuation);
    }
}
