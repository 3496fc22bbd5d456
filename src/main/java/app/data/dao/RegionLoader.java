/*
 * Fills caller-supplied lists of Region objects, keyed by region group shortcut, from one query on
 * the connection it is given. loadRegionsByGroup binds every key of the map into an IN list, then
 * appends each returned row to the list stored under its regionGroupShortcut. Maps with more than
 * 999 keys go to RelationUtil.recursiveFetchArrayMap, which splits them and calls back with
 * smaller maps.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import androidx.room.util.StringUtil;
import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import app.model2.Region;
import app.ui.animation.ActionDispatcher;
import androidx.room.util.RelationUtil;

public final class RegionLoader {

    public final MpsRoomDb_Impl db;

    public RegionLoader(MpsRoomDb_Impl db) {
        this.db = db;
    }

    /**
     * groups must map each shortcut to an ArrayList; the lists are filled in place, and nothing is
     * returned.
     */
    public final void loadRegionsByGroup(SQLiteConnection pageData, ArrayMap groups) throws Exception {
        String groupShortcut;
        Set keySet = groups.keySet();
        Set keys = keySet;
        // An empty map returns at once without touching the database.
        if (!keys.isEmpty()) {
            // Too many keys for a single statement: the lookup is split up.
            if (groups.size() > 999) {
                // 999 matches SQLite's traditional default limit on bound parameters per
                // statement.
                RelationUtil.recursiveFetchArrayMap(groups, true, new ActionDispatcher(27, this, pageData));
                return;
            }
            StringBuilder query = StringUtil.newStringBuilder().append("SELECT `shortCut`,`name`,`defaultRegion`,`selected`,`regionGroupShortcut` FROM `Region` WHERE `regionGroupShortcut` IN (");
            int keyCount = keys.size();
            // Adds one placeholder per key: three keys give IN (?,?,?).
            StringUtil.appendPlaceholders(query, keyCount);
            query.append(")");
            SQLiteStatement statement = pageData.prepare(query.toString());
            Iterator iterator = keySet.iterator();
            int index = 1;
            while (true) {
                Iterator keyIterator = iterator;
                if (!keyIterator.hasNext()) {
                    break;
                }
                String key = (String) keyIterator.next();
                if (key == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindText(index, key);
                }
                index++;
            }
            try {
                int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "regionGroupShortcut");
                // If the result has no regionGroupShortcut column, no row can be assigned, so the
                // method returns; the finally still closes the statement.
                if (columnIndex == -1) {
                    return;
                }
                while (statement.step()) {
                    if (statement.isNull(columnIndex)) {
                        groupShortcut = null;
                    } else {
                        groupShortcut = statement.getText(columnIndex);
                    }
                    if (groupShortcut != null) {
                        ArrayList regions = (ArrayList) groups.get(groupShortcut);
                        // Rows whose shortcut has no list in the map are skipped.
                        if (regions != null) {
                            // Indices follow the SELECT list: 0 shortCut, 1 name, 2 defaultRegion,
                            // 3 selected, 4 regionGroupShortcut. The two flags are read without a
                            // NULL check, so NULL becomes false.
                            regions.add(new Region(statement.isNull(0) ? null : statement.getText(0), statement.isNull(1) ? null : statement.getText(1), ((int) statement.getLong(2)) != 0, ((int) statement.getLong(3)) != 0, statement.isNull(4) ? null : statement.getText(4)));
                        }
                    }
                }
            } finally {
                statement.close();
            }
        }
    }
}
