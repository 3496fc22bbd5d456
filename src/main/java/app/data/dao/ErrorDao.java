/*
 * Builds the content-group view of the download queue on the calling thread. performBlocking runs
 * a single lambda on one connection. The lambda first reads every ContentGroup row into a list and
 * closes that statement. It then runs loadItemsOfGroup once per group on the same connection, so
 * the work is one query plus one per group. Every nullable column is mapped to null when it is
 * NULL, and NOT-NULL-looking columns are read directly.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.errors.ContentGroup;
import app.errors.ContentGroupWithItems;
import app.errors.LoadableItem;
import app.gi.Converters;

/**
 * DAO for reading the content groups together with their loadable items.
 */
public final class ErrorDao {

    /**
     * Room database that performBlocking takes its connection from.
     */
    public final MpsRoomDb_Impl db;

    public ErrorDao(MpsRoomDb_Impl db) {
        this.db = db;
    }

    /**
     * Every content group with the loadable items whose groupId is the group's id, read in one
     * read-only transaction so groups and items match. Groups come in table order, each with its
     * items in table order; a group without items gets an empty list.
     */
    public final List<ContentGroupWithItems> getAllContentGroupsWithLoadableItems() {
        // The flags true, true mean a read-only connection inside a transaction. performBlocking
        // blocks the calling thread until the lambda returns.
        return DBUtil.performBlocking(this.db, true, true, (SQLiteConnection connection) -> {
            List<ContentGroup> groups = new ArrayList<>();
            // SELECT * is read through column indices looked up by name, so the order of the
            // table's columns does not matter.
            SQLiteStatement statement = connection.prepare("SELECT * FROM ContentGroup");
            try {
                int groupIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupId");
                int totalBytesColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "totalBytes");
                int pubDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pubDate");
                int mutationColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mutation");
                // Each row becomes one ContentGroup. The values are passed as totalBytes, groupId,
                // pubDate, mutation, which is not the order the indices were looked up in.
                // totalBytes stays null when the column is NULL.
                while (statement.step()) {
                    Long totalBytes = statement.isNull(totalBytesColumn) ? null : Long.valueOf(statement.getLong(totalBytesColumn));
                    String groupId = statement.isNull(groupIdColumn) ? null : statement.getText(groupIdColumn);
                    String pubDate = statement.isNull(pubDateColumn) ? null : statement.getText(pubDateColumn);
                    String mutation = statement.isNull(mutationColumn) ? null : statement.getText(mutationColumn);
                    groups.add(new ContentGroup(totalBytes, groupId, pubDate, mutation));
                }
            } finally {
                // The group statement is closed before any item query is prepared on the same
                // connection.
                statement.close();
            }
            List<ContentGroupWithItems> result = new ArrayList<>();
            // Each group keeps its table position, and its item list is paired with it by the
            // group's groupId field.
            for (ContentGroup group : groups) {
                // A group whose groupId is null gets an empty list, because bindNull makes
                // "groupId = NULL", which matches no row.
                result.add(new ContentGroupWithItems(group, loadItemsOfGroup(connection, group.groupId)));
            }
            return result;
        });
    }

    // The LoadableItem rows of one group. Booleans are stored as integers, any nonzero value is
    // true; issueInfo is stored as one joined string and split back into its list.
    private static List<LoadableItem> loadItemsOfGroup(SQLiteConnection connection, String groupId) {
        // Filled in the order the item query yields rows; it is returned empty when the group has
        // no items.
        List<LoadableItem> items = new ArrayList<>();
        SQLiteStatement statement = connection.prepare("SELECT * FROM LoadableItem WHERE groupId = ?");
        try {
            // The null branch keeps binding from failing on a null id; the query then returns no
            // rows.
            if (groupId == null) {
                statement.bindNull(1);
            } else {
                statement.bindText(1, groupId);
            }
            // Indices are looked up once per call, before stepping, and getColumnIndexOrThrow
            // throws if the LoadableItem table lacks any of these columns.
            int itemIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "itemId");
            int urlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
            int groupIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupId");
            int isPausedColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isPaused");
            int groupPrioColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "groupPrio");
            int itemPrioColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "itemPrio");
            int typeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "type");
            int xmlFilePathColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "xmlFilePath");
            int thumbnailUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnailUrl");
            int banderoleUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "banderoleUrl");
            int contentLengthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentLength");
            int widthColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "width");
            int heightColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "height");
            int isOpenFromBackgroundPushColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isOpenFromBackgroundPush");
            int bezugsArtColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bezugsArt");
            int statsIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "statsId");
            int newsItemCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "newsItemCount");
            int pageCountColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pageCount");
            int hasDorlaNorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "hasDorlaNor");
            int logoUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "logoUrl");
            int issueInfoColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueInfo");
            // itemId and groupId are read without a null check. isPaused and
            // isOpenFromBackgroundPush become plain booleans (nonzero is true), while hasDorlaNor
            // stays three-valued. itemPrio is a plain int and groupPrio is nullable. Both are
            // narrowed from long with an int cast, so for example 2147483648 reads as -2147483648.
            while (statement.step()) {
                items.add(new LoadableItem(
                        statement.getText(itemIdColumn),
                        statement.isNull(urlColumn) ? null : statement.getText(urlColumn),
                        statement.getText(groupIdColumn),
                        statement.getLong(isPausedColumn) != 0,
                        statement.isNull(groupPrioColumn) ? null : Integer.valueOf((int) statement.getLong(groupPrioColumn)),
                        (int) statement.getLong(itemPrioColumn),
                        statement.isNull(typeColumn) ? null : statement.getText(typeColumn),
                        statement.isNull(xmlFilePathColumn) ? null : statement.getText(xmlFilePathColumn),
                        statement.isNull(thumbnailUrlColumn) ? null : statement.getText(thumbnailUrlColumn),
                        statement.isNull(banderoleUrlColumn) ? null : statement.getText(banderoleUrlColumn),
                        statement.isNull(contentLengthColumn) ? null : Long.valueOf(statement.getLong(contentLengthColumn)),
                        statement.isNull(widthColumn) ? null : Double.valueOf(statement.getDouble(widthColumn)),
                        statement.isNull(heightColumn) ? null : Double.valueOf(statement.getDouble(heightColumn)),
                        statement.getLong(isOpenFromBackgroundPushColumn) != 0,
                        statement.isNull(bezugsArtColumn) ? null : statement.getText(bezugsArtColumn),
                        statement.isNull(statsIdColumn) ? null : statement.getText(statsIdColumn),
                        statement.isNull(newsItemCountColumn) ? null : Integer.valueOf((int) statement.getLong(newsItemCountColumn)),
                        statement.isNull(pageCountColumn) ? null : Integer.valueOf((int) statement.getLong(pageCountColumn)),
                        statement.isNull(hasDorlaNorColumn) ? null : Boolean.valueOf(statement.getLong(hasDorlaNorColumn) != 0),
                        statement.isNull(logoUrlColumn) ? null : statement.getText(logoUrlColumn),
                        Converters.splitList(statement.isNull(issueInfoColumn) ? null : statement.getText(issueInfoColumn))));
            }
        } finally {
            // Released in finally, so a failing row mapping does not leave the statement open
            // inside the transaction.
            statement.close();
        }
        // Returned after the statement is closed; the caller wraps it together with its group.
        return items;
    }
}
