package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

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

    /** Stores the add-ons of one news item or block, replacing stored ones with the same id. */
    public final Object replaceAddOns(List<Addon> addOns, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> {
            this.upsertAdapter.upsert(connection, addOns);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** The add-ons of one block (blockId on page blockPageId) of an issue; empty when it has none. */
    public final Object getSectionAddOns(String blockId, String blockPageId, String owningIssueId, Continuation<? super List<Addon>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, new AddOnQuery(1, blockId, owningIssueId, blockPageId), continuation);
    }

    /** The database the DAO runs on ({@link #db}), under the name the data classes read it by. */
    public final MpsRoomDb_Impl getDatabase() {
        return db;
    }


    /** Stores an add-on unless its row is already stored (insert or ignore); the new row id, -1 when ignored. */
    public final Object insertAddon(Addon addon, Continuation<? super Long> continuation) {
        return DBUtil.performSuspending(this.db, false, true, connection -> this.insertAdapter.insertAndReturnId(connection, addon), continuation);
    }


    /** The stored add-on with this addonId in this issue (the first when several blocks share it); null when there is none. */
    public final Object getAddonById(String addonId, String issueId, Continuation<? super Addon> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM AddOn WHERE addonId=? AND owningIssueId=?");
            try {
                statement.bindText(1, addonId);
                statement.bindText(2, issueId);
                if (!statement.step()) {
                    return null;
                }
                int isOfflineColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isOffline");
                int bytesOfAddonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfAddon");
                int isExternalColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isExternal");
                int focusPointXColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "focusPointX");
                int focusPointYColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "focusPointY");
                return new Addon(
                        (int) statement.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")),
                        readText(statement, "addonId"),
                        readText(statement, "owningIssueId"),
                        readText(statement, "type"),
                        readText(statement, "iconType"),
                        readText(statement, "filename"),
                        readText(statement, "customKey"),
                        statement.isNull(isOfflineColumn) ? null : Boolean.valueOf(statement.getLong(isOfflineColumn) != 0),
                        readText(statement, "url"),
                        statement.isNull(bytesOfAddonColumn) ? null : Integer.valueOf((int) statement.getLong(bytesOfAddonColumn)),
                        readText(statement, "directory"),
                        statement.isNull(isExternalColumn) ? null : Boolean.valueOf(statement.getLong(isExternalColumn) != 0),
                        readText(statement, "blockId"),
                        readText(statement, "blockPageId"),
                        readText(statement, "newsItemId"),
                        readText(statement, "newItemOwnerId"),
                        readText(statement, "description"),
                        statement.isNull(focusPointXColumn) ? null : Float.valueOf((float) statement.getDouble(focusPointXColumn)),
                        statement.isNull(focusPointYColumn) ? null : Float.valueOf((float) statement.getDouble(focusPointYColumn)));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The text of the named column of the current row; null for a NULL column.
    private static String readText(SQLiteStatement statement, String column) {
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }
}
