/*
 * Gives Room the full description of the app's SQLite schema and the DAO objects built on it.
 * Room.databaseBuilder instantiates this class and drives the delegate from createOpenDelegate. A
 * file without a schema gets createAllTables and onCreate, and every open runs onOpen. An upgrade
 * runs the migrations between onPreMigrate and onPostMigrate, then onValidateSchema compares each
 * live table with the entity description written here. The same 24 table names appear in
 * createAllTables, dropAllTables, the invalidation tracker and clearAllTables, so a table added or
 * removed must change in all four places. Each DAO is created on first request and receives this
 * database.
 */
package at.apa.pdfwlclient.data.local.room

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.data.dao.AddOnDao
import app.data.dao.ContentGroupListDao
import app.data.dao.DaoHolder0
import app.data.dao.DaoHolder1
import app.data.dao.DaoHolder10
import app.data.dao.DaoHolder11
import app.data.dao.DaoHolder12
import app.data.dao.DaoHolder13
import app.data.dao.DaoHolder14
import app.data.dao.DaoHolder15
import app.data.dao.DaoHolder16
import app.data.dao.DaoHolder17
import app.data.dao.DaoHolder18
import app.data.dao.DaoHolder2
import app.data.dao.DaoHolder3
import app.data.dao.DaoHolder4
import app.data.dao.DaoHolder5
import app.data.dao.DaoHolder6
import app.data.dao.DaoHolder7
import app.data.dao.DaoHolder8
import app.data.dao.DaoHolder9
import app.data.dao.DeleteIssueQuery
import app.data.dao.ErrorDao
import app.data.dao.IssueDao
import app.data.dao.RegionLoader
import app.data.dao.TokenDao
import kotlin.reflect.KClass

/**
 * [MpsRoomDb] as Room's annotation processor would generate it: the version 45 schema (the one
 * the migrations in app.database.migrations lead to), its identity hash, the schema check run
 * after a migration, and one lazily created instance of each DAO.
 */
class MpsRoomDb_Impl : MpsRoomDb() {
    /**
     * Each DAO is built on its first getter call, not when the database object is constructed.
     * Kotlin's lazy without a mode argument is synchronized, so two threads asking at the same
     * moment still share one instance. Every later call returns that same object for the life of
     * this database. A second MpsRoomDb_Impl would build its own, separate set.
     */
    private val _deleteIssueQuery: Lazy<DeleteIssueQuery> = lazy { DeleteIssueQuery(this) }
    private val _daoHolder0: Lazy<DaoHolder0> = lazy { DaoHolder0(this) }
    private val _daoHolder1: Lazy<DaoHolder1> = lazy { DaoHolder1(this) }
    private val _daoHolder2: Lazy<DaoHolder2> = lazy { DaoHolder2(this) }
    private val _daoHolder3: Lazy<DaoHolder3> = lazy { DaoHolder3(this) }
    private val _daoHolder4: Lazy<DaoHolder4> = lazy { DaoHolder4(this) }
    private val _daoHolder5: Lazy<DaoHolder5> = lazy { DaoHolder5(this) }
    private val _daoHolder6: Lazy<DaoHolder6> = lazy { DaoHolder6(this) }
    private val _daoHolder7: Lazy<DaoHolder7> = lazy { DaoHolder7(this) }
    private val _daoHolder8: Lazy<DaoHolder8> = lazy { DaoHolder8(this) }
    private val _daoHolder9: Lazy<DaoHolder9> = lazy { DaoHolder9(this) }
    private val _daoHolder10: Lazy<DaoHolder10> = lazy { DaoHolder10(this) }
    private val _daoHolder11: Lazy<DaoHolder11> = lazy { DaoHolder11(this) }
    private val _daoHolder12: Lazy<DaoHolder12> = lazy { DaoHolder12(this) }
    private val _daoHolder13: Lazy<DaoHolder13> = lazy { DaoHolder13(this) }
    private val _daoHolder14: Lazy<DaoHolder14> = lazy { DaoHolder14(this) }
    private val _daoHolder15: Lazy<DaoHolder15> = lazy { DaoHolder15(this) }
    private val _daoHolder16: Lazy<DaoHolder16> = lazy { DaoHolder16(this) }
    private val _daoHolder17: Lazy<DaoHolder17> = lazy { DaoHolder17(this) }
    private val _daoHolder18: Lazy<DaoHolder18> = lazy { DaoHolder18(this) }
    /**
     * The named DAOs below are built the same lazy way as the numbered holders above. The order of
     * these fields has no effect, because nothing is created until the matching getter is called.
     */
    private val _addOnDao: Lazy<AddOnDao> = lazy { AddOnDao(this) }
    private val _issueDao: Lazy<IssueDao> = lazy { IssueDao(this) }
    private val _regionLoader: Lazy<RegionLoader> = lazy { RegionLoader(this) }
    private val _tokenDao: Lazy<TokenDao> = lazy { TokenDao(this) }
    private val _contentGroupListDao: Lazy<ContentGroupListDao> = lazy { ContentGroupListDao(this) }
    private val _errorDao: Lazy<ErrorDao> = lazy { ErrorDao(this) }

    /**
     * Room asks for this delegate when it opens the file. The object carries the schema version,
     * the identity hashes and the callbacks below. Room picks which callbacks to run from the
     * version stored in the file: creation for an empty file, the migrations and validation for an
     * older one, and only the open step when the versions already agree.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The second and third arguments are the identity hash and the legacy identity hash Room
        // accepts, and both must equal the value createAllTables writes into room_master_table.
        // When the stored hash matches neither while the version numbers agree, Room refuses to
        // open the database. A schema change therefore needs a new hash, a higher version and a
        // migration together.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(45, "d1f87fb6cdeddbd1a51601cd892f6e2d", "d1f87fb6cdeddbd1a51601cd892f6e2d") {
            // Runs when Room builds the schema in a file that has none, before onCreate. IF NOT
            // EXISTS makes each statement harmless should its table already exist. Child tables
            // such as AddOn are created before their parents Block and NewsItem. SQLite allows
            // this because it resolves a foreign key only when rows change, not when the table is
            // created.
            override fun createAllTables(connection: SQLiteConnection) {
                // AboSettings has a single key column declared INTEGER without NOT NULL, so
                // onValidateSchema expects notNull false and key position 1 for it. Several later
                // columns are written without backticks. SQLite reads both spellings as the same
                // name, and the validation expects the bare names.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AboSettings` (`aboSettingsId` INTEGER, `authUrl` TEXT, `authClientId` TEXT, `authClientSecret` TEXT, `authType` TEXT, authRefreshUrl TEXT, appAuthEnabled INTEGER, grantType TEXT, scopes TEXT, authLoginUrl TEXT, authLogoutUrl TEXT, redirectUrl TEXT, oidcConfigUrl TEXT, clientAuthMethod TEXT, PRIMARY KEY(`aboSettingsId`))")
                // AddOn's id uses AUTOINCREMENT, so SQLite never hands out an id again after its
                // row has been deleted. The row hangs off two parents: it goes when the news item
                // named by its three NewsItem columns is deleted, and when the block named by its
                // three Block columns is deleted. SQLite skips a composite foreign key with any
                // null column, so an add-on whose blockId is null is bound to its news item alone.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AddOn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `addonId` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `type` TEXT, `iconType` TEXT, `filename` TEXT, `customKey` TEXT, `isOffline` INTEGER, `url` TEXT, `bytesOfAddon` INTEGER, `directory` TEXT, `isExternal` INTEGER, `blockId` TEXT, `blockPageId` TEXT, `newsItemId` TEXT, `newItemOwnerId` TEXT, focusPointX REAL, focusPointY REAL, description TEXT, FOREIGN KEY(`newsItemId`, `owningIssueId`, `newItemOwnerId`) REFERENCES `NewsItem`(`id`, `owningIssueId`, `ownerId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`blockId`, `blockPageId`, `owningIssueId`) REFERENCES `Block`(`id`, `pageId`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                // Each foreign key gets an index over exactly its child columns, in the same
                // order, so a cascade from Block or NewsItem finds the dependent AddOn rows
                // without scanning the whole table. The index names must match those listed in
                // onValidateSchema, because the check compares indices by name as well as by
                // columns.
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_AddOn_blockId_blockPageId_owningIssueId ON AddOn (blockId, blockPageId, owningIssueId)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_AddOn_newsItemId_owningIssueId_newItemOwnerId ON AddOn (newsItemId, owningIssueId, newItemOwnerId)")
                // ApplicationFeatures, like the other settings tables, declares no foreign keys
                // and no indices, so its validation block carries empty sets for both. Its seven
                // flag columns are nullable INTEGER, so an unset flag is stored as NULL rather
                // than as a number.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationFeatures` (`parentId` INTEGER, `powerSearchEnabled` INTEGER, `shareLinkEnabled` INTEGER, `voucherEnabled` INTEGER, nativeIAPEnabled INTEGER, nativeAuthViewEnabled INTEGER, pdfAdContent INTEGER, semanticSearch INTEGER, PRIMARY KEY(`parentId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationSettings` (`id` INTEGER, `appShortcut` TEXT, `availablePeriod` INTEGER, `emergencyStatusUrl` TEXT, `emergencyStatusUsername` TEXT, `emergencyStatusPassword` TEXT, `powerSearchAvailableSince` INTEGER, `serverVersion` INTEGER, `publicationInterval` INTEGER, `semanticSearchPeriod` INTEGER, PRIMARY KEY(`id`))")
                // Block's key is the triple (id, pageId, owningIssueId), so the same block id may
                // appear on several pages or in several issues. Its (pageId, owningIssueId) pair
                // must name an existing Page row. Deleting that page deletes its blocks, and
                // through AddOn's foreign key their add-ons too.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Block` (`id` TEXT NOT NULL, `pageId` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `type` TEXT, `coords` TEXT, `isFirstBlock` INTEGER, `assignedNewsItem` TEXT, `polygonSides` INTEGER, `blockHeight` REAL, `blockTopLeftX` REAL, `blockTopLeftY` REAL, `blockBottomRightX` REAL, `blockBottomRightY` REAL, PRIMARY KEY(`id`, `pageId`, `owningIssueId`), FOREIGN KEY(`pageId`, `owningIssueId`) REFERENCES `Page`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_Block_pageId_owningIssueId ON Block (pageId, owningIssueId)")
                // Bookmark has no foreign key to NewsItem, Page or Issue. It stores names, page
                // data and counts in its own columns, and deleting an issue leaves that issue's
                // bookmarks in place.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`newsItemId` TEXT NOT NULL, `newsItemName` TEXT, `newsItemLead` TEXT, `issueId` TEXT, `issueTitle` TEXT, `issueDate` TEXT, `serverId` TEXT, `pageId` TEXT, `pageNumber` TEXT, `pageThumbnailUrl` TEXT, `chapterTitle` TEXT, `addonCount` INTEGER, `addonLinkCount` INTEGER, `addonSlideshowCount` INTEGER, `addonVideoCount` INTEGER, PRIMARY KEY(`newsItemId`))")
                // CacheObject is keyed by URL, and all three of its columns are NOT NULL, so an
                // insert without lastModified or lastHeadRequest fails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CacheObject` (`url` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `lastHeadRequest` INTEGER NOT NULL, PRIMARY KEY(`url`))")
                // `key` and `order` are SQL keywords, so they need the backticks here. In
                // onValidateSchema they are plain map keys and need no quoting.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `CalvitraRowConfig` (`categoryId` INTEGER, `key` TEXT, `order` INTEGER, `pageSize` INTEGER, `title` TEXT, showAllLabel TEXT, showAll INTEGER, PRIMARY KEY(`categoryId`))")
                // ClientMessage declares its key inline and every column NOT NULL. The check
                // therefore expects notNull true for all five columns, with key position 1 for id
                // alone. startTime and endTime are stored as TEXT, so SQLite compares them as
                // strings.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ClientMessage` (`id` TEXT PRIMARY KEY NOT NULL, `message` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `adminPreview` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ClientUpdateInfo` (`updateInfoId` INTEGER, `infoText` TEXT, `updateUrl` TEXT, `version` TEXT, PRIMARY KEY(`updateInfoId`))")
                // ContentGroup is the parent of LoadableItem. Deleting a group row deletes every
                // LoadableItem whose groupId equals that row's groupId.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ContentGroup` (`groupId` TEXT NOT NULL, `totalBytes` INTEGER, `pubDate` TEXT, `mutation` TEXT, PRIMARY KEY(`groupId`))")
                // DashboardWidgetConfig has the same shape as CalvitraRowConfig except that
                // queryMode TEXT takes the place of order INTEGER. The two are created and checked
                // separately, so a migration has to keep each in step with its own definition.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DashboardWidgetConfig` (`categoryId` INTEGER, `key` TEXT, `queryMode` TEXT, `pageSize` INTEGER, `title` TEXT, showAllLabel TEXT, showAll INTEGER, PRIMARY KEY(`categoryId`))")
                // Device's key is the TEXT id, and the other fourteen columns are nullable.
                // registrationTime and freedaysExpiredTime are INTEGER, so times are kept as
                // numbers, not text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Device` (`id` TEXT NOT NULL, `aboId` TEXT, `isAdminDevice` INTEGER, `isAlwaysAuthorized` INTEGER, `clientVersion` TEXT, `isDeviceLog` INTEGER, `deviceType` TEXT, `locale` TEXT, `pushToken` TEXT, `region` TEXT, `registrationTime` INTEGER, `freedaysExpiredTime` INTEGER, `osVersion` TEXT, `deviceModel` TEXT, aboLoggedIn INTEGER, PRIMARY KEY(`id`))")
                // A DorlaNorGroup is keyed by (name, owningIssueId) and must point at a SubIssue
                // row. owningIssueId appears both in the key and in the foreign key. A group can
                // therefore only belong to a sub-issue of its own issue, and it is deleted with
                // that sub-issue.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DorlaNorGroup` (`name` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `subIssueId` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`name`, `owningIssueId`), FOREIGN KEY(`subIssueId`,`owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_DorlaNorGroup_subIssueId_owningIssueId ON DorlaNorGroup (subIssueId, owningIssueId)")
                // DorlaNorItem rows hang off a group through (owningIssueId, name) and are deleted
                // with it. position is NOT NULL, while the text and media counts may be null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `DorlaNorItem` (`newsItemId` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `name` TEXT NOT NULL, `textChars` INTEGER, `hasTitle` INTEGER, `imageCount` INTEGER, `videoCount` INTEGER, `webLinkCount` INTEGER, `position` INTEGER NOT NULL, PRIMARY KEY(`newsItemId`, `owningIssueId`), FOREIGN KEY(`owningIssueId`, `name`) REFERENCES `DorlaNorGroup`(`owningIssueId`, `name`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_DorlaNorItem_owningIssueId_name ON DorlaNorItem (owningIssueId, name)")
                // Issue is the root of the cascade chain. Deleting an Issue row deletes its
                // SubIssue rows, which delete their Page, Section and DorlaNorGroup rows, and from
                // there Block, NewsItem, DorlaNorItem and AddOn rows follow. For example, removing
                // issue A reaches the rows of A in those eight tables, as far as each row's
                // foreign key columns are all set. isFullyDownloaded, isReadable and
                // markedForDeletion must always be given a value.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Issue` (`id` TEXT NOT NULL, `bytesOfAllZips` INTEGER, `isFullyDownloaded` INTEGER NOT NULL, `isReadable` INTEGER NOT NULL, `saveDate` INTEGER, `markedForDeletion` INTEGER NOT NULL, `bezugsArt` TEXT, `banderoleUrl` TEXT, `statsId` TEXT, `width` REAL, `height` REAL, newsItemCount INTEGER, pageCount INTEGER, hasDorlaNor INTEGER, issueInfo TEXT, logoUrl TEXT, PRIMARY KEY(`id`))")
                // LoadableItem's groupId may be null. SQLite does not check a foreign key with a
                // null column, so such an item exists without any ContentGroup and no group
                // deletion removes it. isPaused, itemPrio and isOpenFromBackgroundPush are NOT
                // NULL and must always be written.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `LoadableItem` (`itemId` TEXT NOT NULL, `url` TEXT, `groupId` TEXT, `isPaused` INTEGER NOT NULL, `groupPrio` INTEGER, `itemPrio` INTEGER NOT NULL, `type` TEXT, `xmlFilePath` TEXT, `thumbnailUrl` TEXT, `banderoleUrl` TEXT, `contentLength` INTEGER, `width` REAL, `height` REAL, `isOpenFromBackgroundPush` INTEGER NOT NULL, `bezugsArt` TEXT, `statsId` TEXT, newsItemCount INTEGER, pageCount INTEGER, hasDorlaNor INTEGER, issueInfo TEXT, logoUrl TEXT, PRIMARY KEY(`itemId`), FOREIGN KEY(`groupId`) REFERENCES `ContentGroup`(`groupId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                // The single-column index on groupId serves the lookup SQLite makes when a
                // ContentGroup row is deleted and its items must be found.
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_LoadableItem_groupId ON LoadableItem (groupId)")
                // A NewsItem is keyed by (id, owningIssueId, ownerId) and may name a Page, a
                // Section or both, so it is deleted when any parent it names is deleted. With
                // pageId null and sectionId set, only the deletion of its section removes it.
                // isBookmarked is NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `NewsItem` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `ownerId` TEXT NOT NULL, `toolbartag` TEXT, `customKey` TEXT, `html` TEXT, `mail` TEXT, `text` TEXT, `title` TEXT, `sharinglink` TEXT, `pageNumber` TEXT, `lead` TEXT, `level` INTEGER, `directory` TEXT, `isBookmarked` INTEGER NOT NULL, `sectionId` TEXT, `pageId` TEXT, `isParsedFromSectionXml` INTEGER, textChars INTEGER, author TEXT, tag TEXT, PRIMARY KEY(`id`, `owningIssueId`, `ownerId`), FOREIGN KEY(`pageId`, `owningIssueId`) REFERENCES `Page`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`sectionId`, `owningIssueId`) REFERENCES `Section`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                // NewsItem needs one index per parent. A cascade from Page searches by (pageId,
                // owningIssueId), and one from Section searches by (sectionId, owningIssueId).
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_NewsItem_pageId_owningIssueId ON NewsItem (pageId, owningIssueId)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_NewsItem_sectionId_owningIssueId ON NewsItem (sectionId, owningIssueId)")
                // Page requires subIssueId, so every page belongs to a SubIssue of its own issue.
                // bytesOfPageZip and isComplete are NOT NULL as well.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Page` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `number` TEXT, `chapter` TEXT, `pageXml` TEXT, `isAdPage` INTEGER, `isDoublePage` INTEGER, `urlOfPageZip` TEXT, `bytesOfPageZip` INTEGER NOT NULL, `thumbnail` TEXT, `width` REAL, `height` REAL, `pdf` TEXT, `popover` TEXT, `directory` TEXT, `isComplete` INTEGER NOT NULL, `customKey` TEXT, `subIssueId` TEXT NOT NULL, PRIMARY KEY(`id`, `owningIssueId`), FOREIGN KEY(`subIssueId`, `owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_Page_subIssueId_owningIssueId ON Page (subIssueId, owningIssueId)")
                // PodcastProgress holds one row per guid. A plain insert of a second progress for
                // the same guid breaks the primary key, so that write needs REPLACE or an update.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `PodcastProgress` (`guid` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`guid`))")
                // Region names its group in regionGroupShortcut, but no foreign key links it to
                // RegionGroup. The database accepts a shortcut that no RegionGroup row has, and
                // deleting a group leaves its regions in place.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Region` (`shortCut` TEXT NOT NULL, `name` TEXT, `defaultRegion` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `regionGroupShortcut` TEXT, PRIMARY KEY(`shortCut`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `RegionGroup` (`shortcut` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`shortcut`))")
                // Section, like Page, must name a SubIssue of its own issue. Here isComplete may
                // be null, and bytesOfSectionZip may not.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `title` TEXT, `sectionXml` TEXT, `urlOfSectionZip` TEXT, `bytesOfSectionZip` INTEGER NOT NULL, `directory` TEXT, `isComplete` INTEGER, `subIssueId` TEXT NOT NULL, PRIMARY KEY(`id`, `owningIssueId`), FOREIGN KEY(`subIssueId`, `owningIssueId`) REFERENCES `SubIssue`(`id`, `owningIssueId`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_Section_subIssueId_owningIssueId ON Section (subIssueId, owningIssueId)")
                // SubIssue links to Issue through owningIssueId alone. It is the only table whose
                // foreign key targets Issue directly.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SubIssue` (`id` TEXT NOT NULL, `owningIssueId` TEXT NOT NULL, `directory` TEXT, `issueName` TEXT, `mutationName` TEXT, `mutationShortcut` TEXT, `contentType` TEXT, `bytesOfAllZips` INTEGER, `issueDate` INTEGER, `thumbnailUrl` TEXT, pathOfIssueXml TEXT, PRIMARY KEY(`id`, `owningIssueId`), FOREIGN KEY(`owningIssueId`) REFERENCES `Issue`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE)")
                // This index serves the lookup of an issue's sub-issues when the Issue row is
                // deleted.
                connection.execSQL("CREATE INDEX IF NOT EXISTS index_SubIssue_owningIssueId ON SubIssue (owningIssueId)")
                // Room's own bookkeeping table. It is not an entity and appears in none of the
                // table lists below.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash that Room compares with the delegate's hashes on every
                // later open, so this string must stay equal to the one passed to
                // RoomOpenDelegate. INSERT OR REPLACE keeps exactly one row, overwriting any row
                // left from before.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1f87fb6cdeddbd1a51601cd892f6e2d')")
            }

            // Room calls this when it discards the schema instead of migrating, and
            // createAllTables follows. The builder in MpsRoomDb adds no destructive fallback, so a
            // missing migration path ends in an exception rather than here. room_master_table is
            // not dropped, and the next createAllTables overwrites its row.
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `AboSettings`")
                connection.execSQL("DROP TABLE IF EXISTS `AddOn`")
                connection.execSQL("DROP TABLE IF EXISTS `ApplicationFeatures`")
                connection.execSQL("DROP TABLE IF EXISTS `ApplicationSettings`")
                connection.execSQL("DROP TABLE IF EXISTS `Block`")
                connection.execSQL("DROP TABLE IF EXISTS `Bookmark`")
                connection.execSQL("DROP TABLE IF EXISTS `CacheObject`")
                connection.execSQL("DROP TABLE IF EXISTS `CalvitraRowConfig`")
                connection.execSQL("DROP TABLE IF EXISTS `ClientMessage`")
                connection.execSQL("DROP TABLE IF EXISTS `ClientUpdateInfo`")
                connection.execSQL("DROP TABLE IF EXISTS `ContentGroup`")
                connection.execSQL("DROP TABLE IF EXISTS `DashboardWidgetConfig`")
                connection.execSQL("DROP TABLE IF EXISTS `Device`")
                connection.execSQL("DROP TABLE IF EXISTS `DorlaNorGroup`")
                connection.execSQL("DROP TABLE IF EXISTS `DorlaNorItem`")
                connection.execSQL("DROP TABLE IF EXISTS `Issue`")
                connection.execSQL("DROP TABLE IF EXISTS `LoadableItem`")
                connection.execSQL("DROP TABLE IF EXISTS `NewsItem`")
                connection.execSQL("DROP TABLE IF EXISTS `Page`")
                connection.execSQL("DROP TABLE IF EXISTS `PodcastProgress`")
                connection.execSQL("DROP TABLE IF EXISTS `Region`")
                connection.execSQL("DROP TABLE IF EXISTS `RegionGroup`")
                connection.execSQL("DROP TABLE IF EXISTS `Section`")
                connection.execSQL("DROP TABLE IF EXISTS `SubIssue`")
            }

            // Called once after createAllTables on a new file. The schema needs no seed rows, so
            // this stays empty.
            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // The entities declare foreign keys with ON DELETE CASCADE; SQLite enforces them
                // only with this pragma on.
                connection.execSQL("PRAGMA foreign_keys = ON")
                // Sets up Room's change tracking on this connection after foreign keys are on.
                // Observers registered with the tracker learn of writes through it, and it only
                // knows the tables passed to createInvalidationTracker.
                internalInitInvalidationTracker(connection)
            }

            // Runs before the migrations of RoomMigrations. It drops the triggers Room adds to
            // keep FTS tables in sync, so a migration can alter tables without those triggers
            // firing. The shadow table map in createInvalidationTracker is empty, so onPostMigrate
            // has no such triggers to recreate and stays empty.
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // For each of the 24 tables in turn, builds the TableInfo the entity expects and
            // compares it with the one read from the live file. The first table that differs ends
            // the check with a failed result naming it, and the tables after it are not examined.
            // Room turns a failed result into an exception, so a migration that leaves out any
            // column, key or index stops the database from opening.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each TableInfo.Column gives the name, SQL type, not-null flag, position in the
                // primary key (0 for a column outside it) and default value, and no column here
                // has a default. For example, AboSettings' aboSettingsId is a nullable INTEGER at
                // key position 1, and every other column is nullable and outside the key.
                val columnsAboSettings = mutableMapOf<String, TableInfo.Column>()
                columnsAboSettings["aboSettingsId"] = TableInfo.Column("aboSettingsId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["authUrl"] = TableInfo.Column("authUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["authClientId"] = TableInfo.Column("authClientId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["authClientSecret"] = TableInfo.Column("authClientSecret", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["authType"] = TableInfo.Column("authType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["authRefreshUrl"] = TableInfo.Column("authRefreshUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["appAuthEnabled"] = TableInfo.Column("appAuthEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["grantType"] = TableInfo.Column("grantType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["scopes"] = TableInfo.Column("scopes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["authLoginUrl"] = TableInfo.Column("authLoginUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["authLogoutUrl"] = TableInfo.Column("authLogoutUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["redirectUrl"] = TableInfo.Column("redirectUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["oidcConfigUrl"] = TableInfo.Column("oidcConfigUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAboSettings["clientAuthMethod"] = TableInfo.Column("clientAuthMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                // AboSettings has no foreign keys or indices, so both expected sets are empty. A
                // foreign key or index that a migration added to this table would make the file
                // differ from this description.
                val foreignKeysAboSettings = mutableSetOf<TableInfo.ForeignKey>()
                val indicesAboSettings = mutableSetOf<TableInfo.Index>()
                val infoAboSettings = TableInfo("AboSettings", columnsAboSettings, foreignKeysAboSettings, indicesAboSettings)
                val existingAboSettings = TableInfo.read(connection, "AboSettings")
                // equals compares the whole description. A renamed column, a changed type, an
                // added or dropped NOT NULL, or a key column moved to another position each lead
                // to the failed result below.
                if (!infoAboSettings.equals(existingAboSettings)) {
                    // trimMargin strips the leading '|' margins. The message reads "AboSettings
                    // table." and "Expected:" followed by the entity's TableInfo, then "Found:"
                    // followed by the file's, each on its own line.
                    return RoomOpenDelegate.ValidationResult(false, """AboSettings table.
                        |Expected:
                        |""".trimMargin() + infoAboSettings + """
                        |
                        | Found:
                        |""".trimMargin() + existingAboSettings)
                }

                // AddOn's id is its only key column, at position 1, and is not-null. addonId and
                // owningIssueId are not-null as well, matching the NOT NULL in createAllTables.
                val columnsAddOn = mutableMapOf<String, TableInfo.Column>()
                columnsAddOn["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["addonId"] = TableInfo.Column("addonId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["type"] = TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["iconType"] = TableInfo.Column("iconType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["filename"] = TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["customKey"] = TableInfo.Column("customKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["isOffline"] = TableInfo.Column("isOffline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["url"] = TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["bytesOfAddon"] = TableInfo.Column("bytesOfAddon", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["directory"] = TableInfo.Column("directory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["isExternal"] = TableInfo.Column("isExternal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["blockId"] = TableInfo.Column("blockId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["blockPageId"] = TableInfo.Column("blockPageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["newsItemId"] = TableInfo.Column("newsItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["newItemOwnerId"] = TableInfo.Column("newItemOwnerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["focusPointX"] = TableInfo.Column("focusPointX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["focusPointY"] = TableInfo.Column("focusPointY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsAddOn["description"] = TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysAddOn = mutableSetOf<TableInfo.ForeignKey>()
                // A ForeignKey lists the parent table, the ON DELETE and ON UPDATE actions, the
                // child columns and the parent columns in matching order. Here blockId pairs with
                // id, blockPageId with pageId, and owningIssueId with owningIssueId. The keys and
                // indices are compared as sets, so the order of the add calls does not matter.
                foreignKeysAddOn.add(TableInfo.ForeignKey("Block", "CASCADE", "NO ACTION", listOf("blockId", "blockPageId", "owningIssueId"), listOf("id", "pageId", "owningIssueId")))
                foreignKeysAddOn.add(TableInfo.ForeignKey("NewsItem", "CASCADE", "NO ACTION", listOf("newsItemId", "owningIssueId", "newItemOwnerId"), listOf("id", "owningIssueId", "ownerId")))
                val indicesAddOn = mutableSetOf<TableInfo.Index>()
                // An Index gives its name, whether it is unique, and its columns with their sort
                // order. Both AddOn indices are non-unique and ascending, as a CREATE INDEX
                // without UNIQUE or DESC makes them.
                indicesAddOn.add(TableInfo.Index("index_AddOn_blockId_blockPageId_owningIssueId", false, listOf("blockId", "blockPageId", "owningIssueId"), listOf("ASC", "ASC", "ASC")))
                indicesAddOn.add(TableInfo.Index("index_AddOn_newsItemId_owningIssueId_newItemOwnerId", false, listOf("newsItemId", "owningIssueId", "newItemOwnerId"), listOf("ASC", "ASC", "ASC")))
                val infoAddOn = TableInfo("AddOn", columnsAddOn, foreignKeysAddOn, indicesAddOn)
                val existingAddOn = TableInfo.read(connection, "AddOn")
                if (!infoAddOn.equals(existingAddOn)) {
                    return RoomOpenDelegate.ValidationResult(false, """AddOn table.
                        |Expected:
                        |""".trimMargin() + infoAddOn + """
                        |
                        | Found:
                        |""".trimMargin() + existingAddOn)
                }

                // ApplicationFeatures is keyed by a nullable parentId at position 1. Its seven
                // flags are all nullable INTEGER, so the check expects notNull false on every
                // column.
                val columnsApplicationFeatures = mutableMapOf<String, TableInfo.Column>()
                columnsApplicationFeatures["parentId"] = TableInfo.Column("parentId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationFeatures["powerSearchEnabled"] = TableInfo.Column("powerSearchEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationFeatures["shareLinkEnabled"] = TableInfo.Column("shareLinkEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationFeatures["voucherEnabled"] = TableInfo.Column("voucherEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationFeatures["nativeIAPEnabled"] = TableInfo.Column("nativeIAPEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationFeatures["nativeAuthViewEnabled"] = TableInfo.Column("nativeAuthViewEnabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationFeatures["pdfAdContent"] = TableInfo.Column("pdfAdContent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationFeatures["semanticSearch"] = TableInfo.Column("semanticSearch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysApplicationFeatures = mutableSetOf<TableInfo.ForeignKey>()
                val indicesApplicationFeatures = mutableSetOf<TableInfo.Index>()
                val infoApplicationFeatures = TableInfo("ApplicationFeatures", columnsApplicationFeatures, foreignKeysApplicationFeatures, indicesApplicationFeatures)
                val existingApplicationFeatures = TableInfo.read(connection, "ApplicationFeatures")
                if (!infoApplicationFeatures.equals(existingApplicationFeatures)) {
                    return RoomOpenDelegate.ValidationResult(false, """ApplicationFeatures table.
                        |Expected:
                        |""".trimMargin() + infoApplicationFeatures + """
                        |
                        | Found:
                        |""".trimMargin() + existingApplicationFeatures)
                }

                // ApplicationSettings keys on a nullable id, and all nine other columns are
                // nullable. A migration that added NOT NULL to any of them would fail this block.
                val columnsApplicationSettings = mutableMapOf<String, TableInfo.Column>()
                columnsApplicationSettings["id"] = TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["appShortcut"] = TableInfo.Column("appShortcut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["availablePeriod"] = TableInfo.Column("availablePeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["emergencyStatusUrl"] = TableInfo.Column("emergencyStatusUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["emergencyStatusUsername"] = TableInfo.Column("emergencyStatusUsername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["emergencyStatusPassword"] = TableInfo.Column("emergencyStatusPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["powerSearchAvailableSince"] = TableInfo.Column("powerSearchAvailableSince", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["serverVersion"] = TableInfo.Column("serverVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["publicationInterval"] = TableInfo.Column("publicationInterval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsApplicationSettings["semanticSearchPeriod"] = TableInfo.Column("semanticSearchPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysApplicationSettings = mutableSetOf<TableInfo.ForeignKey>()
                val indicesApplicationSettings = mutableSetOf<TableInfo.Index>()
                val infoApplicationSettings = TableInfo("ApplicationSettings", columnsApplicationSettings, foreignKeysApplicationSettings, indicesApplicationSettings)
                val existingApplicationSettings = TableInfo.read(connection, "ApplicationSettings")
                if (!infoApplicationSettings.equals(existingApplicationSettings)) {
                    return RoomOpenDelegate.ValidationResult(false, """ApplicationSettings table.
                        |Expected:
                        |""".trimMargin() + infoApplicationSettings + """
                        |
                        | Found:
                        |""".trimMargin() + existingApplicationSettings)
                }

                // Block's key spans three columns, so the expected positions follow PRIMARY
                // KEY(...): 1 for id, 2 for pageId and 3 for owningIssueId. Reordering them in the
                // DDL would fail this check even though the same columns stay in the key.
                val columnsBlock = mutableMapOf<String, TableInfo.Column>()
                columnsBlock["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["pageId"] = TableInfo.Column("pageId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["type"] = TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["coords"] = TableInfo.Column("coords", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["isFirstBlock"] = TableInfo.Column("isFirstBlock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["assignedNewsItem"] = TableInfo.Column("assignedNewsItem", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["polygonSides"] = TableInfo.Column("polygonSides", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["blockHeight"] = TableInfo.Column("blockHeight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["blockTopLeftX"] = TableInfo.Column("blockTopLeftX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["blockTopLeftY"] = TableInfo.Column("blockTopLeftY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["blockBottomRightX"] = TableInfo.Column("blockBottomRightX", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBlock["blockBottomRightY"] = TableInfo.Column("blockBottomRightY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysBlock = mutableSetOf<TableInfo.ForeignKey>()
                // Only the link to Page is declared for Block, so the cascade from a page to its
                // blocks depends on this foreign key existing in the file.
                foreignKeysBlock.add(TableInfo.ForeignKey("Page", "CASCADE", "NO ACTION", listOf("pageId", "owningIssueId"), listOf("id", "owningIssueId")))
                val indicesBlock = mutableSetOf<TableInfo.Index>()
                indicesBlock.add(TableInfo.Index("index_Block_pageId_owningIssueId", false, listOf("pageId", "owningIssueId"), listOf("ASC", "ASC")))
                val infoBlock = TableInfo("Block", columnsBlock, foreignKeysBlock, indicesBlock)
                val existingBlock = TableInfo.read(connection, "Block")
                if (!infoBlock.equals(existingBlock)) {
                    return RoomOpenDelegate.ValidationResult(false, """Block table.
                        |Expected:
                        |""".trimMargin() + infoBlock + """
                        |
                        | Found:
                        |""".trimMargin() + existingBlock)
                }

                // Bookmark is keyed by newsItemId alone, so there is at most one bookmark per news
                // item id across all issues. The remaining fourteen columns are nullable.
                val columnsBookmark = mutableMapOf<String, TableInfo.Column>()
                columnsBookmark["newsItemId"] = TableInfo.Column("newsItemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["newsItemName"] = TableInfo.Column("newsItemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["newsItemLead"] = TableInfo.Column("newsItemLead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["issueId"] = TableInfo.Column("issueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["issueTitle"] = TableInfo.Column("issueTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["issueDate"] = TableInfo.Column("issueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["serverId"] = TableInfo.Column("serverId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["pageId"] = TableInfo.Column("pageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["pageNumber"] = TableInfo.Column("pageNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["pageThumbnailUrl"] = TableInfo.Column("pageThumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["chapterTitle"] = TableInfo.Column("chapterTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["addonCount"] = TableInfo.Column("addonCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["addonLinkCount"] = TableInfo.Column("addonLinkCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["addonSlideshowCount"] = TableInfo.Column("addonSlideshowCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsBookmark["addonVideoCount"] = TableInfo.Column("addonVideoCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysBookmark = mutableSetOf<TableInfo.ForeignKey>()
                val indicesBookmark = mutableSetOf<TableInfo.Index>()
                val infoBookmark = TableInfo("Bookmark", columnsBookmark, foreignKeysBookmark, indicesBookmark)
                val existingBookmark = TableInfo.read(connection, "Bookmark")
                if (!infoBookmark.equals(existingBookmark)) {
                    return RoomOpenDelegate.ValidationResult(false, """Bookmark table.
                        |Expected:
                        |""".trimMargin() + infoBookmark + """
                        |
                        | Found:
                        |""".trimMargin() + existingBookmark)
                }

                // All three CacheObject columns are not-null, and url is the key at position 1.
                val columnsCacheObject = mutableMapOf<String, TableInfo.Column>()
                columnsCacheObject["url"] = TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCacheObject["lastModified"] = TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCacheObject["lastHeadRequest"] = TableInfo.Column("lastHeadRequest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysCacheObject = mutableSetOf<TableInfo.ForeignKey>()
                val indicesCacheObject = mutableSetOf<TableInfo.Index>()
                val infoCacheObject = TableInfo("CacheObject", columnsCacheObject, foreignKeysCacheObject, indicesCacheObject)
                val existingCacheObject = TableInfo.read(connection, "CacheObject")
                if (!infoCacheObject.equals(existingCacheObject)) {
                    return RoomOpenDelegate.ValidationResult(false, """CacheObject table.
                        |Expected:
                        |""".trimMargin() + infoCacheObject + """
                        |
                        | Found:
                        |""".trimMargin() + existingCacheObject)
                }

                // categoryId is the nullable key at position 1. key, order and the two showAll
                // columns are nullable, so nothing beyond the key is required in a row.
                val columnsCalvitraRowConfig = mutableMapOf<String, TableInfo.Column>()
                columnsCalvitraRowConfig["categoryId"] = TableInfo.Column("categoryId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCalvitraRowConfig["key"] = TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCalvitraRowConfig["order"] = TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCalvitraRowConfig["pageSize"] = TableInfo.Column("pageSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCalvitraRowConfig["title"] = TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCalvitraRowConfig["showAllLabel"] = TableInfo.Column("showAllLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsCalvitraRowConfig["showAll"] = TableInfo.Column("showAll", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysCalvitraRowConfig = mutableSetOf<TableInfo.ForeignKey>()
                val indicesCalvitraRowConfig = mutableSetOf<TableInfo.Index>()
                val infoCalvitraRowConfig = TableInfo("CalvitraRowConfig", columnsCalvitraRowConfig, foreignKeysCalvitraRowConfig, indicesCalvitraRowConfig)
                val existingCalvitraRowConfig = TableInfo.read(connection, "CalvitraRowConfig")
                if (!infoCalvitraRowConfig.equals(existingCalvitraRowConfig)) {
                    return RoomOpenDelegate.ValidationResult(false, """CalvitraRowConfig table.
                        |Expected:
                        |""".trimMargin() + infoCalvitraRowConfig + """
                        |
                        | Found:
                        |""".trimMargin() + existingCalvitraRowConfig)
                }

                // Unlike the settings tables, ClientMessage's key column is TEXT and not-null, so
                // the expected id column has notNull true at position 1.
                val columnsClientMessage = mutableMapOf<String, TableInfo.Column>()
                columnsClientMessage["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsClientMessage["message"] = TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsClientMessage["startTime"] = TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsClientMessage["endTime"] = TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsClientMessage["adminPreview"] = TableInfo.Column("adminPreview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysClientMessage = mutableSetOf<TableInfo.ForeignKey>()
                val indicesClientMessage = mutableSetOf<TableInfo.Index>()
                val infoClientMessage = TableInfo("ClientMessage", columnsClientMessage, foreignKeysClientMessage, indicesClientMessage)
                val existingClientMessage = TableInfo.read(connection, "ClientMessage")
                if (!infoClientMessage.equals(existingClientMessage)) {
                    return RoomOpenDelegate.ValidationResult(false, """ClientMessage table.
                        |Expected:
                        |""".trimMargin() + infoClientMessage + """
                        |
                        | Found:
                        |""".trimMargin() + existingClientMessage)
                }

                // ClientUpdateInfo keeps one row per updateInfoId. Its version column is TEXT, so
                // versions are stored and compared as strings.
                val columnsClientUpdateInfo = mutableMapOf<String, TableInfo.Column>()
                columnsClientUpdateInfo["updateInfoId"] = TableInfo.Column("updateInfoId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsClientUpdateInfo["infoText"] = TableInfo.Column("infoText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsClientUpdateInfo["updateUrl"] = TableInfo.Column("updateUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsClientUpdateInfo["version"] = TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysClientUpdateInfo = mutableSetOf<TableInfo.ForeignKey>()
                val indicesClientUpdateInfo = mutableSetOf<TableInfo.Index>()
                val infoClientUpdateInfo = TableInfo("ClientUpdateInfo", columnsClientUpdateInfo, foreignKeysClientUpdateInfo, indicesClientUpdateInfo)
                val existingClientUpdateInfo = TableInfo.read(connection, "ClientUpdateInfo")
                if (!infoClientUpdateInfo.equals(existingClientUpdateInfo)) {
                    return RoomOpenDelegate.ValidationResult(false, """ClientUpdateInfo table.
                        |Expected:
                        |""".trimMargin() + infoClientUpdateInfo + """
                        |
                        | Found:
                        |""".trimMargin() + existingClientUpdateInfo)
                }

                // ContentGroup declares no foreign key of its own. The link to it is declared on
                // LoadableItem and is checked in that table's block, not here.
                val columnsContentGroup = mutableMapOf<String, TableInfo.Column>()
                columnsContentGroup["groupId"] = TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsContentGroup["totalBytes"] = TableInfo.Column("totalBytes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsContentGroup["pubDate"] = TableInfo.Column("pubDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsContentGroup["mutation"] = TableInfo.Column("mutation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysContentGroup = mutableSetOf<TableInfo.ForeignKey>()
                val indicesContentGroup = mutableSetOf<TableInfo.Index>()
                val infoContentGroup = TableInfo("ContentGroup", columnsContentGroup, foreignKeysContentGroup, indicesContentGroup)
                val existingContentGroup = TableInfo.read(connection, "ContentGroup")
                if (!infoContentGroup.equals(existingContentGroup)) {
                    return RoomOpenDelegate.ValidationResult(false, """ContentGroup table.
                        |Expected:
                        |""".trimMargin() + infoContentGroup + """
                        |
                        | Found:
                        |""".trimMargin() + existingContentGroup)
                }

                // queryMode is the one column that sets this table apart from CalvitraRowConfig.
                // Everything else, the nullable categoryId key included, has the same expected
                // shape.
                val columnsDashboardWidgetConfig = mutableMapOf<String, TableInfo.Column>()
                columnsDashboardWidgetConfig["categoryId"] = TableInfo.Column("categoryId", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDashboardWidgetConfig["key"] = TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDashboardWidgetConfig["queryMode"] = TableInfo.Column("queryMode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDashboardWidgetConfig["pageSize"] = TableInfo.Column("pageSize", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDashboardWidgetConfig["title"] = TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDashboardWidgetConfig["showAllLabel"] = TableInfo.Column("showAllLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDashboardWidgetConfig["showAll"] = TableInfo.Column("showAll", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysDashboardWidgetConfig = mutableSetOf<TableInfo.ForeignKey>()
                val indicesDashboardWidgetConfig = mutableSetOf<TableInfo.Index>()
                val infoDashboardWidgetConfig = TableInfo("DashboardWidgetConfig", columnsDashboardWidgetConfig, foreignKeysDashboardWidgetConfig, indicesDashboardWidgetConfig)
                val existingDashboardWidgetConfig = TableInfo.read(connection, "DashboardWidgetConfig")
                if (!infoDashboardWidgetConfig.equals(existingDashboardWidgetConfig)) {
                    return RoomOpenDelegate.ValidationResult(false, """DashboardWidgetConfig table.
                        |Expected:
                        |""".trimMargin() + infoDashboardWidgetConfig + """
                        |
                        | Found:
                        |""".trimMargin() + existingDashboardWidgetConfig)
                }

                // Device's TEXT id is the key at position 1. aboLoggedIn is written without
                // backticks in createAllTables, and it is compared here under the same bare name.
                val columnsDevice = mutableMapOf<String, TableInfo.Column>()
                columnsDevice["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["aboId"] = TableInfo.Column("aboId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["isAdminDevice"] = TableInfo.Column("isAdminDevice", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["isAlwaysAuthorized"] = TableInfo.Column("isAlwaysAuthorized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["clientVersion"] = TableInfo.Column("clientVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["isDeviceLog"] = TableInfo.Column("isDeviceLog", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["deviceType"] = TableInfo.Column("deviceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["locale"] = TableInfo.Column("locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["pushToken"] = TableInfo.Column("pushToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["region"] = TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["registrationTime"] = TableInfo.Column("registrationTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["freedaysExpiredTime"] = TableInfo.Column("freedaysExpiredTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["osVersion"] = TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["deviceModel"] = TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDevice["aboLoggedIn"] = TableInfo.Column("aboLoggedIn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysDevice = mutableSetOf<TableInfo.ForeignKey>()
                val indicesDevice = mutableSetOf<TableInfo.Index>()
                val infoDevice = TableInfo("Device", columnsDevice, foreignKeysDevice, indicesDevice)
                val existingDevice = TableInfo.read(connection, "Device")
                if (!infoDevice.equals(existingDevice)) {
                    return RoomOpenDelegate.ValidationResult(false, """Device table.
                        |Expected:
                        |""".trimMargin() + infoDevice + """
                        |
                        | Found:
                        |""".trimMargin() + existingDevice)
                }

                // Key positions follow PRIMARY KEY(`name`, `owningIssueId`): name is 1 and
                // owningIssueId is 2. subIssueId and position are not-null yet outside the key, so
                // both carry position 0.
                val columnsDorlaNorGroup = mutableMapOf<String, TableInfo.Column>()
                columnsDorlaNorGroup["name"] = TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorGroup["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorGroup["subIssueId"] = TableInfo.Column("subIssueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorGroup["position"] = TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysDorlaNorGroup = mutableSetOf<TableInfo.ForeignKey>()
                // The foreign key pairs subIssueId with SubIssue.id and owningIssueId with
                // SubIssue.owningIssueId, so a group is removed when its sub-issue is.
                foreignKeysDorlaNorGroup.add(TableInfo.ForeignKey("SubIssue", "CASCADE", "NO ACTION", listOf("subIssueId", "owningIssueId"), listOf("id", "owningIssueId")))
                val indicesDorlaNorGroup = mutableSetOf<TableInfo.Index>()
                indicesDorlaNorGroup.add(TableInfo.Index("index_DorlaNorGroup_subIssueId_owningIssueId", false, listOf("subIssueId", "owningIssueId"), listOf("ASC", "ASC")))
                val infoDorlaNorGroup = TableInfo("DorlaNorGroup", columnsDorlaNorGroup, foreignKeysDorlaNorGroup, indicesDorlaNorGroup)
                val existingDorlaNorGroup = TableInfo.read(connection, "DorlaNorGroup")
                if (!infoDorlaNorGroup.equals(existingDorlaNorGroup)) {
                    return RoomOpenDelegate.ValidationResult(false, """DorlaNorGroup table.
                        |Expected:
                        |""".trimMargin() + infoDorlaNorGroup + """
                        |
                        | Found:
                        |""".trimMargin() + existingDorlaNorGroup)
                }

                // DorlaNorItem is keyed by (newsItemId, owningIssueId) at positions 1 and 2. name
                // is not-null because it is half of the link to its group.
                val columnsDorlaNorItem = mutableMapOf<String, TableInfo.Column>()
                columnsDorlaNorItem["newsItemId"] = TableInfo.Column("newsItemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["name"] = TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["textChars"] = TableInfo.Column("textChars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["hasTitle"] = TableInfo.Column("hasTitle", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["imageCount"] = TableInfo.Column("imageCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["videoCount"] = TableInfo.Column("videoCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["webLinkCount"] = TableInfo.Column("webLinkCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsDorlaNorItem["position"] = TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysDorlaNorItem = mutableSetOf<TableInfo.ForeignKey>()
                foreignKeysDorlaNorItem.add(TableInfo.ForeignKey("DorlaNorGroup", "CASCADE", "NO ACTION", listOf("owningIssueId", "name"), listOf("owningIssueId", "name")))
                val indicesDorlaNorItem = mutableSetOf<TableInfo.Index>()
                indicesDorlaNorItem.add(TableInfo.Index("index_DorlaNorItem_owningIssueId_name", false, listOf("owningIssueId", "name"), listOf("ASC", "ASC")))
                val infoDorlaNorItem = TableInfo("DorlaNorItem", columnsDorlaNorItem, foreignKeysDorlaNorItem, indicesDorlaNorItem)
                val existingDorlaNorItem = TableInfo.read(connection, "DorlaNorItem")
                if (!infoDorlaNorItem.equals(existingDorlaNorItem)) {
                    return RoomOpenDelegate.ValidationResult(false, """DorlaNorItem table.
                        |Expected:
                        |""".trimMargin() + infoDorlaNorItem + """
                        |
                        | Found:
                        |""".trimMargin() + existingDorlaNorItem)
                }

                // Issue has no foreign key and no index. Besides id, isFullyDownloaded, isReadable
                // and markedForDeletion are the only not-null columns.
                val columnsIssue = mutableMapOf<String, TableInfo.Column>()
                columnsIssue["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["bytesOfAllZips"] = TableInfo.Column("bytesOfAllZips", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["isFullyDownloaded"] = TableInfo.Column("isFullyDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["isReadable"] = TableInfo.Column("isReadable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["saveDate"] = TableInfo.Column("saveDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["markedForDeletion"] = TableInfo.Column("markedForDeletion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["bezugsArt"] = TableInfo.Column("bezugsArt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["banderoleUrl"] = TableInfo.Column("banderoleUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["statsId"] = TableInfo.Column("statsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["width"] = TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["height"] = TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["newsItemCount"] = TableInfo.Column("newsItemCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["pageCount"] = TableInfo.Column("pageCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["hasDorlaNor"] = TableInfo.Column("hasDorlaNor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["issueInfo"] = TableInfo.Column("issueInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsIssue["logoUrl"] = TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysIssue = mutableSetOf<TableInfo.ForeignKey>()
                val indicesIssue = mutableSetOf<TableInfo.Index>()
                val infoIssue = TableInfo("Issue", columnsIssue, foreignKeysIssue, indicesIssue)
                val existingIssue = TableInfo.read(connection, "Issue")
                if (!infoIssue.equals(existingIssue)) {
                    return RoomOpenDelegate.ValidationResult(false, """Issue table.
                        |Expected:
                        |""".trimMargin() + infoIssue + """
                        |
                        | Found:
                        |""".trimMargin() + existingIssue)
                }

                // LoadableItem's key is itemId. groupId is nullable although it is the foreign key
                // column, exactly as createAllTables declares it.
                val columnsLoadableItem = mutableMapOf<String, TableInfo.Column>()
                columnsLoadableItem["itemId"] = TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["url"] = TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["groupId"] = TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["isPaused"] = TableInfo.Column("isPaused", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["groupPrio"] = TableInfo.Column("groupPrio", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["itemPrio"] = TableInfo.Column("itemPrio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["type"] = TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["xmlFilePath"] = TableInfo.Column("xmlFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["thumbnailUrl"] = TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["banderoleUrl"] = TableInfo.Column("banderoleUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["contentLength"] = TableInfo.Column("contentLength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["width"] = TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["height"] = TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["isOpenFromBackgroundPush"] = TableInfo.Column("isOpenFromBackgroundPush", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["bezugsArt"] = TableInfo.Column("bezugsArt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["statsId"] = TableInfo.Column("statsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["newsItemCount"] = TableInfo.Column("newsItemCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["pageCount"] = TableInfo.Column("pageCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["hasDorlaNor"] = TableInfo.Column("hasDorlaNor", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["issueInfo"] = TableInfo.Column("issueInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsLoadableItem["logoUrl"] = TableInfo.Column("logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysLoadableItem = mutableSetOf<TableInfo.ForeignKey>()
                // Deleting a ContentGroup cascades here. For example, removing group G deletes
                // every LoadableItem with groupId G and leaves items with another or a null
                // groupId.
                foreignKeysLoadableItem.add(TableInfo.ForeignKey("ContentGroup", "CASCADE", "NO ACTION", listOf("groupId"), listOf("groupId")))
                val indicesLoadableItem = mutableSetOf<TableInfo.Index>()
                indicesLoadableItem.add(TableInfo.Index("index_LoadableItem_groupId", false, listOf("groupId"), listOf("ASC")))
                val infoLoadableItem = TableInfo("LoadableItem", columnsLoadableItem, foreignKeysLoadableItem, indicesLoadableItem)
                val existingLoadableItem = TableInfo.read(connection, "LoadableItem")
                if (!infoLoadableItem.equals(existingLoadableItem)) {
                    return RoomOpenDelegate.ValidationResult(false, """LoadableItem table.
                        |Expected:
                        |""".trimMargin() + infoLoadableItem + """
                        |
                        | Found:
                        |""".trimMargin() + existingLoadableItem)
                }

                // NewsItem's three key columns take positions 1, 2 and 3 in the order id,
                // owningIssueId, ownerId. isBookmarked is the only other not-null column.
                val columnsNewsItem = mutableMapOf<String, TableInfo.Column>()
                columnsNewsItem["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["ownerId"] = TableInfo.Column("ownerId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["toolbartag"] = TableInfo.Column("toolbartag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["customKey"] = TableInfo.Column("customKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["html"] = TableInfo.Column("html", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["mail"] = TableInfo.Column("mail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["text"] = TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["title"] = TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["sharinglink"] = TableInfo.Column("sharinglink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["pageNumber"] = TableInfo.Column("pageNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["lead"] = TableInfo.Column("lead", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["level"] = TableInfo.Column("level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["directory"] = TableInfo.Column("directory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["isBookmarked"] = TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["sectionId"] = TableInfo.Column("sectionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["pageId"] = TableInfo.Column("pageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["isParsedFromSectionXml"] = TableInfo.Column("isParsedFromSectionXml", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["textChars"] = TableInfo.Column("textChars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["author"] = TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsNewsItem["tag"] = TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysNewsItem = mutableSetOf<TableInfo.ForeignKey>()
                // Both parents are linked through owningIssueId, so a news item can only hang off
                // a Section and a Page of its own issue.
                foreignKeysNewsItem.add(TableInfo.ForeignKey("Section", "CASCADE", "NO ACTION", listOf("sectionId", "owningIssueId"), listOf("id", "owningIssueId")))
                foreignKeysNewsItem.add(TableInfo.ForeignKey("Page", "CASCADE", "NO ACTION", listOf("pageId", "owningIssueId"), listOf("id", "owningIssueId")))
                val indicesNewsItem = mutableSetOf<TableInfo.Index>()
                indicesNewsItem.add(TableInfo.Index("index_NewsItem_sectionId_owningIssueId", false, listOf("sectionId", "owningIssueId"), listOf("ASC", "ASC")))
                indicesNewsItem.add(TableInfo.Index("index_NewsItem_pageId_owningIssueId", false, listOf("pageId", "owningIssueId"), listOf("ASC", "ASC")))
                val infoNewsItem = TableInfo("NewsItem", columnsNewsItem, foreignKeysNewsItem, indicesNewsItem)
                val existingNewsItem = TableInfo.read(connection, "NewsItem")
                if (!infoNewsItem.equals(existingNewsItem)) {
                    return RoomOpenDelegate.ValidationResult(false, """NewsItem table.
                        |Expected:
                        |""".trimMargin() + infoNewsItem + """
                        |
                        | Found:
                        |""".trimMargin() + existingNewsItem)
                }

                // Page's key is (id, owningIssueId) at positions 1 and 2. Three further columns,
                // bytesOfPageZip, isComplete and subIssueId, are not-null.
                val columnsPage = mutableMapOf<String, TableInfo.Column>()
                columnsPage["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["number"] = TableInfo.Column("number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["chapter"] = TableInfo.Column("chapter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["pageXml"] = TableInfo.Column("pageXml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["isAdPage"] = TableInfo.Column("isAdPage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["isDoublePage"] = TableInfo.Column("isDoublePage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["urlOfPageZip"] = TableInfo.Column("urlOfPageZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["bytesOfPageZip"] = TableInfo.Column("bytesOfPageZip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["thumbnail"] = TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["width"] = TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["height"] = TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["pdf"] = TableInfo.Column("pdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["popover"] = TableInfo.Column("popover", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["directory"] = TableInfo.Column("directory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["isComplete"] = TableInfo.Column("isComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["customKey"] = TableInfo.Column("customKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPage["subIssueId"] = TableInfo.Column("subIssueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysPage = mutableSetOf<TableInfo.ForeignKey>()
                foreignKeysPage.add(TableInfo.ForeignKey("SubIssue", "CASCADE", "NO ACTION", listOf("subIssueId", "owningIssueId"), listOf("id", "owningIssueId")))
                val indicesPage = mutableSetOf<TableInfo.Index>()
                indicesPage.add(TableInfo.Index("index_Page_subIssueId_owningIssueId", false, listOf("subIssueId", "owningIssueId"), listOf("ASC", "ASC")))
                val infoPage = TableInfo("Page", columnsPage, foreignKeysPage, indicesPage)
                val existingPage = TableInfo.read(connection, "Page")
                if (!infoPage.equals(existingPage)) {
                    return RoomOpenDelegate.ValidationResult(false, """Page table.
                        |Expected:
                        |""".trimMargin() + infoPage + """
                        |
                        | Found:
                        |""".trimMargin() + existingPage)
                }

                // Both columns are not-null: guid at key position 1, and progress outside the key
                // as an INTEGER.
                val columnsPodcastProgress = mutableMapOf<String, TableInfo.Column>()
                columnsPodcastProgress["guid"] = TableInfo.Column("guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsPodcastProgress["progress"] = TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysPodcastProgress = mutableSetOf<TableInfo.ForeignKey>()
                val indicesPodcastProgress = mutableSetOf<TableInfo.Index>()
                val infoPodcastProgress = TableInfo("PodcastProgress", columnsPodcastProgress, foreignKeysPodcastProgress, indicesPodcastProgress)
                val existingPodcastProgress = TableInfo.read(connection, "PodcastProgress")
                if (!infoPodcastProgress.equals(existingPodcastProgress)) {
                    return RoomOpenDelegate.ValidationResult(false, """PodcastProgress table.
                        |Expected:
                        |""".trimMargin() + infoPodcastProgress + """
                        |
                        | Found:
                        |""".trimMargin() + existingPodcastProgress)
                }

                // Region's key column is spelled shortCut while RegionGroup's is shortcut. Each
                // block expects the exact spelling its own CREATE TABLE uses.
                val columnsRegion = mutableMapOf<String, TableInfo.Column>()
                columnsRegion["shortCut"] = TableInfo.Column("shortCut", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsRegion["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsRegion["defaultRegion"] = TableInfo.Column("defaultRegion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsRegion["selected"] = TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsRegion["regionGroupShortcut"] = TableInfo.Column("regionGroupShortcut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysRegion = mutableSetOf<TableInfo.ForeignKey>()
                val indicesRegion = mutableSetOf<TableInfo.Index>()
                val infoRegion = TableInfo("Region", columnsRegion, foreignKeysRegion, indicesRegion)
                val existingRegion = TableInfo.read(connection, "Region")
                if (!infoRegion.equals(existingRegion)) {
                    return RoomOpenDelegate.ValidationResult(false, """Region table.
                        |Expected:
                        |""".trimMargin() + infoRegion + """
                        |
                        | Found:
                        |""".trimMargin() + existingRegion)
                }

                val columnsRegionGroup = mutableMapOf<String, TableInfo.Column>()
                columnsRegionGroup["shortcut"] = TableInfo.Column("shortcut", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsRegionGroup["name"] = TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysRegionGroup = mutableSetOf<TableInfo.ForeignKey>()
                val indicesRegionGroup = mutableSetOf<TableInfo.Index>()
                val infoRegionGroup = TableInfo("RegionGroup", columnsRegionGroup, foreignKeysRegionGroup, indicesRegionGroup)
                val existingRegionGroup = TableInfo.read(connection, "RegionGroup")
                if (!infoRegionGroup.equals(existingRegionGroup)) {
                    return RoomOpenDelegate.ValidationResult(false, """RegionGroup table.
                        |Expected:
                        |""".trimMargin() + infoRegionGroup + """
                        |
                        | Found:
                        |""".trimMargin() + existingRegionGroup)
                }

                // Section's key is (id, owningIssueId). bytesOfSectionZip and subIssueId are
                // not-null, while isComplete is nullable here, unlike on Page.
                val columnsSection = mutableMapOf<String, TableInfo.Column>()
                columnsSection["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["title"] = TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["sectionXml"] = TableInfo.Column("sectionXml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["urlOfSectionZip"] = TableInfo.Column("urlOfSectionZip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["bytesOfSectionZip"] = TableInfo.Column("bytesOfSectionZip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["directory"] = TableInfo.Column("directory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["isComplete"] = TableInfo.Column("isComplete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSection["subIssueId"] = TableInfo.Column("subIssueId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysSection = mutableSetOf<TableInfo.ForeignKey>()
                foreignKeysSection.add(TableInfo.ForeignKey("SubIssue", "CASCADE", "NO ACTION", listOf("subIssueId", "owningIssueId"), listOf("id", "owningIssueId")))
                val indicesSection = mutableSetOf<TableInfo.Index>()
                indicesSection.add(TableInfo.Index("index_Section_subIssueId_owningIssueId", false, listOf("subIssueId", "owningIssueId"), listOf("ASC", "ASC")))
                val infoSection = TableInfo("Section", columnsSection, foreignKeysSection, indicesSection)
                val existingSection = TableInfo.read(connection, "Section")
                if (!infoSection.equals(existingSection)) {
                    return RoomOpenDelegate.ValidationResult(false, """Section table.
                        |Expected:
                        |""".trimMargin() + infoSection + """
                        |
                        | Found:
                        |""".trimMargin() + existingSection)
                }

                // SubIssue's key is (id, owningIssueId), and every other column is nullable,
                // including issueDate, which is stored as an INTEGER.
                val columnsSubIssue = mutableMapOf<String, TableInfo.Column>()
                columnsSubIssue["id"] = TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["owningIssueId"] = TableInfo.Column("owningIssueId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["directory"] = TableInfo.Column("directory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["issueName"] = TableInfo.Column("issueName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["mutationName"] = TableInfo.Column("mutationName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["mutationShortcut"] = TableInfo.Column("mutationShortcut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["contentType"] = TableInfo.Column("contentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["bytesOfAllZips"] = TableInfo.Column("bytesOfAllZips", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["issueDate"] = TableInfo.Column("issueDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["thumbnailUrl"] = TableInfo.Column("thumbnailUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                columnsSubIssue["pathOfIssueXml"] = TableInfo.Column("pathOfIssueXml", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY)
                val foreignKeysSubIssue = mutableSetOf<TableInfo.ForeignKey>()
                // This is the link that lets the deletion of an Issue reach all its sub-issues,
                // and through them the rest of that issue's content.
                foreignKeysSubIssue.add(TableInfo.ForeignKey("Issue", "CASCADE", "NO ACTION", listOf("owningIssueId"), listOf("id")))
                val indicesSubIssue = mutableSetOf<TableInfo.Index>()
                indicesSubIssue.add(TableInfo.Index("index_SubIssue_owningIssueId", false, listOf("owningIssueId"), listOf("ASC")))
                val infoSubIssue = TableInfo("SubIssue", columnsSubIssue, foreignKeysSubIssue, indicesSubIssue)
                val existingSubIssue = TableInfo.read(connection, "SubIssue")
                if (!infoSubIssue.equals(existingSubIssue)) {
                    return RoomOpenDelegate.ValidationResult(false, """SubIssue table.
                        |Expected:
                        |""".trimMargin() + infoSubIssue + """
                        |
                        | Found:
                        |""".trimMargin() + existingSubIssue)
                }
                // Reached only when all 24 tables matched. After an upgrade, Room then runs
                // onPostMigrate and writes the identity hash into room_master_table.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * The tracker is told which tables exist so that Room can record writes to them. There are no
     * FTS shadow tables and no views, so both maps stay empty.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The list must name every entity table. A table missing here would not be tracked, so
        // changes to it would reach no observer.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AboSettings", "AddOn", "ApplicationFeatures", "ApplicationSettings", "Block", "Bookmark", "CacheObject", "CalvitraRowConfig", "ClientMessage", "ClientUpdateInfo", "ContentGroup", "DashboardWidgetConfig", "Device", "DorlaNorGroup", "DorlaNorItem", "Issue", "LoadableItem", "NewsItem", "Page", "PodcastProgress", "Region", "RegionGroup", "Section", "SubIssue")
    }

    /**
     * Deletes the rows of every listed table and keeps the schema. The true flag tells Room that
     * these tables carry foreign keys, which it must allow for while emptying them.
     * room_master_table is not in the list, so the identity hash survives.
     */
    override fun clearAllTables() {
        super.performClear(true, "AboSettings", "AddOn", "ApplicationFeatures", "ApplicationSettings", "Block", "Bookmark", "CacheObject", "CalvitraRowConfig", "ClientMessage", "ClientUpdateInfo", "ContentGroup", "DashboardWidgetConfig", "Device", "DorlaNorGroup", "DorlaNorItem", "Issue", "LoadableItem", "NewsItem", "Page", "PodcastProgress", "Region", "RegionGroup", "Section", "SubIssue")
    }

    /**
     * Room checks this map against the converters given to the builder. Every DAO maps to an empty
     * list, so none needs a converter instance added with addTypeConverter.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> =
        mapOf(
            DeleteIssueQuery::class to emptyList(),
            DaoHolder0::class to emptyList(),
            DaoHolder1::class to emptyList(),
            DaoHolder2::class to emptyList(),
            DaoHolder3::class to emptyList(),
            DaoHolder4::class to emptyList(),
            DaoHolder5::class to emptyList(),
            DaoHolder6::class to emptyList(),
            DaoHolder7::class to emptyList(),
            DaoHolder8::class to emptyList(),
            DaoHolder9::class to emptyList(),
            DaoHolder10::class to emptyList(),
            DaoHolder11::class to emptyList(),
            DaoHolder12::class to emptyList(),
            DaoHolder13::class to emptyList(),
            DaoHolder14::class to emptyList(),
            DaoHolder15::class to emptyList(),
            DaoHolder16::class to emptyList(),
            DaoHolder17::class to emptyList(),
            DaoHolder18::class to emptyList(),
            AddOnDao::class to emptyList(),
            IssueDao::class to emptyList(),
            RegionLoader::class to emptyList(),
            TokenDao::class to emptyList(),
            ContentGroupListDao::class to emptyList(),
            ErrorDao::class to emptyList()
        )

    /**
     * No auto-migrations are declared, so Room needs no spec objects, and every upgrade path comes
     * from the migrations added in MpsRoomDb's builder.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    /**
     * Returns no generated migrations. An upgrade across a step that RoomMigrations.MIGRATIONS
     * does not cover finds no path, and since the builder adds no destructive fallback, Room does
     * not open the file.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
        emptyList()

    /**
     * Each getter returns the lazily built instance from its field above. The first call creates
     * it, and every later call on this database returns the same object.
     */
    override fun getDeleteIssueQuery(): DeleteIssueQuery = _deleteIssueQuery.value

    override fun getDaoHolder0(): DaoHolder0 = _daoHolder0.value

    override fun getDaoHolder1(): DaoHolder1 = _daoHolder1.value

    override fun getDaoHolder2(): DaoHolder2 = _daoHolder2.value

    override fun getDaoHolder3(): DaoHolder3 = _daoHolder3.value

    override fun getDaoHolder4(): DaoHolder4 = _daoHolder4.value

    override fun getDaoHolder5(): DaoHolder5 = _daoHolder5.value

    override fun getDaoHolder6(): DaoHolder6 = _daoHolder6.value

    override fun getDaoHolder7(): DaoHolder7 = _daoHolder7.value

    override fun getDaoHolder8(): DaoHolder8 = _daoHolder8.value

    override fun getDaoHolder9(): DaoHolder9 = _daoHolder9.value

    override fun getDaoHolder10(): DaoHolder10 = _daoHolder10.value

    override fun getDaoHolder11(): DaoHolder11 = _daoHolder11.value

    override fun getDaoHolder12(): DaoHolder12 = _daoHolder12.value

    override fun getDaoHolder13(): DaoHolder13 = _daoHolder13.value

    override fun getDaoHolder14(): DaoHolder14 = _daoHolder14.value

    override fun getDaoHolder15(): DaoHolder15 = _daoHolder15.value

    override fun getDaoHolder16(): DaoHolder16 = _daoHolder16.value

    override fun getDaoHolder17(): DaoHolder17 = _daoHolder17.value

    override fun getDaoHolder18(): DaoHolder18 = _daoHolder18.value

    override fun getAddOnDao(): AddOnDao = _addOnDao.value

    override fun getIssueDao(): IssueDao = _issueDao.value

    override fun getRegionLoader(): RegionLoader = _regionLoader.value

    override fun getTokenDao(): TokenDao = _tokenDao.value

    override fun getContentGroupListDao(): ContentGroupListDao = _contentGroupListDao.value

    /**
     * ErrorDao is the last of the DAO getters. A new DAO needs an abstract getter in MpsRoomDb, a
     * lazy field, an override here and an entry in getRequiredTypeConverterClasses.
     */
    override fun getErrorDao(): ErrorDao = _errorDao.value
}
