package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

/**
 * DAO of the Issue table. Issues are inserted with INSERT OR IGNORE, so an issue already stored
 * keeps its row; changes to a stored issue go through updateAdapter.
 */
public final class IssueDao {

    public final MpsRoomDb_Impl db;
    public final MultiEntityInsertAdapter insertAdapter;
    public final SingleEntityAdapter updateAdapter;

    public IssueDao(MpsRoomDb_Impl db) {
        this.db = db;
        this.insertAdapter = new MultiEntityInsertAdapter(15);
        this.updateAdapter = new SingleEntityAdapter(14);
    }
}
