package app.data.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets one boolean flag on the connection it is run with. Kind 0 pauses or resumes every
 * LoadableItem of a content group (id is the groupId); any other kind marks a news item as
 * bookmarked or not (id is the NewsItem id). A null id changes no rows.
 */
public final class FlagQuery implements Function1 {

    public final int kind;
    public final String id;
    public final boolean flag;

    public FlagQuery(int kind, String id, boolean flag) {
        this.kind = kind;
        this.id = id;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        String sql = this.kind == 0
                ? "UPDATE LoadableItem SET isPaused = ? WHERE groupId = ?"
                : "UPDATE NewsItem SET isBookmarked = ? WHERE id = ?";
        SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.bindLong(1, this.flag ? 1L : 0L);
            if (this.id == null) {
                statement.bindNull(2);
            } else {
                statement.bindText(2, this.id);
            }
            statement.step();
        } finally {
            statement.close();
        }
        return Unit.INSTANCE;
    }
}
