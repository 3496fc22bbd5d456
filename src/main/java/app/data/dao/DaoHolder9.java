/*
 * Stores and reads Section rows. Writes go through ChangeListener1 inside a write transaction: it
 * calls insertAdapter for mode 0 (insertSection) and upsertAdapter for mode 1 (saveSection). Reads
 * run on a read-only connection and map rows by hand, with getSectionById using readText for its
 * nullable text columns. The adapter fields are public because ChangeListener1 reads them.
 */
package app.data.dao;

import at.apa.pdfwlclient.data.local.room.MpsRoomDb_Impl;
import java.util.ArrayList;
import java.util.List;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import app.issue2.Section;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityUpsertAdapter;

public final class DaoHolder9 {

    /**
     * Read by ChangeListener1 in mode 0.
     */
    public final MultiEntityInsertAdapter insertAdapter;
    public final MpsRoomDb_Impl db;
    /**
     * Read by ChangeListener1 in mode 1.
     */
    public final EntityUpsertAdapter upsertAdapter;

    public DaoHolder9(MpsRoomDb_Impl db) {
        this.db = db;
        this.insertAdapter = new MultiEntityInsertAdapter(24);
        this.upsertAdapter = new EntityUpsertAdapter(new MultiEntityInsertAdapter(25), new SingleEntityAdapter(22));
    }

    /** Stores a section, replacing the stored one with the same id and owningIssueId. */
    public final Object saveSection(Section section, Continuation<? super Unit> continuation) {
        // Mode 1 upserts and yields Unit.
        return DBUtil.performSuspending(this.db, false, true, new ChangeListener1(this, section, 1), continuation);
    }

    /** The sections of one sub-issue of an issue, in stored order; empty when it has none. */
    public final Object getSections(String subIssueId, String issueId, Continuation<? super List<Section>> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            // Both ids must match.
            SQLiteStatement statement = connection.prepare("SELECT * FROM Section WHERE subIssueId=? AND owningIssueId=?");
            try {
                statement.bindText(1, subIssueId);
                statement.bindText(2, issueId);
                // Nine indices are resolved once before stepping and reused for each row.
                int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                int titleColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "title");
                int sectionXmlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sectionXml");
                int urlOfSectionZipColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "urlOfSectionZip");
                int bytesOfSectionZipColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfSectionZip");
                int directoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
                int isCompleteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isComplete");
                int subIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subIssueId");
                List<Section> sections = new ArrayList<>();
                while (statement.step()) {
                    // id, owningIssueId and subIssueId are read with no NULL check, and
                    // bytesOfSectionZip is narrowed to int, with NULL giving 0. isComplete maps
                    // NULL to null, 0 to false and any other value to true.
                    sections.add(new Section(
                            statement.getText(idColumn),
                            statement.getText(owningIssueIdColumn),
                            statement.isNull(titleColumn) ? null : statement.getText(titleColumn),
                            statement.isNull(sectionXmlColumn) ? null : statement.getText(sectionXmlColumn),
                            statement.isNull(urlOfSectionZipColumn) ? null : statement.getText(urlOfSectionZipColumn),
                            (int) statement.getLong(bytesOfSectionZipColumn),
                            statement.isNull(directoryColumn) ? null : statement.getText(directoryColumn),
                            statement.isNull(isCompleteColumn) ? null : Boolean.valueOf(statement.getLong(isCompleteColumn) != 0),
                            statement.getText(subIssueIdColumn)));
                }
                // Empty when the sub-issue has no sections.
                return sections;
            } finally {
                statement.close();
            }
        }, continuation);
    }


    /** Stores a section unless one with the same id and owningIssueId is stored (insert or ignore); the new row id, -1 when ignored. */
    public final Object insertSection(Section section, Continuation<? super Long> continuation) {
        // Mode 0 returns the insert adapter's result as the Long of the continuation.
        return DBUtil.performSuspending(this.db, false, true, new ChangeListener1(this, section, 0), continuation);
    }


    /** The stored section with this id in this issue, without its news items; null when it is not stored. */
    public final Object getSectionById(String sectionId, String issueId, Continuation<? super Section> continuation) {
        return DBUtil.performSuspending(this.db, true, false, connection -> {
            SQLiteStatement statement = connection.prepare("SELECT * FROM Section WHERE id=? AND owningIssueId=?");
            try {
                statement.bindText(1, sectionId);
                statement.bindText(2, issueId);
                // Only the first matching row is read; no row gives null.
                if (!statement.step()) {
                    return null;
                }
                // Column indices are looked up after step, which works because the prepared
                // statement knows its result columns throughout.
                int bytesOfSectionZipColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfSectionZip");
                int isCompleteColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "isComplete");
                return new Section(
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id")),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId")),
                        readText(statement, "title"),
                        readText(statement, "sectionXml"),
                        readText(statement, "urlOfSectionZip"),
                        (int) statement.getLong(bytesOfSectionZipColumn),
                        readText(statement, "directory"),
                        statement.isNull(isCompleteColumn) ? null : Boolean.valueOf(statement.getLong(isCompleteColumn) != 0),
                        statement.getText(SQLiteStatementUtil.getColumnIndexOrThrow(statement, "subIssueId")));
            } finally {
                statement.close();
            }
        }, continuation);
    }

    // The text of the named column of the current row; null for a NULL column.
    private static String readText(SQLiteStatement statement, String column) {
        // The column is looked up by name on every call, so each field read costs one lookup.
        int index = SQLiteStatementUtil.getColumnIndexOrThrow(statement, column);
        return statement.isNull(index) ? null : statement.getText(index);
    }
}
