package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import kotlin.coroutines.Continuation;
import java.util.List;
import app.issue2.Addon;
import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;

/**
 * Holds the database with insert and upsert adapters for add-ons; reads go through AddOnQuery.
 */
public final class AddOnDao {

    public final MpsRoomDb_Impl db;
    public final MultiEntityInsertAdapter insertAdapter;
    public final EntityUpsertAdapter upsertAdapter;

    public AddOnDao(MpsRoomDb_Impl db) {
        this.db = db;
        this.insertAdapter = new MultiEntityInsertAdapter(1);
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(2), new SingleEntityAdapter(2));
    }

    public final Object getAddOnsForNewsItem(String newsItemId, String owningIssueId, String newItemOwnerId, Continuation<? super List<Addon>> continuation) {
        // Runs AddOnQuery type 0 on db through DBUtil.performSuspending; the result is delivered
        // through continuation.
        return DBUtil.performSuspending(this.db, true, false, new AddOnQuery(0, newsItemId, owningIssueId, newItemOwnerId), continuation);
    }
}
