/*
 * Maintains the selected flag and the contents of the Region table, each method running one
 * statement in its own write transaction.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder5 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder5(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(22), new SingleEntityAdapter(20));
    }

    /** Marks every region as not selected. */
    public final Object clearRegionSelection(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // With no WHERE clause, every row gets selected = 0.
            SQLiteStatement statement = connection.prepare("UPDATE Region SET selected = 0");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Marks the region with the given shortcut as selected; the others keep their flag. */
    public final Object setRegionSelection(String shortCut, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // To end with a single selected region, call clearRegionSelection first. With A
            // already selected, setRegionSelection for B alone leaves both A and B selected, and
            // the two calls run in separate transactions.
            SQLiteStatement statement = connection.prepare("UPDATE Region SET selected = 1 WHERE shortCut = ?");
            try {
                statement.bindText(1, shortCut);
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }


    /** Deletes every stored region. */
    public final Object removeAllRegions(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            // Removes every row of Region; this statement names no other table.
            SQLiteStatement statement = connection.prepare("DELETE FROM Region");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
