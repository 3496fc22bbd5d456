package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityUpsertAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.model2.DashboardWidgetConfig;

/**
 * DAO of the DashboardWidgetConfig table: the upsert of the widget configs and the two reads.
 * Both reads block the calling thread and run on a read-only connection outside a transaction.
 */
public final class TokenDao {

    public final MpsRoomDb_Impl db;
    public final EntityUpsertAdapter upsertAdapter;

    public TokenDao(MpsRoomDb_Impl db) {
        this.db = db;
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(13), new SingleEntityAdapter(12));
    }

    /** The config stored under key, or null when there is none. */
    public final DashboardWidgetConfig getDashboardWidgetConfigByKey(String key) {
        return DBUtil.performBlocking(this.db, true, false, (SQLiteConnection connection) -> {
            // `key` is quoted because KEY is an SQL keyword in SQLite.
            SQLiteStatement statement = connection.prepare("SELECT * FROM DashboardWidgetConfig WHERE `key` = ?");
            try {
                if (key == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, key);
                }
                List<DashboardWidgetConfig> configs = readConfigs(statement);
                return configs.isEmpty() ? null : configs.get(0);
            } finally {
                statement.close();
            }
        });
    }

    /** Every stored config, in table order; empty when there is none. */
    public final List<DashboardWidgetConfig> getAllDashboardWidgetConfigs() {
        return DBUtil.performBlocking(this.db, true, false, (SQLiteConnection connection) -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM DashboardWidgetConfig");
            try {
                return readConfigs(statement);
            } finally {
                statement.close();
            }
        });
    }

    // Reads every result row; NULL columns stay null and showAll is true for any nonzero value.
    private static List<DashboardWidgetConfig> readConfigs(SQLiteStatement statement) {
        int categoryIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "categoryId");
        int keyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "key");
        int queryModeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "queryMode");
        int pageSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageSize");
        int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
        int showAllLabelColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showAllLabel");
        int showAllColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "showAll");
        List<DashboardWidgetConfig> configs = new ArrayList<>();
        while (statement.step()) {
            Integer categoryId = statement.isNull(categoryIdColumn) ? null : Integer.valueOf((int) statement.getLong(categoryIdColumn));
            String key = statement.isNull(keyColumn) ? null : statement.getText(keyColumn);
            String queryMode = statement.isNull(queryModeColumn) ? null : statement.getText(queryModeColumn);
            Integer pageSize = statement.isNull(pageSizeColumn) ? null : Integer.valueOf((int) statement.getLong(pageSizeColumn));
            String title = statement.isNull(titleColumn) ? null : statement.getText(titleColumn);
            String showAllLabel = statement.isNull(showAllLabelColumn) ? null : statement.getText(showAllLabelColumn);
            Boolean showAll = statement.isNull(showAllColumn) ? null : Boolean.valueOf(statement.getLong(showAllColumn) != 0);
            configs.add(new DashboardWidgetConfig(categoryId, key, queryMode, pageSize, title, showAllLabel, showAll));
        }
        return configs;
    }
}
