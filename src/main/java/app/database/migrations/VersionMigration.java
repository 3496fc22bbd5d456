/*
 * Applies one numbered step of a Room schema upgrade to an SQLite database by running hand-written
 * SQL chosen by the step number given at construction. Room hands the open database to migrate,
 * which switches on step and runs that branch's statements against db, either through db.execSQL
 * or by passing several statements to Messages.executeAll. Each branch first logs the start and
 * end version numbers through AppLog, then adds columns, creates tables or indexes, or rebuilds
 * tables. A rebuild creates a `_New` copy, copies the rows across, drops the old table and renames
 * the copy, so the statements in a branch depend on running in the listed order. The version
 * numbers go only into the log line, so the SQL that runs depends on step alone.
 */
package app.database.migrations;

import app.support.StringUtils;
import helpers.Messages;
import androidx.room.migration.Migration;
import logging.AppLog;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * A Room Migration whose SQL is picked by the step field rather than by the version pair. For
 * example, new VersionMigration(5, 6, 0x4) and new VersionMigration(9, 10, 0x4) both create
 * PodcastProgress; they differ only in their log text and in the versions Room registers them for.
 */
public final class VersionMigration extends Migration {

    /**
     * Branch selector read by migrate: values 0x0 to 0x1C pick a matching case, and any other int,
     * including negatives, falls to the default branch. Being final and set once, it fixes which
     * SQL this instance runs for its whole life.
     */
    public final int step;

    /**
     * The caller pairs the version range with a step; nothing here checks that the step fits that
     * range.
     */
    public VersionMigration(int startVersion, int endVersion, int step) {
        // Stores the versions in Migration's startVersion and endVersion fields, which Room uses
        // to pick this migration and which migrate reads only for logging.
        super(startVersion, endVersion);
        this.step = step;
    }

    /**
     * Room calls this with the database it is upgrading from startVersion to endVersion. An SQL
     * error from any statement propagates out as an exception, and the statements after it in the
     * branch do not run.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        // Each case ends with break, so exactly one branch runs per call.
        switch (step) {
            // Step 0x0 creates Region if it is absent and then adds regionGroupShortcut to it.
            case 0x0:{
                // Each branch starts with this same log call, so the log shows which version pair
                // was being migrated even though the SQL comes from step.
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // IF NOT EXISTS leaves an existing Region untouched, so the following ALTER works
                // both on databases that already had the table and on ones that did not.
                db.execSQL("CREATE TABLE IF NOT EXISTS Region(`shortCut` TEXT, `name` TEXT, `defaultRegion` INTEGER, `selected` INTEGER, PRIMARY KEY(`shortCut`))");
                // ADD COLUMN fills existing rows with NULL and raises a duplicate-column error if
                // regionGroupShortcut is already there.
                db.execSQL("ALTER TABLE Region ADD COLUMN regionGroupShortcut TEXT;");
            } break;

            // Step 0x1 adds issueName to SubIssue; existing rows read NULL for it.
            case 0x1: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL("ALTER TABLE SubIssue ADD COLUMN issueName TEXT;");
            } break;

            // Step 0x2 makes sure ApplicationSettings exists and then adds the three
            // emergencyStatus columns.
            case 0x2: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // The CREATE runs first so that the three ALTER statements have a table to change;
                // a freshly created table gets the emergencyStatus columns only through those
                // ALTERs.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `ApplicationSettings`(`id` INTEGER, `availableSince` INTEGER, `availablePeriod` INTEGER, " +
                                "`deviceLogUrl` TEXT, `deviceLogUsername` TEXT, `deviceLogPassword` TEXT, " +
                                "`powerSearchAvailableSince` INTEGER, `serverVersion` INTEGER, PRIMARY KEY(`id`))",

                        "ALTER TABLE ApplicationSettings ADD COLUMN emergencyStatusUrl TEXT;",
                        "ALTER TABLE ApplicationSettings ADD COLUMN emergencyStatusUsername TEXT;",
                        "ALTER TABLE ApplicationSettings ADD COLUMN emergencyStatusPassword TEXT;");
            } break;

            // Step 0x3 rebuilds AddOn so that it gets an integer AUTOINCREMENT primary key.
            case 0x3: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // The copy moves the old text `id` into addonId and leaves the new `id` out of the
                // column list, so SQLite numbers the rows. For example, two old rows with ids 'a'
                // and 'b' become (1, 'a') and (2, 'b') in insertion order. The old table is
                // dropped only after the copy, and AddOnTmp then takes the name AddOn.
                Messages.executeAll(db,
                        "CREATE TABLE `AddOnTmp`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "`addonId` TEXT, `owningIssueId` TEXT, `type` TEXT, " +
                                "`filename` TEXT, `customKey` TEXT, `offline` INTEGER, `url` TEXT, " +
                                "`bytesOfAddon` INTEGER, `doneFile` TEXT, `directory` TEXT, `external` INTEGER, `block_id` TEXT ," +
                                "`block_pageId` TEXT ,`block_owningIssueId` TEXT, " +
                                "`newsItem_id` TEXT ,`newsItem_owningIssueId` TEXT ,`newsItem_ownerId` TEXT, " +
                                "FOREIGN KEY(`block_id`, `block_pageId`, `block_owningIssueId`) " +
                                "REFERENCES Block (`id`, `pageId`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE NO ACTION, " +
                                "FOREIGN KEY(`newsItem_id`, `newsItem_owningIssueId`, `newsItem_ownerId`) " +
                                "REFERENCES NewsItem (`id`, `owningIssueId`, `ownerId`) ON UPDATE NO ACTION ON DELETE NO ACTION);",

                        "INSERT INTO AddOnTmp (addonId, owningIssueId, type, filename, customKey, " +
                                "offline, url, bytesOfAddon, doneFile, directory, external, " +
                                "block_id, block_pageId, block_owningIssueId, " +
                                "newsItem_id, newsItem_owningIssueId, newsItem_ownerId) SELECT id, owningIssueId, type, filename, " +
                                "customKey, offline, url, bytesOfAddon, doneFile, directory, external, " +
                                "block_id, block_pageId, block_owningIssueId, newsItem_id, " +
                                "newsItem_owningIssueId, newsItem_ownerId FROM AddOn;",

                        "DROP TABLE AddOn",
                        "ALTER TABLE AddOnTmp RENAME TO AddOn;");
            } break;

            // Step 0x4 creates PodcastProgress keyed by guid, with guid and progress still
            // nullable; step 0x7 later rebuilds it with NOT NULL columns.
            case 0x4: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `PodcastProgress` (`guid` TEXT, `progress` INTEGER, PRIMARY KEY(`guid`))"
                );
            } break;

            // Step 0x5 adds customKey to Page as a nullable text column.
            case 0x5: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE Page ADD COLUMN customKey TEXT;"
                );
            } break;

            // Step 0x6 adds the text column aboSettings to ApplicationSettings.
            case 0x6: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE ApplicationSettings ADD COLUMN aboSettings TEXT;"
                );
            } break;

            // Step 0x7 brings most tables into one target layout. Each rebuilt table is first
            // created with IF NOT EXISTS, so the copy and drop also work where it was absent and
            // then copy zero rows. A `_New` table is then filled from it, the original is dropped
            // and the copy renamed. Parents are rebuilt before their children: Issue, SubIssue,
            // Section and Page, then NewsItem, Block and AddOn, and ContentGroup before
            // LoadableItem.
            case 0x7: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // These four tables are only created if absent. Existing ones are not rebuilt, so
                // a pre-existing table keeps whatever columns it had.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `CalvitraRowConfig` (`categoryId` INTEGER, " +
                            "`key` TEXT, `order` INTEGER, `pageSize` INTEGER, `title` TEXT, PRIMARY KEY(`categoryId`))",
                        "CREATE TABLE IF NOT EXISTS `DashboardWidgetConfig` (`categoryId` INTEGER, " +
                            "`key` TEXT, `queryMode` TEXT, `pageSize` INTEGER, `title` TEXT, PRIMARY KEY(`categoryId`))",
                        "CREATE TABLE IF NOT EXISTS `ClientUpdateInfo` (`updateInfoId` INTEGER, " +
                            "`infoText` TEXT, `updateUrl` TEXT, `version` TEXT, PRIMARY KEY(`updateInfoId`))",
                        "CREATE TABLE IF NOT EXISTS `ApplicationFeatures` (`parentId` INTEGER, " +
                            "`powerSearchEnabled` INTEGER, `shareLinkEnabled` INTEGER, `voucherEnabled` INTEGER, PRIMARY KEY(`parentId`))");

                // Region is rebuilt with NOT NULL on shortCut, defaultRegion and selected. Any old
                // row holding NULL in one of those makes the INSERT fail with a constraint error,
                // and the migration stops there. The plain CREATE TABLE for Region_New also raises
                // an error if a table of that name already exists.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `Region` (`shortCut` TEXT NOT NULL, `name` TEXT, `defaultRegion` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `regionGroupShortcut` TEXT, PRIMARY KEY(`shortCut`))",
                        "CREATE TABLE `Region_New` (`shortCut` TEXT NOT NULL, `name` TEXT, `defaultRegion` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `regionGroupShortcut` TEXT, PRIMARY KEY(`shortCut`))",
                        "INSERT INTO Region_New (shortCut, name, defaultRegion, selected, regionGroupShortcut) SELECT shortCut, name, defaultRegion, selected, regionGroupShortcut FROM Region",
                        "DROP TABLE Region");

                // The rename must follow the DROP in the previous call, since the name Region is
                // taken until the old table is gone. The RegionGroup copy reads shortCut while the
                // table declares shortcut, which works because SQLite matches column names
                // case-insensitively.
                Messages.executeAll(db,
                        "ALTER TABLE Region_New RENAME TO Region",
                        "CREATE TABLE IF NOT EXISTS `RegionGroup` (`shortcut` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`shortcut`))",
                        "CREATE TABLE `RegionGroup_New` (`shortcut` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`shortcut`))",
                        "INSERT INTO RegionGroup_New (shortcut, name) SELECT shortCut, name FROM RegionGroup");

                // Dropping RegionGroup and renaming its copy completes that rebuild before Device,
                // whose layout gains NOT NULL on id, is handled.
                Messages.executeAll(db,
                        "DROP TABLE RegionGroup",
                        "ALTER TABLE RegionGroup_New RENAME TO RegionGroup",
                        "CREATE TABLE IF NOT EXISTS `Device` (`id` TEXT NOT NULL, `aboId` TEXT, `isAdminDevice` INTEGER, " +
                            "`isAlwaysAuthorized` INTEGER, `clientVersion` TEXT, `isDeviceLog` INTEGER, " +
                            "`deviceType` TEXT, `locale` TEXT, `pushToken` TEXT, `region` TEXT, `registrationTime` INTEGER, " +
                            "`freedaysExpiredTime` INTEGER, `osVersion` TEXT, `deviceModel` TEXT, PRIMARY KEY(`id`))",
                        "CREATE TABLE `Device_New` (`id` TEXT NOT NULL, `aboId` TEXT, `isAdminDevice` INTEGER, " +
                            "`isAlwaysAuthorized` INTEGER, `clientVersion` TEXT, `isDeviceLog` INTEGER, " +
                            "`deviceType` TEXT, `locale` TEXT, `pushToken` TEXT, `region` TEXT, `registrationTime` INTEGER, " +
                            "`freedaysExpiredTime` INTEGER, `osVersion` TEXT, `deviceModel` TEXT, PRIMARY KEY(`id`))");

                // SELECT * copies by column position, so the old Device table must have exactly
                // the fourteen columns of Device_New in the same order. A different count makes
                // the INSERT fail, and a different order puts values into the wrong columns.
                Messages.executeAll(db,
                        "INSERT INTO Device_New SELECT * FROM Device;",
                        "DROP TABLE Device",
                        "ALTER TABLE Device_New RENAME TO Device",
                        "CREATE TABLE IF NOT EXISTS `ApplicationSettings` (`id` INTEGER, `availableSince` INTEGER, " +
                            "`availablePeriod` INTEGER, `deviceLogUrl` TEXT, `deviceLogUsername` TEXT, `deviceLogPassword` TEXT, " +
                            "`emergencyStatusUrl` TEXT, `emergencyStatusUsername` TEXT, " +
                            "`emergencyStatusPassword` TEXT, `powerSearchAvailableSince` INTEGER, `serverVersion` INTEGER, PRIMARY KEY(`id`))");

                // ApplicationSettings is rebuilt with an explicit column list. The aboSettings
                // column added by step 0x6 is not part of the new layout, so its values are not
                // carried over.
                Messages.executeAll(db,
                        "CREATE TABLE `ApplicationSettings_New` (`id` INTEGER, `availableSince` INTEGER, " +
                            "`availablePeriod` INTEGER, `deviceLogUrl` TEXT, `deviceLogUsername` TEXT, `deviceLogPassword` TEXT, " +
                            "`emergencyStatusUrl` TEXT, `emergencyStatusUsername` TEXT, " +
                            "`emergencyStatusPassword` TEXT, `powerSearchAvailableSince` INTEGER, `serverVersion` INTEGER, PRIMARY KEY(`id`))",
                        "INSERT INTO ApplicationSettings_New (`id`, `availableSince`, `availablePeriod`, `deviceLogUrl`, `deviceLogUsername`, `deviceLogPassword`, " +
                            "`emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, `powerSearchAvailableSince`, `serverVersion`) " +
                            "SELECT `id`, `availableSince`, `availablePeriod`, `deviceLogUrl`, `deviceLogUsername`, `deviceLogPassword`, " +
                            "`emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, `powerSearchAvailableSince`, `serverVersion` " +
                            "FROM ApplicationSettings",
                        "DROP TABLE ApplicationSettings",
                        "ALTER TABLE ApplicationSettings_New RENAME TO ApplicationSettings");

                // Both AboSettings tables use IF NOT EXISTS, so a leftover AboSettings_New is
                // reused rather than raising an error, and its rows stay alongside the copied
                // ones. A key present in both makes the INSERT fail on the primary key.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `AboSettings` (`aboSettingsId` INTEGER, `authUrl` TEXT, " +
                            "`authClientId` TEXT, `authClientSecret` TEXT, `authType` TEXT, PRIMARY KEY(`aboSettingsId`))",
                        "CREATE TABLE IF NOT EXISTS `AboSettings_New` (`aboSettingsId` INTEGER, `authUrl` TEXT, " +
                            "`authClientId` TEXT, `authClientSecret` TEXT, `authType` TEXT, PRIMARY KEY(`aboSettingsId`))",
                        "INSERT INTO AboSettings_New (`aboSettingsId`, `authUrl`, `authClientId`, `authClientSecret`, `authType`) " +
                            "SELECT `aboSettingsId`, `authUrl`, `authClientId`, `authClientSecret`, `authType` " +
                            "FROM AboSettings",
                        "DROP TABLE AboSettings");

                // RecentSearchQuery gets query as a NOT NULL primary key. The copy uses SELECT *,
                // which relies on the old table having just the single query column.
                Messages.executeAll(db,
                        "ALTER TABLE AboSettings_New RENAME TO AboSettings",
                        "CREATE TABLE IF NOT EXISTS `RecentSearchQuery`(`query` TEXT  NOT NULL, PRIMARY KEY(`query`))",
                        "CREATE TABLE `RecentSearchQuery_New`(`query` TEXT NOT NULL, PRIMARY KEY(`query`))",
                        "INSERT INTO RecentSearchQuery_New SELECT * FROM RecentSearchQuery;");

                // Issue_New declares isFullyDownloaded, isReadable and markedForDeletion NOT NULL,
                // which the copy below has to satisfy.
                Messages.executeAll(db,
                        "DROP TABLE RecentSearchQuery",
                        "ALTER TABLE RecentSearchQuery_New RENAME TO RecentSearchQuery",
                        "CREATE TABLE IF NOT EXISTS `Issue` (`id` TEXT NOT NULL, `bytesOfAllZips` INTEGER, " +
                            "`isFullyDownloaded` INTEGER NOT NULL, `isReadable` INTEGER NOT NULL, `saveDate` INTEGER, " +
                            "`markedForDeletion` INTEGER NOT NULL, `bezugsArt` TEXT, `banderoleUrl` TEXT, " +
                            "`statsId` TEXT, `width` REAL, `height` REAL, PRIMARY KEY(`id`))",
                        "CREATE TABLE IF NOT EXISTS `Issue_New` (`id` TEXT NOT NULL, `bytesOfAllZips` INTEGER, " +
                            "`isFullyDownloaded` INTEGER NOT NULL, `isReadable` INTEGER NOT NULL, `saveDate` INTEGER, " +
                            "`markedForDeletion` INTEGER NOT NULL, `bezugsArt` TEXT, `banderoleUrl` TEXT, " +
                            "`statsId` TEXT, `width` REAL, `height` REAL, PRIMARY KEY(`id`))");

                // IFNULL turns a NULL markedForDeletion into 0 so the row passes the NOT NULL
                // rule. For example, an old row (id 'x', markedForDeletion NULL) arrives as (id
                // 'x', markedForDeletion 0). isFullyDownloaded and isReadable get no such default,
                // so a NULL in either still makes the INSERT fail. Issue has to exist before
                // SubIssue is created, because SubIssue's foreign key names it.
                Messages.executeAll(db,
                        "INSERT INTO Issue_New (`id`, `bytesOfAllZips`, `isFullyDownloaded`, `isReadable`, `saveDate`, `markedForDeletion`, " +
                            "`bezugsArt`, `banderoleUrl`, `statsId`, `width`, `height`) " +
                            "SELECT `id`, `bytesOfAllZips`, `isFullyDownloaded`, `isReadable`, `saveDate`, IFNULL(`markedForDeletion`, 0), " +
                            "`bezugsArt`, `banderoleUrl`, `statsId`, `width`, `height`" +
                            "    FROM Issue;",
                        "DROP TABLE Issue",
                        "ALTER TABLE Issue_New RENAME TO Issue",
                        "CREATE TABLE IF NOT EXISTS `SubIssue` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `directory` TEXT, " +
                            "`issueName` TEXT, `mutationName` TEXT, `mutationShortcut` TEXT, `contentType` TEXT, " +
                            "`bytesOfAllZips` INTEGER, `issueDate` INTEGER, `thumbnailUrl` TEXT, PRIMARY KEY(`id`, `owningIssueId`), " +
                            "FOREIGN KEY(`owningIssueId`) REFERENCES `Issue`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");

                // SubIssue is keyed by the pair (id, owningIssueId). An old table holding the same
                // pair twice makes the INSERT fail on the primary key. With foreign keys enforced,
                // deleting an Issue row cascades to its SubIssue rows.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `SubIssue_New` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `directory` TEXT, " +
                            "`issueName` TEXT, `mutationName` TEXT, `mutationShortcut` TEXT, `contentType` TEXT, " +
                            "`bytesOfAllZips` INTEGER, `issueDate` INTEGER, `thumbnailUrl` TEXT, PRIMARY KEY(`id`, `owningIssueId`), " +
                            "FOREIGN KEY(`owningIssueId`) REFERENCES `Issue`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO SubIssue_New (`id`, `owningIssueId`, `directory`, `issueName`, `mutationName`, `mutationShortcut`, `contentType`, " +
                            "`bytesOfAllZips`, `issueDate`, `thumbnailUrl`) " +
                            "SELECT `id`, `owningIssueId`, `directory`, `issueName`, `mutationName`, `mutationShortcut`, `contentType`, " +
                            "`bytesOfAllZips`, `issueDate`, `thumbnailUrl` " +
                            "FROM SubIssue;",
                        "DROP TABLE SubIssue",
                        "ALTER TABLE SubIssue_New RENAME TO SubIssue");

                // The copy maps the old subIssue_id column to subIssueId. subIssueId is NOT NULL
                // here, so an old Section row whose subIssue_id is NULL makes the INSERT fail. The
                // foreign key links each section to its SubIssue through the pair (subIssueId,
                // owningIssueId).
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `Section` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `title` TEXT, `sectionXml` TEXT, " +
                            "`urlOfSectionZip` TEXT, `bytesOfSectionZip` INTEGER NOT NULL, `directory` TEXT, `isComplete` INTEGER, `subIssueId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`, `owningIssueId`), " +
                            "FOREIGN KEY(`subIssueId`, `owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `Section_New` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `title` TEXT, `sectionXml` TEXT, " +
                            "`urlOfSectionZip` TEXT, `bytesOfSectionZip` INTEGER NOT NULL, `directory` TEXT, `isComplete` INTEGER, `subIssueId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`, `owningIssueId`), " +
                            "FOREIGN KEY(`subIssueId`, `owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO Section_New (`id`, `owningIssueId`, `title`, `sectionXml`, `urlOfSectionZip`, `bytesOfSectionZip`, `directory`, `isComplete`, " +
                            "`subIssueId`) " +
                            "SELECT `id`, `owningIssueId`, `title`, `sectionXml`, `urlOfSectionZip`, `bytesOfSectionZip`, `directory`, `isComplete`, " +
                            "`subIssue_id` " +
                            "FROM Section;",
                        "DROP TABLE Section");

                // Page follows the Section pattern, mapping subIssue_id to subIssueId and copying
                // the customKey column added in step 0x5. bytesOfPageZip and isComplete are NOT
                // NULL, so NULLs there make the copy fail.
                Messages.executeAll(db,
                        "ALTER TABLE Section_New RENAME TO Section",
                        "CREATE TABLE IF NOT EXISTS `Page` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `number` TEXT, `chapter` TEXT, `pageXml` TEXT, " +
                            "`isAdPage` INTEGER, `isDoublePage` INTEGER, `urlOfPageZip` TEXT, `bytesOfPageZip` INTEGER NOT NULL, `thumbnail` TEXT, `width` REAL, " +
                            "`height` REAL, `pdf` TEXT, `popover` TEXT, `directory` TEXT, `isComplete` INTEGER NOT NULL, `customKey` TEXT, `subIssueId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`, `owningIssueId`), " +
                            "FOREIGN KEY(`subIssueId`, `owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `Page_New` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `number` TEXT, `chapter` TEXT, `pageXml` TEXT, " +
                            "`isAdPage` INTEGER, `isDoublePage` INTEGER, `urlOfPageZip` TEXT, `bytesOfPageZip` INTEGER NOT NULL, `thumbnail` TEXT, `width` REAL, " +
                            "`height` REAL, `pdf` TEXT, `popover` TEXT, `directory` TEXT, `isComplete` INTEGER NOT NULL, `customKey` TEXT, `subIssueId` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`, `owningIssueId`), " +
                            "FOREIGN KEY(`subIssueId`, `owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO Page_New (`id`, `owningIssueId`, `number`, `chapter`, `pageXml`, `isAdPage`, `isDoublePage`, `urlOfPageZip`, " +
                            "`bytesOfPageZip`, `thumbnail`, `width`, `height`, `pdf`, `popover`, `directory`, `isComplete`, `customKey`, `subIssueId`) " +
                            "SELECT `id`, `owningIssueId`, `number`, `chapter`, `pageXml`, `isAdPage`, `isDoublePage`, `urlOfPageZip`, `bytesOfPageZip`, " +
                            "`thumbnail`, `width`, `height`, `pdf`, `popover`, `directory`, `isComplete`, `customKey`, `subIssue_id` " +
                            "FROM Page;");

                // NewsItem refers to both Page and Section through owningIssueId, so both of those
                // tables must be in their final form under their final names before this table is
                // created.
                Messages.executeAll(db,
                        "DROP TABLE Page",
                        "ALTER TABLE Page_New RENAME TO Page",
                        "CREATE TABLE IF NOT EXISTS `NewsItem` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, " +
                            "`toolbartag` TEXT, `customKey` TEXT, `html` TEXT, `mail` TEXT, `text` TEXT, `title` TEXT, " +
                            "`sharinglink` TEXT, `pageNumber` TEXT, `lead` TEXT, `level` INTEGER, `directory` TEXT, `isBookmarked` INTEGER NOT NULL, " +
                            "`sectionId` TEXT, `pageId` TEXT, `isParsedFromSectionXml` INTEGER, " +
                            "PRIMARY KEY(`id`, `owningIssueId`, `ownerId`), " +
                            "FOREIGN KEY(`pageId`, `owningIssueId`) REFERENCES `Page`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`sectionId`, `owningIssueId`) REFERENCES `Section`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `NewsItem_New` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, " +
                            "`toolbartag` TEXT, `customKey` TEXT, `html` TEXT, `mail` TEXT, `text` TEXT, `title` TEXT, " +
                            "`sharinglink` TEXT, `pageNumber` TEXT, `lead` TEXT, `level` INTEGER, `directory` TEXT, `isBookmarked` INTEGER NOT NULL, " +
                            "`sectionId` TEXT, `pageId` TEXT, `isParsedFromSectionXml` INTEGER, " +
                            "PRIMARY KEY(`id`, `owningIssueId`, `ownerId`), " +
                            "FOREIGN KEY(`pageId`, `owningIssueId`) REFERENCES `Page`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`sectionId`, `owningIssueId`) REFERENCES `Section`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                );

                // The copy renames two columns, section_id to sectionId and parsedFromSectionXml
                // to isParsedFromSectionXml. isBookmarked is NOT NULL in the new layout and gets
                // no default here.
                Messages.executeAll(db,
                        "INSERT INTO NewsItem_New (`id`, `owningIssueId`, `ownerId`, `toolbartag`, `customKey`, `html`, `mail`, `text`, `title`, " +
                            "`sharinglink`, `pageNumber`, `lead`, `level`, `directory`, `isBookmarked`, `sectionId`, `pageId`, `isParsedFromSectionXml`)" +
                            " SELECT `id`, `owningIssueId`, `ownerId`, `toolbartag`, `customKey`, `html`, `mail`, `text`, `title`, " +
                            "`sharinglink`, `pageNumber`, `lead`, `level`, `directory`, `isBookmarked`, `section_id`, `pageId`, `parsedFromSectionXml`" +
                            " FROM NewsItem",
                        "DROP TABLE NewsItem",
                        "ALTER TABLE NewsItem_New RENAME TO NewsItem",
                        "CREATE TABLE IF NOT EXISTS `Block` (`id` TEXT NOT NULL, `pageId` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `type` TEXT, " +
                            "`coords` TEXT, `isFirstBlock` INTEGER, `assignedNewsItem` TEXT, `polygonSides` INTEGER, `blockHeight` REAL, " +
                            "`blockTopLeftX` REAL, `blockTopLeftY` REAL, `blockBottomRightX` REAL, `blockBottomRightY` REAL, " +
                            "PRIMARY KEY(`id`, `pageId`, `owningIssueId`), " +
                            "FOREIGN KEY(`pageId`, `owningIssueId`) REFERENCES `Page`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )"
                );

                // firstBlock is copied into isFirstBlock. Block's key is the triple (id, pageId,
                // owningIssueId), and its foreign key cascades deletes from Page.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `Block_New` (`id` TEXT NOT NULL, `pageId` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `type` TEXT, " +
                            "`coords` TEXT, `isFirstBlock` INTEGER, `assignedNewsItem` TEXT, `polygonSides` INTEGER, `blockHeight` REAL, " +
                            "`blockTopLeftX` REAL, `blockTopLeftY` REAL, `blockBottomRightX` REAL, `blockBottomRightY` REAL, " +
                            "PRIMARY KEY(`id`, `pageId`, `owningIssueId`), " +
                            "FOREIGN KEY(`pageId`, `owningIssueId`) REFERENCES `Page`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO Block_New (`id`, `pageId`, `owningIssueId`, `type`, `coords`, `isFirstBlock`, `assignedNewsItem`, `polygonSides`, " +
                            "`blockHeight`, `blockTopLeftX`, `blockTopLeftY`, `blockBottomRightX`, `blockBottomRightY`) " +
                            "SELECT `id`, `pageId`, `owningIssueId`, `type`, `coords`, `firstBlock`, `assignedNewsItem`, `polygonSides`, " +
                            "`blockHeight`, `blockTopLeftX`, `blockTopLeftY`, `blockBottomRightX`, `blockBottomRightY` " +
                            "FROM Block",
                        "DROP TABLE Block",
                        "ALTER TABLE Block_New RENAME TO Block"
                );

                // AddOn keeps the integer ids from step 0x3 and renames offline, external,
                // block_id, block_pageId, newsItem_id and newsItem_ownerId. The old
                // block_owningIssueId and newsItem_owningIssueId are not copied. Both foreign keys
                // now use the row's single owningIssueId, so an add-on can only point at a Block
                // or NewsItem of its own issue. addonId and owningIssueId are NOT NULL, so NULLs
                // there make the copy fail.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `AddOn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addonId` TEXT NOT NULL, " +
                            "`owningIssueId` TEXT NOT NULL, `type` TEXT, `filename` TEXT, `customKey` TEXT, " +
                            "`isOffline` INTEGER, `url` TEXT, `bytesOfAddon` INTEGER, `doneFile` TEXT, `directory` TEXT, " +
                            "`isExternal` INTEGER, `blockId` TEXT, `blockPageId` TEXT, `newsItemId` TEXT, " +
                            "`newItemOwnerId` TEXT, " +
                            "FOREIGN KEY(`newsItemId`, `owningIssueId`, `newItemOwnerId`) REFERENCES `NewsItem`(`id`, `owningIssueId`, `ownerId`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`blockId`, `blockPageId`, `owningIssueId`) REFERENCES `Block`(`id`, `pageId`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `AddOn_New` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addonId` TEXT NOT NULL, " +
                            "`owningIssueId` TEXT NOT NULL, `type` TEXT, `filename` TEXT, `customKey` TEXT, " +
                            "`isOffline` INTEGER, `url` TEXT, `bytesOfAddon` INTEGER, `doneFile` TEXT, `directory` TEXT, " +
                            "`isExternal` INTEGER, `blockId` TEXT, `blockPageId` TEXT, `newsItemId` TEXT, " +
                            "`newItemOwnerId` TEXT, " +
                            "FOREIGN KEY(`newsItemId`, `owningIssueId`, `newItemOwnerId`) REFERENCES `NewsItem`(`id`, `owningIssueId`, `ownerId`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`blockId`, `blockPageId`, `owningIssueId`) REFERENCES `Block`(`id`, `pageId`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO AddOn_New (`id`, `addonId`, `owningIssueId`, `type`, `filename`, `customKey`, `isOffline`, `url`," +
                            " `bytesOfAddon`, `doneFile`, `directory`, `isExternal`, `blockId`, `blockPageId`, `newsItemId`, `newItemOwnerId`)" +
                            " SELECT `id`, `addonId`, `owningIssueId`, `type`, `filename`, `customKey`, `offline`, `url`," +
                            " `bytesOfAddon`, `doneFile`, `directory`, `external`, `block_id`, `block_pageId`, `newsItem_id`, `newsItem_ownerId`" +
                            " FROM AddOn",
                        "DROP TABLE AddOn"
                );

                // The AddOn rename runs before Chapter is rebuilt. Chapter gets a two-column
                // primary key of id and owningIssueId, and its copy uses SELECT *, which needs the
                // old table to have exactly id, owningIssueId, pageId and title in that order.
                Messages.executeAll(db,
                        "ALTER TABLE AddOn_New RENAME TO AddOn",
                        "CREATE TABLE IF NOT EXISTS `Chapter` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `pageId` TEXT, `title` TEXT, " +
                            "PRIMARY KEY(`id`, `owningIssueId`))",
                        "CREATE TABLE IF NOT EXISTS `Chapter_New` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `pageId` TEXT, `title` TEXT, " +
                            "PRIMARY KEY(`id`, `owningIssueId`))",
                        "INSERT INTO Chapter_New SELECT * FROM Chapter;"
                );

                // Bookmark is rebuilt in the same way, with the NOT NULL newsItemId as its primary
                // key.
                Messages.executeAll(db,
                        "DROP TABLE Chapter",
                        "ALTER TABLE Chapter_New RENAME TO Chapter",
                        "CREATE TABLE IF NOT EXISTS `Bookmark` (`newsItemId` TEXT NOT NULL, `newsItemName` TEXT, `newsItemLead` TEXT, " +
                            "`issueId` TEXT, `issueTitle` TEXT, `issueDate` TEXT, `serverId` TEXT, " +
                            "`pageId` TEXT, `pageNumber` TEXT, `pageThumbnailUrl` TEXT, `chapterTitle` TEXT, " +
                            "`addonCount` INTEGER, `addonLinkCount` INTEGER, `addonSlideshowCount` INTEGER, `addonVideoCount` INTEGER, " +
                            "PRIMARY KEY(`newsItemId`))",
                        "CREATE TABLE IF NOT EXISTS `Bookmark_New` (`newsItemId` TEXT NOT NULL, `newsItemName` TEXT, `newsItemLead` TEXT, " +
                            "`issueId` TEXT, `issueTitle` TEXT, `issueDate` TEXT, `serverId` TEXT, " +
                            "`pageId` TEXT, `pageNumber` TEXT, `pageThumbnailUrl` TEXT, `chapterTitle` TEXT, " +
                            "`addonCount` INTEGER, `addonLinkCount` INTEGER, `addonSlideshowCount` INTEGER, `addonVideoCount` INTEGER, " +
                            "PRIMARY KEY(`newsItemId`))"
                        );

                // The Bookmark copy relies on the old table having its fifteen columns in the
                // order declared for Bookmark_New, because SELECT * maps them by position.
                Messages.executeAll(db,
                        "INSERT INTO Bookmark_New SELECT * FROM Bookmark;",
                        "DROP TABLE Bookmark",
                        "ALTER TABLE Bookmark_New RENAME TO Bookmark",
                        "CREATE TABLE IF NOT EXISTS `CacheObject` (`url` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, " +
                            "`lastHeadRequest` INTEGER NOT NULL, PRIMARY KEY(`url`))"
                        );

                // CacheObject is rebuilt with all three columns NOT NULL. A NULL lastModified or
                // lastHeadRequest in an old row makes the INSERT fail.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `CacheObject_New` (`url` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, " +
                            "`lastHeadRequest` INTEGER NOT NULL, PRIMARY KEY(`url`))",
                        "INSERT INTO CacheObject_New SELECT * FROM CacheObject;",
                        "DROP TABLE CacheObject",
                        "ALTER TABLE CacheObject_New RENAME TO CacheObject"
                );

                // ContentGroup is finished before LoadableItem, whose foreign key refers to
                // ContentGroup(groupId).
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `ContentGroup` (`groupId` TEXT NOT NULL, `totalBytes` INTEGER, `pubDate` TEXT, `mutation` TEXT, PRIMARY KEY(`groupId`))",
                        "CREATE TABLE IF NOT EXISTS `ContentGroup_New` (`groupId` TEXT NOT NULL, `totalBytes` INTEGER, `pubDate` TEXT, `mutation` TEXT, PRIMARY KEY(`groupId`))",
                        "INSERT INTO ContentGroup_New (`groupId`, `totalBytes`, `pubDate`, `mutation`) SELECT `groupId`, `totalBytes`, `pubDate`, `mutation` FROM ContentGroup;",
                        "DROP TABLE ContentGroup"
                        );

                // The copy maps paused to isPaused and openFromBackgroundPush to
                // isOpenFromBackgroundPush. Both are NOT NULL, as is itemPrio, so an old NULL in
                // any of them stops the migration. Deleting a ContentGroup row cascades to its
                // items.
                Messages.executeAll(db,
                        "ALTER TABLE ContentGroup_New RENAME TO ContentGroup",
                        "CREATE TABLE IF NOT EXISTS `LoadableItem` (`itemId` TEXT NOT NULL, `url` TEXT, `groupId` TEXT, " +
                            "`paused` INTEGER NOT NULL, `groupPrio` INTEGER, `itemPrio` INTEGER NOT NULL, `type` TEXT, " +
                            "`xmlFilePath` TEXT, `thumbnailUrl` TEXT, `banderoleUrl` TEXT, `contentLength` INTEGER, " +
                            "`width` REAL, `height` REAL, `openFromBackgroundPush` INTEGER NOT NULL, `bezugsArt` TEXT, " +
                            "`statsId` TEXT, PRIMARY KEY(`itemId`), " +
                            "FOREIGN KEY(`groupId`) REFERENCES `ContentGroup`(`groupId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "CREATE TABLE IF NOT EXISTS `LoadableItem_New` (`itemId` TEXT NOT NULL, `url` TEXT, `groupId` TEXT, " +
                            "`isPaused` INTEGER NOT NULL, `groupPrio` INTEGER, `itemPrio` INTEGER NOT NULL, `type` TEXT, " +
                            "`xmlFilePath` TEXT, `thumbnailUrl` TEXT, `banderoleUrl` TEXT, `contentLength` INTEGER, " +
                            "`width` REAL, `height` REAL, `isOpenFromBackgroundPush` INTEGER NOT NULL, `bezugsArt` TEXT, " +
                            "`statsId` TEXT, PRIMARY KEY(`itemId`), " +
                            "FOREIGN KEY(`groupId`) REFERENCES `ContentGroup`(`groupId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO LoadableItem_New (`itemId`, `url`, `groupId`, `isPaused`, `groupPrio`, `itemPrio`, `type`," +
                            " `xmlFilePath`, `thumbnailUrl`, `banderoleUrl`, `contentLength`, `width`, `height`, `isOpenFromBackgroundPush`, `bezugsArt`," +
                            " `statsId`) " +
                            "SELECT `itemId`, `url`, `groupId`, `paused`, `groupPrio`, `itemPrio`, `type`, " +
                            "`xmlFilePath`, `thumbnailUrl`, `banderoleUrl`, `contentLength`, `width`, `height`, `openFromBackgroundPush`, `bezugsArt`, " +
                            "`statsId` FROM LoadableItem;"
                        );

                // PodcastProgress gets NOT NULL on guid and progress. The dropped LoadableItem is
                // replaced by its renamed copy before this table is touched.
                Messages.executeAll(db,
                        "DROP TABLE LoadableItem",
                        "ALTER TABLE LoadableItem_New RENAME TO LoadableItem",
                        "CREATE TABLE IF NOT EXISTS `PodcastProgress` (`guid` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`guid`))",
                        "CREATE TABLE IF NOT EXISTS `PodcastProgress_New` (`guid` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`guid`))"
                        );

                // These three calls go straight to db.execSQL but follow the same copy, drop and
                // rename order. SELECT * requires the old table to have exactly guid and progress
                // in that order.
                db.execSQL("INSERT INTO PodcastProgress_New SELECT * FROM PodcastProgress;");
                db.execSQL("DROP TABLE PodcastProgress");
                db.execSQL("ALTER TABLE PodcastProgress_New RENAME TO PodcastProgress");
            } break;

            // Step 0x8 adds the nullable newsItemCount and pageCount columns to both Issue and
            // LoadableItem. Old rows read NULL until they are written again.
            case 0x8: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                Messages.executeAll(
                        db,
                        "ALTER TABLE Issue ADD COLUMN newsItemCount INTEGER;",
                        "ALTER TABLE Issue ADD COLUMN pageCount INTEGER;",
                        "ALTER TABLE LoadableItem ADD COLUMN newsItemCount INTEGER;",
                        "ALTER TABLE LoadableItem ADD COLUMN pageCount INTEGER;"
                );
            } break;

            // Step 0x9 adds authRefreshUrl to AboSettings.
            case 0x9: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE AboSettings ADD COLUMN authRefreshUrl TEXT;"
                );
            } break;

            // Step 0xA adds a nullable integer column named external to AddOn. ADD COLUMN raises a
            // duplicate-column error if a column of that name already exists.
            case 0xA: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE AddOn ADD COLUMN external INTEGER;"
                );
            } break;

            // Step 0xB adds textChars to NewsItem.
            case 0xB: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE NewsItem ADD COLUMN textChars INTEGER;"
                );
            } break;

            // Step 0xC adds aboLoggedIn to Device and creates AboUserInfo, whose userId and
            // username are NOT NULL.
            case 0xC: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE Device ADD COLUMN aboLoggedIn INTEGER;"
                );

                // IF NOT EXISTS makes this create a no-op when AboUserInfo is already present.
                db.execSQL(
                        "CREATE TABLE IF NOT EXISTS `AboUserInfo` (`userId` TEXT NOT NULL, `username` TEXT NOT NULL, `displayName` TEXT, PRIMARY KEY(`userId`))"
                );
            } break;

            // Step 0xD adds iconType to AddOn. Step 0x1A carries this column through its AddOn
            // rebuild.
            case 0xD: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE AddOn ADD COLUMN iconType TEXT;"
                );
            } break;

            // Step 0xE adds nativeIAPEnabled to ApplicationFeatures.
            case 0xE: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE ApplicationFeatures ADD COLUMN nativeIAPEnabled INTEGER;"
                );
            } break;

            // Step 0xF adds eight nullable columns over two calls: one to ApplicationFeatures and
            // seven to AboSettings. If any one of them already exists, a duplicate-column error
            // stops the migration at that statement.
            case 0xF: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                Messages.executeAll(
                        db,
                        "ALTER TABLE ApplicationFeatures ADD COLUMN nativeAuthViewEnabled INTEGER;",
                        "ALTER TABLE AboSettings ADD COLUMN appAuthEnabled INTEGER;",
                        "ALTER TABLE AboSettings ADD COLUMN grantType TEXT;",
                        "ALTER TABLE AboSettings ADD COLUMN scopes TEXT;"
                );

                // The second batch adds the URL columns to AboSettings. Existing rows read NULL in
                // all of them.
                Messages.executeAll(
                        db,
                        "ALTER TABLE AboSettings ADD COLUMN authLoginUrl TEXT;",
                        "ALTER TABLE AboSettings ADD COLUMN authLogoutUrl TEXT;",
                        "ALTER TABLE AboSettings ADD COLUMN redirectUrl TEXT;",
                        "ALTER TABLE AboSettings ADD COLUMN oidcConfigUrl TEXT;"
                );
            } break;

            // Step 0x10 removes AboUserInfo. IF EXISTS lets this succeed whether or not step 0xC
            // ever created the table.
            case 0x10: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // Dropping the table discards its rows and any indexes on it.
                db.execSQL("DROP TABLE IF EXISTS AboUserInfo");
            } break;

            // Step 0x11 creates nine indexes on foreign-key columns, named in the
            // index_<Table>_<columns> form that Room uses for declared indices. Plain CREATE INDEX
            // raises an error if an index of the same name already exists.
            case 0x11: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // Each index covers the columns of one foreign key added in step 0x7, so lookups
                // and cascading deletes from the parent can use an index instead of scanning the
                // child table.
                Messages.executeAll(db,
                    "CREATE INDEX index_LoadableItem_groupId ON LoadableItem (groupId)",
                    "CREATE INDEX index_SubIssue_owningIssueId ON SubIssue (owningIssueId)",
                    "CREATE INDEX index_Section_subIssueId_owningIssueId ON Section (subIssueId, owningIssueId)",
                    "CREATE INDEX index_Page_subIssueId_owningIssueId ON Page (subIssueId, owningIssueId)"
                );
                // The composite indexes list their columns in the same order as the matching
                // foreign key. For example, NewsItem's page key is (pageId, owningIssueId).
                Messages.executeAll(db,
                        "CREATE INDEX index_Block_pageId_owningIssueId ON Block (pageId, owningIssueId)",
                        "CREATE INDEX index_NewsItem_pageId_owningIssueId ON NewsItem (pageId, owningIssueId)",
                        "CREATE INDEX index_NewsItem_sectionId_owningIssueId ON NewsItem (sectionId, owningIssueId)",
                        "CREATE INDEX index_AddOn_newsItemId_owningIssueId_newItemOwnerId ON AddOn (newsItemId, owningIssueId, newItemOwnerId)"
                );
                // AddOn's block key is covered by its own index; the news-item key was indexed in
                // the previous call.
                db.execSQL("CREATE INDEX index_AddOn_blockId_blockPageId_owningIssueId ON AddOn (blockId, blockPageId, owningIssueId)");
            } break;

            // Step 0x12 adds clientAuthMethod to AboSettings.
            case 0x12: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL(
                        "ALTER TABLE AboSettings ADD COLUMN clientAuthMethod TEXT;"
                );
            } break;

            // Step 0x13 adds publicationInterval to ApplicationSettings; step 0x14 copies it into
            // the rebuilt table.
            case 0x13: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL("ALTER TABLE ApplicationSettings ADD COLUMN publicationInterval INTEGER;");
            } break;

            // Step 0x14 rebuilds ApplicationSettings without availableSince. Every other column is
            // listed in both the INSERT and the SELECT, so only availableSince and its values are
            // lost. The plain CREATE TABLE raises an error if ApplicationSettings_New is already
            // present.
            case 0x14: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                Messages.executeAll(db,
                        "CREATE TABLE `ApplicationSettings_New` (`id` INTEGER, `availablePeriod` INTEGER, " +
                                "`deviceLogUrl` TEXT, `deviceLogUsername` TEXT, `deviceLogPassword` TEXT, " +
                                "`emergencyStatusUrl` TEXT, `emergencyStatusUsername` TEXT, " +
                                "`emergencyStatusPassword` TEXT, `powerSearchAvailableSince` INTEGER, `serverVersion` INTEGER, `publicationInterval` INTEGER, PRIMARY KEY(`id`))",
                        "INSERT INTO ApplicationSettings_New (`id`, `availablePeriod`, `deviceLogUrl`, `deviceLogUsername`, `deviceLogPassword`, " +
                                "`emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, " +
                                "`powerSearchAvailableSince`, `serverVersion`, `publicationInterval`) " +
                                "SELECT `id`, `availablePeriod`, `deviceLogUrl`, `deviceLogUsername`, `deviceLogPassword`, " +
                                "`emergencyStatusUrl`, `emergencyStatusUsername`, `emergencyStatusPassword`, " +
                                "`powerSearchAvailableSince`, `serverVersion`, `publicationInterval` " +
                                "FROM ApplicationSettings",
                        "DROP TABLE ApplicationSettings",
                        "ALTER TABLE ApplicationSettings_New RENAME to ApplicationSettings");
            } break;

            // Step 0x15 adds width and height as REAL columns to Issue; ADD COLUMN raises a
            // duplicate-column error if either is already present.
            case 0x15: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL("ALTER TABLE Issue ADD COLUMN width REAL;");
                db.execSQL("ALTER TABLE Issue ADD COLUMN height REAL;");
            } break;

            // Step 0x16 adds pathOfIssueXml to SubIssue.
            case 0x16: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL("ALTER TABLE SubIssue ADD COLUMN pathOfIssueXml TEXT;");
            } break;

            // Step 0x17 adds the text column showAllLabel to both config tables.
            case 0x17: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // DashboardWidgetConfig and CalvitraRowConfig receive matching columns here and
                // in step 0x18. Keep the two tables in step.
                db.execSQL("ALTER TABLE DashboardWidgetConfig ADD COLUMN showAllLabel TEXT;");
                // A failure on the first ALTER leaves this one unrun, and the exception leaves
                // migrate.
                db.execSQL("ALTER TABLE CalvitraRowConfig ADD COLUMN showAllLabel TEXT;");
            } break;

            // Step 0x18 adds the integer showAll column to both config tables, keeping their
            // layouts matched.
            case 0x18: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL("ALTER TABLE DashboardWidgetConfig ADD COLUMN showAll INTEGER;");
                db.execSQL("ALTER TABLE CalvitraRowConfig ADD COLUMN showAll INTEGER;");
            } break;

            // Step 0x19 drops RecentSearchQuery. Without IF EXISTS this raises an error if the
            // table is absent.
            case 0x19: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL("DROP TABLE RecentSearchQuery");
            } break;

            // Step 0x1A rebuilds AddOn without doneFile, carrying over iconType from step 0xD and
            // every other column by name. The doneFile values are discarded.
            case 0x1A: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // The copy keeps each `id`, so the AUTOINCREMENT numbering continues from the
                // copied values rather than restarting.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `AddOn_New` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addonId` TEXT NOT NULL, " +
                            "`owningIssueId` TEXT NOT NULL, `type` TEXT, `iconType` TEXT, `filename` TEXT, `customKey` TEXT, " +
                            "`isOffline` INTEGER, `url` TEXT, `bytesOfAddon` INTEGER, `directory` TEXT, " +
                            "`isExternal` INTEGER, `blockId` TEXT, `blockPageId` TEXT, `newsItemId` TEXT, " +
                            "`newItemOwnerId` TEXT, " +
                            "FOREIGN KEY(`newsItemId`, `owningIssueId`, `newItemOwnerId`) REFERENCES `NewsItem`(`id`, `owningIssueId`, `ownerId`) ON UPDATE NO ACTION ON DELETE CASCADE , " +
                            "FOREIGN KEY(`blockId`, `blockPageId`, `owningIssueId`) REFERENCES `Block`(`id`, `pageId`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",
                        "INSERT INTO AddOn_New (`id`, `addonId`, `owningIssueId`, `type`, `iconType`, `filename`, `customKey`, `isOffline`, `url`," +
                            " `bytesOfAddon`, `directory`, `isExternal`, `blockId`, `blockPageId`, `newsItemId`, `newItemOwnerId`)" +
                            " SELECT `id`, `addonId`, `owningIssueId`, `type`, `iconType`, `filename`, `customKey`, `isOffline`, `url`," +
                            " `bytesOfAddon`, `directory`, `isExternal`, `blockId`, `blockPageId`, `newsItemId`, `newItemOwnerId`" +
                            " FROM AddOn",
                        "DROP TABLE AddOn",
                        "ALTER TABLE AddOn_New RENAME TO AddOn;"
                );

                // index was dropped with table
                db.execSQL("CREATE INDEX IF NOT EXISTS index_AddOn_newsItemId_owningIssueId_newItemOwnerId ON AddOn (newsItemId, owningIssueId, newItemOwnerId)");
                // IF NOT EXISTS lets both index creations succeed even if an index of that name is
                // still present.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_AddOn_blockId_blockPageId_owningIssueId ON AddOn (blockId, blockPageId, owningIssueId)");
            } break;

            // Step 0x1B adds pdfAdContent to ApplicationFeatures.
            case 0x1B: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                db.execSQL("ALTER TABLE ApplicationFeatures ADD COLUMN pdfAdContent INTEGER;");
            } break;

            // Step 0x1C adds hasDorlaNor and issueInfo to both LoadableItem and Issue, then
            // creates the two DorlaNor tables.
            case 0x1C: {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // The four ALTERs run before the table creation in the next call; a
                // duplicate-column error here stops the step before those tables exist.
                Messages.executeAll(db,
                        "ALTER TABLE LoadableItem ADD COLUMN hasDorlaNor INTEGER",
                        "ALTER TABLE LoadableItem ADD COLUMN issueInfo TEXT",
                        "ALTER TABLE Issue ADD COLUMN hasDorlaNor INTEGER",
                        "ALTER TABLE Issue ADD COLUMN issueInfo TEXT");

                // DorlaNorGroup is created before DorlaNorItem, whose foreign key targets
                // it. With foreign keys enforced, deleting a SubIssue cascades to its groups and
                // from each group to its items. The two indexes cover those foreign-key columns.
                Messages.executeAll(db,
                        "CREATE TABLE IF NOT EXISTS `DorlaNorGroup` (`name` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `subIssueId` TEXT NOT NULL, `position` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`name`, `owningIssueId`), " +
                            "FOREIGN KEY(`subIssueId`,`owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE )",

                        "CREATE TABLE IF NOT EXISTS `DorlaNorItem` (`newsItemId` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `name` TEXT NOT NULL, `textChars` INTEGER, " +
                            "`hasTitle` INTEGER, `imageCount` INTEGER, `videoCount` INTEGER, `webLinkCount` INTEGER, " +
                            "`position` INTEGER NOT NULL, PRIMARY KEY(`newsItemId`, `owningIssueId`), " +
                            "FOREIGN KEY(`owningIssueId`, `name`) REFERENCES `DorlaNorGroup`(`owningIssueId`, `name`) ON UPDATE NO ACTION ON DELETE CASCADE )",

                        "CREATE INDEX IF NOT EXISTS index_DorlaNorGroup_subIssueId_owningIssueId ON DorlaNorGroup (subIssueId, owningIssueId)",
                        "CREATE INDEX IF NOT EXISTS index_DorlaNorItem_owningIssueId_name ON DorlaNorItem (owningIssueId, name)"
                );
            } break;

            // Any step value without a case, for example 0x1D or -1, ends up here and adds
            // logoUrl.
            default : {
                AppLog.logger.info(StringUtils.format(startVersion, endVersion, "Starting room migration from version ", " to "));

                // LoadableItem is altered before Issue, so a duplicate-column error on
                // LoadableItem leaves Issue unchanged.
                db.execSQL("ALTER TABLE LoadableItem ADD COLUMN logoUrl TEXT");
                // Issue gets the same nullable logoUrl text column; existing rows read NULL.
                db.execSQL("ALTER TABLE Issue ADD COLUMN logoUrl TEXT");
            }
        }
    }


}
