package app.database.migrations;

import app.support.StringUtils;
import db.migration.a_2;
import ss.d_2;
import t9.b_2;
import util.Messages;

/**
 * Each instance runs one schema step, chosen by migrationIndex rather than by the version numbers
 * passed to the constructor. The pairing of index to version therefore lives entirely in
 * RoomMigrations.
 */
public final class RoomVersionMigration extends a_2 {
    // Selects which schema change this instance applies
    public final int migrationIndex;
    /**
     * start and end are handed to the superclass unchanged. Each case logs a and b before it
     * touches the schema.
     */
    public RoomVersionMigration(int start, int end, int migrationIndex) {
        super(start, end);
        this.migrationIndex = migrationIndex;
    }
    @Override
    public final void b(b_2 database) {
        // Only cases 0 to 12 match exactly. Every other index, including 13 (used for version 9 to
        // 10), lands in default, so a mistyped index runs the statsId step.
        switch (migrationIndex) {
        case 0 /* 0 */:
            ss.b_2 logger0 = d_2.a;
            String prefix0 = "Starting room migration from version ";
            logger0.a(StringUtils.buildMigrationLog(a, b, prefix0, " to "));
            // ADD COLUMN fails when the column already exists, so each of these steps must run at
            // most once per database. Existing rows get NULL in the new columns.
            database.m("ALTER TABLE ApplicationSettings ADD COLUMN appShortcut TEXT");
            break;
        case 1 /* 1 */:
            ss.b_2 logger1 = d_2.a;
            String prefix1 = "Starting room migration from version ";
            logger1.a(StringUtils.buildMigrationLog(a, b, prefix1, " to "));
            database.m("ALTER TABLE AddOn ADD COLUMN focusPointX REAL");
            database.m("ALTER TABLE AddOn ADD COLUMN focusPointY REAL");
            break;
        case 2 /* 2 */:
            ss.b_2 logger2 = d_2.a;
            String prefix2 = "Starting room migration from version ";
            logger2.a(StringUtils.buildMigrationLog(a, b, prefix2, " to "));
            database.m("ALTER TABLE LoadableItem ADD COLUMN width REAL;");
            database.m("ALTER TABLE LoadableItem ADD COLUMN height REAL;");
            break;
        case 3 /* 3 */:
            ss.b_2 logger3 = d_2.a;
            String prefix3 = "Starting room migration from version ";
            logger3.a(StringUtils.buildMigrationLog(a, b, prefix3, " to "));
            database.m("ALTER TABLE ApplicationFeatures ADD COLUMN semanticSearch INTEGER;");
            database.m("ALTER TABLE ApplicationSettings ADD COLUMN semanticSearchPeriod INTEGER;");
            break;
        case 4 /* 4 */:
            ss.b_2 logger4 = d_2.a;
            String prefix4 = "Starting room migration from version ";
            logger4.a(StringUtils.buildMigrationLog(a, b, prefix4, " to "));
            // IF NOT EXISTS lets this step pass when ClientMessage is already present.
            database.m("CREATE TABLE IF NOT EXISTS `ClientMessage` (`id` TEXT PRIMARY KEY NOT NULL, `message` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `adminPreview` INTEGER NOT NULL)");
            break;
        case 5 /* 5 */:
            ss.b_2 logger5 = d_2.a;
            String prefix5 = "Starting room migration from version ";
            logger5.a(StringUtils.buildMigrationLog(a, b, prefix5, " to "));
            // Rebuilds ApplicationSettings with only the ten listed columns, so any other column
            // and its data are discarded. The copy has to run before the drop, which is why the
            // four statements are passed in create, copy, drop, rename order.
            String createSql = "CREATE TABLE `ApplicationSettings_New` (`id` INTEGER, `appShortcut` TEXT, `availablePeriod` INTEGER, `emergencyStatusUrl` TEXT, `emergencyStatusUsername` TEXT, `emergencyStatusPassword` TEXT, `powerSearchAvailableSince` INTEGER, `serverVersion` INTEGER, `publicationInterval` INTEGER, `semanticSearchPeriod` INTEGER, PRIMARY KEY(`id`))";
            // Values are matched by position, so both column lists must stay in the same order.
            String copySql = "INSERT INTO ApplicationSettings_New (`id`, `appShortcut`, `availablePeriod`, `emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, `powerSearchAvailableSince`, `serverVersion`, `publicationInterval`, `semanticSearchPeriod`) SELECT `id`, `appShortcut`, `availablePeriod`, `emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, `powerSearchAvailableSince`, `serverVersion`, `publicationInterval`, `semanticSearchPeriod` FROM ApplicationSettings";
            String dropSql = "DROP TABLE ApplicationSettings";
            String renameSql = "ALTER TABLE ApplicationSettings_New RENAME to ApplicationSettings";
            Messages.recreateTable(database, createSql, copySql, dropSql, renameSql);
            break;
        case 6 /* 6 */:
            ss.b_2 logger6 = d_2.a;
            String prefix6 = "Starting room migration from version ";
            logger6.a(StringUtils.buildMigrationLog(a, b, prefix6, " to "));
            database.m("ALTER TABLE AddOn ADD COLUMN description TEXT");
            break;
        case 7 /* 7 */:
            ss.b_2 logger7 = d_2.a;
            String prefix7 = "Starting room migration from version ";
            logger7.a(StringUtils.buildMigrationLog(a, b, prefix7, " to "));
            database.m("ALTER TABLE NewsItem ADD COLUMN author TEXT");
            database.m("ALTER TABLE NewsItem ADD COLUMN tag TEXT");
            break;
        case 8 /* 8 */:
            ss.b_2 logger8 = d_2.a;
            String prefix8 = "Starting room migration from version ";
            logger8.a(StringUtils.buildMigrationLog(a, b, prefix8, " to "));
            // IF EXISTS makes this a no-op on databases that never had PolygonPoint.
            database.m("DROP TABLE IF EXISTS PolygonPoint");
            break;
        case 9 /* 9 */:
            ss.b_2 logger9 = d_2.a;
            String prefix9 = "Starting room migration from version ";
            logger9.a(StringUtils.buildMigrationLog(a, b, prefix9, " to "));
            database.m("ALTER TABLE Issue ADD COLUMN markedForDeletion INTEGER;");
            break;
        case 10 /* 10 */:
            ss.b_2 logger10 = d_2.a;
            String prefix10 = "Starting room migration from version ";
            logger10.a(StringUtils.buildMigrationLog(a, b, prefix10, " to "));
            database.m("ALTER TABLE LoadableItem ADD COLUMN openFromBackgroundPush INTEGER;");
            break;
        case 11 /* 11 */:
            ss.b_2 logger11 = d_2.a;
            String prefix11 = "Starting room migration from version ";
            logger11.a(StringUtils.buildMigrationLog(a, b, prefix11, " to "));
            // IF EXISTS makes this a no-op when IssueLock is absent.
            database.m("DROP TABLE IF EXISTS IssueLock");
            break;
        case 12 /* 12 */:
            ss.b_2 logger12 = d_2.a;
            String prefix12 = "Starting room migration from version ";
            logger12.a(StringUtils.buildMigrationLog(a, b, prefix12, " to "));
            database.m("ALTER TABLE Issue ADD COLUMN bezugsArt TEXT;");
            database.m("ALTER TABLE LoadableItem ADD COLUMN bezugsArt TEXT;");
            break;
        default:
            ss.b_2 logger13 = d_2.a;
            String prefix13 = "Starting room migration from version ";
            logger13.a(StringUtils.buildMigrationLog(a, b, prefix13, " to "));
            // This default branch is the step that index 13 (version 9 to 10) runs.
            database.m("ALTER TABLE Issue ADD COLUMN statsId TEXT;");
            database.m("ALTER TABLE LoadableItem ADD COLUMN statsId TEXT;");
            break;
        }
    }
}
