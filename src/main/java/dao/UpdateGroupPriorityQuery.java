package dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the queue priority (groupPrio) of every LoadableItem of one content group on the connection
 * it is run with. The priority comes before the group id. kind is the query's number; the download
 * queue's priority update passes 0.
 */
public final class UpdateGroupPriorityQuery implements Function1 {

    public final int priority;
    public final String groupId;
    public final int kind;

    public UpdateGroupPriorityQuery(int priority, String groupId, int kind) {
        this.priority = priority;
        this.groupId = groupId;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        SQLiteStatement statement = connection.prepare("UPDATE LoadableItem SET groupPrio = ? WHERE groupId = ?");
        try {
            statement.bindLong(1, this.priority);
            statement.bindText(2, this.groupId);
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
