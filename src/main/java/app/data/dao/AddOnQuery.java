/*
 * Packs one of three fixed SQL statements and its three string arguments into a Function1 that a
 * DAO hands to DBUtil.performSuspending, which later calls invoke with a SQLiteConnection. Types 0
 * and 1 read AddOn rows into a list of Addon objects, by news item and by block. The other type
 * runs an UPDATE on SubIssue and returns the changed-row count. The meaning of first, second and
 * third depends on queryType, so a caller must pass them in the order the chosen statement binds
 * them. Each call prepares a fresh statement and closes it in a finally block, so nothing is kept
 * between calls.
 */
package app.data.dao;

import java.util.ArrayList;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;
import app.issue2.Addon;

/**
 * Holds no connection of its own: the connection arrives as the invoke argument, so one instance
 * can run again on another connection with the same arguments.
 */
public final class AddOnQuery implements Function1 {

    /**
     * Selects the statement: 0 reads by news item, 1 reads by block, and any other value, such as
     * the 2 passed by DaoHolder11, updates a sub-issue.
     */
    public final int queryType;
    /**
     * Bound to the first placeholder: newsItemId for type 0, blockId for type 1, and the new XML
     * path for the update.
     */
    public final String first;
    /**
     * Bound to the second placeholder: owningIssueId for types 0 and 1, and the sub-issue id for
     * the update.
     */
    public final String second;
    /**
     * Bound to the third placeholder: newItemOwnerId for type 0, blockPageId for type 1, and the
     * owning issue id for the update.
     */
    public final String third;

    public AddOnQuery(int queryType, String first, String second, String third) {
        this.queryType = queryType;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Types 0 and 1 load add-ons; any other type updates the XML path of a sub-issue.
    @Override
    public final Object invoke(Object obj) {
        // Any throwable from prepare, bind or step reaches the catch below and leaves through
        // rethrow as it was, without being wrapped.
        try {
            switch (this.queryType) {
                case 0: {
                    // The cast throws ClassCastException if invoke gets anything but a
                    // SQLiteConnection; DBUtil passes the connection it opened.
                    SQLiteConnection pageData = (SQLiteConnection) obj;
                    // All three conditions use =, so binding null to any of them matches no row in
                    // SQL, and the result is then an empty list.
                    SQLiteStatement statement = pageData.prepare("SELECT * FROM AddOn WHERE newsItemId=? AND owningIssueId=? and newItemOwnerId=?");
                    try {
                        String newsItemIdArg = this.first;
                        // Null arguments are bound as SQL NULL rather than passed to bindText.
                        if (newsItemIdArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, newsItemIdArg);
                        }
                        String owningIssueIdArg = this.second;
                        if (owningIssueIdArg == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, owningIssueIdArg);
                        }
                        String newItemOwnerIdArg = this.third;
                        if (newItemOwnerIdArg == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindText(3, newItemOwnerIdArg);
                        }
                        // Column indices are resolved once, before the first step, and reused for
                        // every row. getColumnIndexOrThrow fails here if the AddOn table lacks any
                        // of these columns, even when no row matches.
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int addonIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addonId");
                        int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                        int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                        int iconTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconType");
                        int filenameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filename");
                        int customKeyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customKey");
                        int isOfflineColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isOffline");
                        int urlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int bytesOfAddonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfAddon");
                        int directoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
                        int isExternalColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isExternal");
                        int blockIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockId");
                        int blockPageIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockPageId");
                        int newsItemIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemId");
                        int newItemOwnerIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newItemOwnerId");
                        int descriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int focusPointXColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "focusPointX");
                        int focusPointYColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "focusPointY");
                        // Starts empty and stays empty when no row matches, so callers get an
                        // empty list rather than null.
                        ArrayList addons = new ArrayList();
                        // step returns true while a row is available; with no ORDER BY, the rows
                        // come in whatever order SQLite yields them.
                        while (statement.step()) {
                            // id is read without a NULL check and narrowed from long to int, which
                            // keeps the low 32 bits.
                            int id = (int) statement.getLong(idColumn);
                            String addonId = statement.isNull(addonIdColumn) ? null : statement.getText(addonIdColumn);
                            String owningIssueId = statement.isNull(owningIssueIdColumn) ? null : statement.getText(owningIssueIdColumn);
                            String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
                            String iconType = statement.isNull(iconTypeColumn) ? null : statement.getText(iconTypeColumn);
                            String filename = statement.isNull(filenameColumn) ? null : statement.getText(filenameColumn);
                            String customKey = statement.isNull(customKeyColumn) ? null : statement.getText(customKeyColumn);
                            // Flags are stored as integers: NULL gives null, 0 gives false, and
                            // any other value, for example 2, gives true.
                            Integer isOfflineValue = statement.isNull(isOfflineColumn) ? null : Integer.valueOf((int) statement.getLong(isOfflineColumn));
                            Boolean isOffline = isOfflineValue == null ? null : Boolean.valueOf(isOfflineValue.intValue() != 0);
                            String url = statement.isNull(urlColumn) ? null : statement.getText(urlColumn);
                            // bytesOfAddon is narrowed from the stored long to an Integer; NULL
                            // stays null.
                            Integer bytesOfAddon = statement.isNull(bytesOfAddonColumn) ? null : Integer.valueOf((int) statement.getLong(bytesOfAddonColumn));
                            String directory = statement.isNull(directoryColumn) ? null : statement.getText(directoryColumn);
                            Integer isExternalValue = statement.isNull(isExternalColumn) ? null : Integer.valueOf((int) statement.getLong(isExternalColumn));
                            Boolean isExternal = isExternalValue == null ? null : Boolean.valueOf(isExternalValue.intValue() != 0);
                            String blockId = statement.isNull(blockIdColumn) ? null : statement.getText(blockIdColumn);
                            String blockPageId = statement.isNull(blockPageIdColumn) ? null : statement.getText(blockPageIdColumn);
                            String newsItemId = statement.isNull(newsItemIdColumn) ? null : statement.getText(newsItemIdColumn);
                            String newItemOwnerId = statement.isNull(newItemOwnerIdColumn) ? null : statement.getText(newItemOwnerIdColumn);
                            String description = statement.isNull(descriptionColumn) ? null : statement.getText(descriptionColumn);
                            // Focus points are read as doubles and narrowed to Float, so a stored
                            // 0.1 comes back as the nearest float value; NULL stays null.
                            Float focusPointX = statement.isNull(focusPointXColumn) ? null : Float.valueOf((float) statement.getDouble(focusPointXColumn));
                            Float focusPointY = statement.isNull(focusPointYColumn) ? null : Float.valueOf((float) statement.getDouble(focusPointYColumn));
                            // Arguments follow the Addon constructor's order. A new column needs
                            // its position checked both here and in the index lookups above.
                            addons.add(new Addon(id, addonId, owningIssueId, type, iconType, filename, customKey, isOffline, url, bytesOfAddon, directory, isExternal, blockId, blockPageId, newsItemId, newItemOwnerId, description, focusPointX, focusPointY));
                        }
                        // Returned as Object; DBUtil delivers it to the continuation as the
                        // List<Addon> the DAO method declares.
                        return addons;
                    } finally {
                        // Runs on return and on exception, so the prepared statement is released
                        // on every path.
                        statement.close();
                    }
                }
                // Uses the same reading code as type 0; only the WHERE clause and the meaning of
                // first and third change.
                case 1: {
                    SQLiteConnection pageData = (SQLiteConnection) obj;
                    // The arguments are bound in the order blockId, owningIssueId, blockPageId,
                    // which is why getSectionAddOns passes blockPageId last.
                    SQLiteStatement statement = pageData.prepare("SELECT * FROM AddOn WHERE blockId=? AND owningIssueId=? AND  blockPageId=?");
                    try {
                        String blockIdArg = this.first;
                        if (blockIdArg == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, blockIdArg);
                        }
                        String owningIssueIdArg = this.second;
                        if (owningIssueIdArg == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, owningIssueIdArg);
                        }
                        String blockPageIdArg = this.third;
                        if (blockPageIdArg == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindText(3, blockPageIdArg);
                        }
                        // Resolved once per call, as in type 0; a missing column throws before any
                        // row is read.
                        int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int addonIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "addonId");
                        int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                        int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
                        int iconTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "iconType");
                        int filenameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "filename");
                        int customKeyColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "customKey");
                        int isOfflineColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isOffline");
                        int urlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                        int bytesOfAddonColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfAddon");
                        int directoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
                        int isExternalColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isExternal");
                        int blockIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockId");
                        int blockPageIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "blockPageId");
                        int newsItemIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemId");
                        int newItemOwnerIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newItemOwnerId");
                        int descriptionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "description");
                        int focusPointXColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "focusPointX");
                        int focusPointYColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "focusPointY");
                        ArrayList addons = new ArrayList();
                        // Each row matching the block, issue and page becomes one Addon; no match
                        // leaves the list empty.
                        while (statement.step()) {
                            int id = (int) statement.getLong(idColumn);
                            String addonId = statement.isNull(addonIdColumn) ? null : statement.getText(addonIdColumn);
                            String owningIssueId = statement.isNull(owningIssueIdColumn) ? null : statement.getText(owningIssueIdColumn);
                            String type = statement.isNull(typeColumn) ? null : statement.getText(typeColumn);
                            String iconType = statement.isNull(iconTypeColumn) ? null : statement.getText(iconTypeColumn);
                            String filename = statement.isNull(filenameColumn) ? null : statement.getText(filenameColumn);
                            String customKey = statement.isNull(customKeyColumn) ? null : statement.getText(customKeyColumn);
                            // Uses the same mapping as type 0: 0 is false, 1 is true, NULL is
                            // null.
                            Integer isOfflineValue = statement.isNull(isOfflineColumn) ? null : Integer.valueOf((int) statement.getLong(isOfflineColumn));
                            Boolean isOffline = isOfflineValue == null ? null : Boolean.valueOf(isOfflineValue.intValue() != 0);
                            String url = statement.isNull(urlColumn) ? null : statement.getText(urlColumn);
                            Integer bytesOfAddon = statement.isNull(bytesOfAddonColumn) ? null : Integer.valueOf((int) statement.getLong(bytesOfAddonColumn));
                            String directory = statement.isNull(directoryColumn) ? null : statement.getText(directoryColumn);
                            Integer isExternalValue = statement.isNull(isExternalColumn) ? null : Integer.valueOf((int) statement.getLong(isExternalColumn));
                            Boolean isExternal = isExternalValue == null ? null : Boolean.valueOf(isExternalValue.intValue() != 0);
                            String blockId = statement.isNull(blockIdColumn) ? null : statement.getText(blockIdColumn);
                            String blockPageId = statement.isNull(blockPageIdColumn) ? null : statement.getText(blockPageIdColumn);
                            String newsItemId = statement.isNull(newsItemIdColumn) ? null : statement.getText(newsItemIdColumn);
                            String newItemOwnerId = statement.isNull(newItemOwnerIdColumn) ? null : statement.getText(newItemOwnerIdColumn);
                            String description = statement.isNull(descriptionColumn) ? null : statement.getText(descriptionColumn);
                            Float focusPointX = statement.isNull(focusPointXColumn) ? null : Float.valueOf((float) statement.getDouble(focusPointXColumn));
                            Float focusPointY = statement.isNull(focusPointYColumn) ? null : Float.valueOf((float) statement.getDouble(focusPointYColumn));
                            addons.add(new Addon(id, addonId, owningIssueId, type, iconType, filename, customKey, isOffline, url, bytesOfAddon, directory, isExternal, blockId, blockPageId, newsItemId, newItemOwnerId, description, focusPointX, focusPointY));
                        }
                        return addons;
                    } finally {
                        statement.close();
                    }
                }
                // Reached for every queryType other than 0 and 1, so any other number runs the
                // update.
                default: {
                    SQLiteConnection pageData = (SQLiteConnection) obj;
                    // Changes pathOfIssueXml only on the row whose id and owningIssueId both
                    // match; other sub-issues of the issue keep theirs.
                    SQLiteStatement statement = pageData.prepare("UPDATE SubIssue SET pathOfIssueXml = ? WHERE id=? AND owningIssueId=?");
                    try {
                        // A null path is bound as SQL NULL, which clears the stored path.
                        String pathOfIssueXml = this.first;
                        if (pathOfIssueXml == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindText(1, pathOfIssueXml);
                        }
                        // A null sub-issue id binds NULL, and id=NULL matches nothing, so the
                        // update then changes 0 rows.
                        String subIssueId = this.second;
                        if (subIssueId == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindText(2, subIssueId);
                        }
                        // The issue id is bound through bindText directly, with no null branch
                        // like the two arguments above have.
                        statement.bindText(3, this.third);
                        // An UPDATE produces no result row; the single step executes it.
                        statement.step();
                        // Reads the number of rows the last statement changed on this connection.
                        // This is 1 when the sub-issue exists and 0 when id or issue match
                        // nothing, boxed to Integer for the continuation.
                        return SQLiteConnectionUtil.getTotalChangedRows(pageData);
                    } finally {
                        statement.close();
                    }
                }
            }
        } catch (Throwable throwable) {
            // The throw keyword only satisfies the compiler; rethrow never returns, because it
            // throws the original throwable itself.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions from the statement unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at run time, so any Throwable, checked
        // or not, leaves here unchanged.
        throw (T) thrown;
    }
}
