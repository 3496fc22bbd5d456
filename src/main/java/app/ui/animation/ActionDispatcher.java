/*
 * Runs one of several fixed database blocks as a Kotlin Function1, so a DAO can hand the block to
 * code that later calls it with a SQLiteConnection. The constructor fixes kind, receiver and
 * argument, and invoke switches on kind, casting receiver to the DAO type for that block and
 * argument to its input. The upsert kinds delegate to the receiver's upsertAdapter. Kind 27 swaps
 * the roles, taking the connection from argument and a map from the call. Kind 28 prepares its own
 * query and maps at most one row. A kind with no case throws.
 */
package app.ui.animation;

import androidx.collection.ArrayMap;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.data.dao.DaoHolder0;
import app.data.dao.DaoHolder16;
import app.data.dao.DaoHolder4;
import app.data.dao.DaoHolder5;
import app.data.dao.DaoHolder6;
import app.data.dao.RegionLoader;
import app.data.dao.TokenDao;
import app.gi.Converters;
import app.issue2.SubIssue;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One database block of a DAO, run on the SQLiteConnection passed to invoke; kind picks the block.
 * receiver is the DAO it belongs to and argument its input. The upsert kinds (15, 19, 22, 24, 25,
 * 26) insert each entity or, when its key is already stored, update that row, and return Unit.
 */
public final class ActionDispatcher implements Function1 {

    /**
     * Selects the case in invoke and must match one of its labels, or invoke throws
     * IllegalArgumentException.
     */
    public final int kind;
    public final Object receiver;
    /**
     * Input for the block: an Iterable of entities for the upsert kinds except 24, a single entity
     * for 24, a SQLiteConnection for 27 and an issue id String or null for 28.
     */
    public final Object argument;

    public ActionDispatcher(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        // The casts happen inside each case, so a kind paired with the wrong receiver or argument
        // only fails, with ClassCastException, when invoke runs and not when the object is built.
        switch (this.kind) {
            case 15: {
                // Client messages.
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((DaoHolder16) this.receiver).upsertAdapter.upsert(connection, (Iterable) this.argument);
                // An upsert has no result, so the block returns Unit to satisfy Function1's Object
                // return type.
                return Unit.INSTANCE;
            }
            case 19: {
                // Dashboard widget configs.
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((TokenDao) this.receiver).upsertAdapter.upsert(connection, (Iterable) this.argument);
                return Unit.INSTANCE;
            }
            case 22: {
                // Multishelf row configs.
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((DaoHolder0) this.receiver).upsertAdapter.upsert(connection, (Iterable) this.argument);
                return Unit.INSTANCE;
            }
            case 24: {
                // One podcast progress row.
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((DaoHolder4) this.receiver).upsertAdapter.upsert(connection, this.argument);
                return Unit.INSTANCE;
            }
            case 25: {
                // Regions.
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((DaoHolder5) this.receiver).upsertAdapter.upsert(connection, (Iterable) this.argument);
                return Unit.INSTANCE;
            }
            case 26: {
                // Region groups.
                SQLiteConnection connection = (SQLiteConnection) obj;
                ((DaoHolder6) this.receiver).upsertAdapter.upsert(connection, (Iterable) this.argument);
                return Unit.INSTANCE;
            }
            // Here obj is an ArrayMap rather than the connection, and the connection comes from
            // argument, so whoever builds this kind must pass the connection as argument.
            case 27: {
                // One chunk of region groups, loaded through the connection held in argument.
                try {
                    ((RegionLoader) this.receiver).loadRegionsByGroup((SQLiteConnection) this.argument, (ArrayMap) obj);
                } catch (RuntimeException e) {
                    // Unchecked exceptions are rethrown as they are, so they are not wrapped a
                    // second time by the branch below.
                    throw e;
                } catch (Exception e) {
                    // Function1.invoke declares no checked exceptions, so a checked one from
                    // loadRegionsByGroup is wrapped in a RuntimeException with it as the cause.
                    throw new RuntimeException(e);
                }
                return Unit.INSTANCE;
            }
            case 28: {
                // The first sub-issue of the issue whose id is argument, or null when it has none.
                SQLiteConnection connection = (SQLiteConnection) obj;
                // There is no ORDER BY, so when several rows share the owningIssueId, SQLite's
                // scan order decides which one the single step below reads.
                SQLiteStatement statement = connection.prepare("SELECT * FROM SubIssue WHERE owningIssueId = ? LIMIT 1");
                try {
                    String issueId = (String) this.argument;
                    // A null id is bound as SQL NULL, and since owningIssueId = NULL is never true
                    // in SQL, no row matches and the block returns null.
                    if (issueId == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindText(1, issueId);
                    }
                    // Indexes are resolved by name before stepping, so a table without one of
                    // these columns throws here even when no row would match.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    int owningIssueIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "owningIssueId");
                    int directoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "directory");
                    int issueNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueName");
                    int mutationNameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mutationName");
                    int mutationShortcutColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "mutationShortcut");
                    int contentTypeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "contentType");
                    int bytesOfAllZipsColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bytesOfAllZips");
                    int issueDateColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "issueDate");
                    int thumbnailUrlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "thumbnailUrl");
                    int pathOfIssueXmlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "pathOfIssueXml");
                    // step returns false when no row matches, and the finally block still closes
                    // the statement on this early return.
                    if (!statement.step()) {
                        return null;
                    }
                    // issueDate is stored as epoch milliseconds and turned back into a date by
                    // the same converter that the insert adapter uses to store it.
                    Long issueDate = statement.isNull(issueDateColumn) ? null : Long.valueOf(statement.getLong(issueDateColumn));
                    // Arguments follow the SubIssue constructor order. Nullable columns are tested
                    // with isNull first, so SQL NULL becomes null rather than the empty text or 0
                    // that getText or getLong would give.
                    return new SubIssue(
                            statement.getText(idColumn),
                            statement.getText(owningIssueIdColumn),
                            statement.isNull(directoryColumn) ? null : statement.getText(directoryColumn),
                            statement.isNull(issueNameColumn) ? null : statement.getText(issueNameColumn),
                            statement.isNull(mutationNameColumn) ? null : statement.getText(mutationNameColumn),
                            statement.isNull(mutationShortcutColumn) ? null : statement.getText(mutationShortcutColumn),
                            statement.isNull(contentTypeColumn) ? null : statement.getText(contentTypeColumn),
                            statement.isNull(bytesOfAllZipsColumn) ? null : Long.valueOf(statement.getLong(bytesOfAllZipsColumn)),
                            Converters.toLocalDate2(issueDate),
                            statement.isNull(thumbnailUrlColumn) ? null : statement.getText(thumbnailUrlColumn),
                            statement.isNull(pathOfIssueXmlColumn) ? null : statement.getText(pathOfIssueXmlColumn));
                } finally {
                    // Runs on every exit: the null return, the built SubIssue or an exception from
                    // binding, lookup or reading.
                    statement.close();
                }
            }
            default:
                // Reached for any kind without a case, for example 0 or 16.
                throw new IllegalArgumentException("Unknown database action " + this.kind);
        }
    }
}
