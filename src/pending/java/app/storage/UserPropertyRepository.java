/*
 * Keeps the userPropertyDatabase of the given driver, which is cast to Database and so must be
 * one, for the user property read.
 */
package app.storage;

import app.callbacks2.Database;
import app.callbacks2.UserPropertyDatabase;

import app.database.DatabaseDriver;

public final class UserPropertyRepository {
    public static final UserPropertyRepositoryCompanion Companion = new UserPropertyRepositoryCompanion();
    public final UserPropertyDatabase database;

    public UserPropertyRepository(DatabaseDriver databaseDriver) {
        database = ((Database) databaseDriver).userPropertyDatabase;
    }
}
