/*
 * Writes an issue's page size on the SQLite connection passed to invoke, with one prepared UPDATE
 * per call.
 */
package dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the page size of an issue (height first, then width) on the connection it is run with.
 */
public final class UpdateIssueSizeQuery implements Function1 {

    public final double height;
    public final double width;
    public final String issueId;

    public UpdateIssueSizeQuery(double height, double width, String issueId) {
        this.height = height;
        this.width = width;
        this.issueId = issueId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Placeholders are 1-based and follow the constructor order: height, width, then the issue
        // id.
        SQLiteStatement statement = connection.prepare("UPDATE Issue SET height = ?, width = ? WHERE id = ?");
        try {
            statement.bindDouble(1, this.height);
            statement.bindDouble(2, this.width);
            statement.bindText(3, this.issueId);
            statement.step();
        } finally {
            // Closing in finally frees the statement even when binding or step throws.
            statement.close();
        }
        // Function1 must return a value, so Unit stands for no result.
        return Unit.INSTANCE;
    }
}
