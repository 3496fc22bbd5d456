package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import app.coroutines.Completion;
import app.data.adapter.UpsertAdapter;
import app.data.flow.CoroutineFlows;

/**
 * Holds the database with insert and upsert adapters for add-ons; reads go through AddOnQuery.
 */
public final class AddOnDao {

    public final MpsRoomDb_Impl db;
    public final MultiEntityInsertAdapter insertAdapter;
    public final UpsertAdapter upsertAdapter;

    public AddOnDao(MpsRoomDb_Impl db) {
        this.db = db;
        this.insertAdapter = new MultiEntityInsertAdapter(1);
        this.upsertAdapter = new UpsertAdapter(new MultiEntityInsertAdapter(2), new SingleEntityAdapter(2));
    }

    public final Object getAddOnsForNewsItem(String newsItemId, String owningIssueId, String newItemOwnerId, Completion continuation) {
        // Runs AddOnQuery type 0 on db through CoroutineFlows.execute; the result is delivered
        // through continuation.
        return CoroutineFlows.execute(this.db, true, false, new AddOnQuery(0, newsItemId, owningIssueId, newItemOwnerId), continuation);
    }
}
