/*
 * Reads one CalvitraRowConfig by its key on the Room database it is given. The query runs inside
 * DBUtil.performBlocking, which runs the lambda on a connection and returns its result, so the
 * calling thread waits until the read finishes.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.model2.CalvitraRowConfig;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder0 {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder0(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(17), new SingleEntityAdapter(16));
    }

    /**
     * The row config stored under key, or null when there is none. Blocks the calling thread and
     * reads on a read-only connection outside a transaction, like the dashboard widget configs.
     */
    public final CalvitraRowConfig getCalvitraRowConfigByKey(String key) {
        return DBUtil.performBlocking(this.db, true, false, (SQLiteConnection connection) -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM CalvitraRowConfig WHERE `key` = ?");
            try {
                // A null key binds SQL NULL, and `key` = NULL matches no row, so a null key always
                // yields null.
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, key);
                }
                // Columns are resolved before step, so a table without one of them fails even when
                // no row matches.
                int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
                int keyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "key");
                int orderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "order");
                int pageSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageSize");
                int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int showAllLabelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showAllLabel");
                int showAllColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showAll");
                // Only the first matching row is read; if several rows share the key, the rest are
                // ignored.
                if (!statement.step()) {
                    return null;
                }
                // NULL columns stay null; showAll is true for any nonzero value.
                Integer categoryId = statement.isNull(categoryIdColumn) ? null : Integer.valueOf((int) statement.getLong(categoryIdColumn));
                String rowKey = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
                // order and pageSize are narrowed from long to int; NULL stays null.
                Integer order = statement.isNull(orderColumn) ? null : Integer.valueOf((int) statement.getLong(orderColumn));
                Integer pageSize = statement.isNull(pageSizeColumn) ? null : Integer.valueOf((int) statement.getLong(pageSizeColumn));
                String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
                String showAllLabel = statement.isNull(showAllLabelColumn) ? null : statement.getText(showAllLabelColumn);
                Boolean showAll = statement.isNull(showAllColumn) ? null : Boolean.valueOf(statement.getLong(showAllColumn) != 0);
                return new CalvitraRowConfig(categoryId, rowKey, order, pageSize, title, showAllLabel, showAll);
            } finally {
                // Runs on both the null return and the normal return, so the statement is always
                // released.
                statement.close();
            }
        });
    }
}
