/*
 * Applies one step of a Room database schema upgrade, with the step chosen by an index rather than
 * by the version pair. Each instance carries the start and end versions Room matches on, plus an
 * index. When Room runs the migration, migrate logs the version pair and then executes the SQL for
 * that index against the open database. The steps do not check each other, so the instances must
 * be built with versions that match the schema each step expects.
 */
package app.database.migrations;

import app.support.StringUtils;
import androidx.room.migration.Migration;
import timber.log.Timber;
import androidx.sqlite.db.SupportSQLiteDatabase;
import util.Messages;

public final class RoomVersionMigration extends Migration {
    // Selects which schema change this instance applies
    public final int migrationIndex;
    /**
     * start and end go to Room's Migration, which exposes them as startVersion and endVersion for
     * the log line; migrationIndex is stored unchecked, so any value outside 0 to 12 selects the
     * default step.
     */
    public RoomVersionMigration(int start, int end, int migrationIndex) {
        super(start, end);
        this.migrationIndex = migrationIndex;
    }
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Every branch logs first and then runs its statements in order; a failing statement
        // throws out of migrate, so the statements after it in that branch do not run.
        switch (migrationIndex) {
        case 0 /* 0 */:
            timber.log.Timber.Forest logger0 = Timber.Forest;
            String prefix0 = "Starting room migration from version ";
            logger0.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix0, " to "));
            // ADD COLUMN with no default leaves the new column NULL in every existing row, and
            // SQLite rejects adding a column that already exists, so each step can run only once
            // per database.
            database.execSQL("ALTER TABLE ApplicationSettings ADD COLUMN appShortcut TEXT");
            break;
        case 1 /* 1 */:
            timber.log.Timber.Forest logger1 = Timber.Forest;
            String prefix1 = "Starting room migration from version ";
            logger1.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix1, " to "));
            // Two statements are needed because SQLite's ADD COLUMN adds a single column per
            // statement.
            database.execSQL("ALTER TABLE AddOn ADD COLUMN focusPointX REAL");
            database.execSQL("ALTER TABLE AddOn ADD COLUMN focusPointY REAL");
            break;
        case 2 /* 2 */:
            timber.log.Timber.Forest logger2 = Timber.Forest;
            String prefix2 = "Starting room migration from version ";
            logger2.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix2, " to "));
            database.execSQL("ALTER TABLE LoadableItem ADD COLUMN width REAL;");
            database.execSQL("ALTER TABLE LoadableItem ADD COLUMN height REAL;");
            break;
        case 3 /* 3 */:
            timber.log.Timber.Forest logger3 = Timber.Forest;
            String prefix3 = "Starting room migration from version ";
            logger3.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix3, " to "));
            // This step changes two tables, and the period column it adds to ApplicationSettings
            // is one of the columns the rebuild in step 5 copies.
            database.execSQL("ALTER TABLE ApplicationFeatures ADD COLUMN semanticSearch INTEGER;");
            database.execSQL("ALTER TABLE ApplicationSettings ADD COLUMN semanticSearchPeriod INTEGER;");
            break;
        case 4 /* 4 */:
            timber.log.Timber.Forest logger4 = Timber.Forest;
            String prefix4 = "Starting room migration from version ";
            logger4.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix4, " to "));
            // IF NOT EXISTS makes this a no-op when the table is already present, unlike the ADD
            // COLUMN steps.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ClientMessage` (`id` TEXT PRIMARY KEY NOT NULL, `message` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `adminPreview` INTEGER NOT NULL)");
            break;
        case 5 /* 5 */:
            timber.log.Timber.Forest logger5 = Timber.Forest;
            String prefix5 = "Starting room migration from version ";
            logger5.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix5, " to "));
            // The rebuilt table keeps only these ten columns, and the copy selects each of them
            // from the old table, so each must already exist there (appShortcut from step 0,
            // semanticSearchPeriod from step 3); any other old column is not carried over.
            String createSql = "CREATE TABLE `ApplicationSettings_New` (`id` INTEGER, `appShortcut` TEXT, `availablePeriod` INTEGER, `emergencyStatusUrl` TEXT, `emergencyStatusUsername` TEXT, `emergencyStatusPassword` TEXT, `powerSearchAvailableSince` INTEGER, `serverVersion` INTEGER, `publicationInterval` INTEGER, `semanticSearchPeriod` INTEGER, PRIMARY KEY(`id`))";
            String copySql = "INSERT INTO ApplicationSettings_New (`id`, `appShortcut`, `availablePeriod`, `emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, `powerSearchAvailableSince`, `serverVersion`, `publicationInterval`, `semanticSearchPeriod`) SELECT `id`, `appShortcut`, `availablePeriod`, `emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, `powerSearchAvailableSince`, `serverVersion`, `publicationInterval`, `semanticSearchPeriod` FROM ApplicationSettings";
            String dropSql = "DROP TABLE ApplicationSettings";
            String renameSql = "ALTER TABLE ApplicationSettings_New RENAME to ApplicationSettings";
            // The statements are passed in create, copy, drop, rename order, so the new table
            // takes the old name only after the old table has been dropped.
            Messages.recreateTable(database, createSql, copySql, dropSql, renameSql);
            break;
        case 6 /* 6 */:
            timber.log.Timber.Forest logger6 = Timber.Forest;
            String prefix6 = "Starting room migration from version ";
            logger6.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix6, " to "));
            database.execSQL("ALTER TABLE AddOn ADD COLUMN description TEXT");
            break;
        case 7 /* 7 */:
            timber.log.Timber.Forest logger7 = Timber.Forest;
            String prefix7 = "Starting room migration from version ";
            logger7.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix7, " to "));
            database.execSQL("ALTER TABLE NewsItem ADD COLUMN author TEXT");
            database.execSQL("ALTER TABLE NewsItem ADD COLUMN tag TEXT");
            break;
        case 8 /* 8 */:
            timber.log.Timber.Forest logger8 = Timber.Forest;
            String prefix8 = "Starting room migration from version ";
            logger8.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix8, " to "));
            // IF EXISTS lets the drop succeed on databases where the table was never created.
            database.execSQL("DROP TABLE IF EXISTS PolygonPoint");
            break;
        case 9 /* 9 */:
            timber.log.Timber.Forest logger9 = Timber.Forest;
            String prefix9 = "Starting room migration from version ";
            logger9.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix9, " to "));
            database.execSQL("ALTER TABLE Issue ADD COLUMN markedForDeletion INTEGER;");
            break;
        case 10 /* 10 */:
            timber.log.Timber.Forest logger10 = Timber.Forest;
            String prefix10 = "Starting room migration from version ";
            logger10.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix10, " to "));
            database.execSQL("ALTER TABLE LoadableItem ADD COLUMN openFromBackgroundPush INTEGER;");
            break;
        case 11 /* 11 */:
            timber.log.Timber.Forest logger11 = Timber.Forest;
            String prefix11 = "Starting room migration from version ";
            logger11.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix11, " to "));
            database.execSQL("DROP TABLE IF EXISTS IssueLock");
            break;
        case 12 /* 12 */:
            timber.log.Timber.Forest logger12 = Timber.Forest;
            String prefix12 = "Starting room migration from version ";
            logger12.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix12, " to "));
            database.execSQL("ALTER TABLE Issue ADD COLUMN bezugsArt TEXT;");
            database.execSQL("ALTER TABLE LoadableItem ADD COLUMN bezugsArt TEXT;");
            break;
        // Any index without its own case, such as 13 or -1, lands here and adds statsId to Issue
        // and LoadableItem.
        default:
            timber.log.Timber.Forest logger13 = Timber.Forest;
            String prefix13 = "Starting room migration from version ";
            logger13.d(StringUtils.buildMigrationLog(startVersion, endVersion, prefix13, " to "));
            database.execSQL("ALTER TABLE Issue ADD COLUMN statsId TEXT;");
            database.execSQL("ALTER TABLE LoadableItem ADD COLUMN statsId TEXT;");
            break;
        }
    }
}
