/*
 * Wraps the statisticPayloadDatabase of the given driver, which is cast to Database and so must be
 * one. DatabaseQueryCoroutine branch 0 reads rows through it.
 */
package app.storage;

import app.callbacks2.Database;
import app.callbacks2.StatisticPayloadDatabase;

import app.database.DatabaseDriver;

public final class StatisticPayloadRepository {
    public static final StatisticPayloadRepositoryCompanion Companion = new StatisticPayloadRepositoryCompanion();
    public final StatisticPayloadDatabase database;

    public StatisticPayloadRepository(DatabaseDriver databaseDriver) {
        database = ((Database) databaseDriver).statisticPayloadDatabase;
    }
}
