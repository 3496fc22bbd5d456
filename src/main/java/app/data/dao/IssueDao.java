package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import app.issue2.Issue;
import kotlin.coroutines.Continuation;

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


    /** Stores an issue unless one with the same id is stored (insert or ignore); the new row id, -1 when ignored. */
    public final Object insertIssue(Issue issue, Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> this.insertAdapter.insertAndReturnId(connection, issue), continuation);
    }
}
