/*
 * Turns one entity type number into one fixed SQL statement and a matching binder for Room's
 * delete-or-update handling. createQuery picks the statement by entityType, and bind fills its
 * parameters. The delete case binds the key itself. Every update case hands the whole entity to a
 * MultiEntityInsertAdapter built once in the constructor, for the insert type that insertTypeFor
 * maps to. Because the updates reuse that adapter, the order of the SET columns here and the
 * binding order there must stay in step, or values land in the wrong columns.
 */
package app.data.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.model2.AboSettings

/**
 * Delete and update adapter shared by the DAOs, as Room generates one per entity. [entityType] 0
 * deletes an AboSettings row by its key. Every other type is the update half of an upsert: it
 * sets all columns of one table, binding them exactly as the insert adapter of the same table
 * does (see [insertTypeFor]), and finds the row again by its primary key, whose values the
 * numbered parameters (?1, ?2, ...) take from the columns already bound.
 */
class SingleEntityAdapter(@JvmField val entityType: Int) : EntityDeleteOrUpdateAdapter<Any>() {

    // The second argument, the owning DAO, is not used.
    constructor(entityType: Int, owner: Any?) : this(entityType)

    /**
     * Built eagerly, so an entityType outside 0 to 23 already fails with IllegalArgumentException
     * from insertTypeFor when the adapter is constructed. Type 0 needs no insert adapter because
     * its delete binds only the key.
     */
    private val insertAdapter: MultiEntityInsertAdapter? =
        if (entityType == 0) null else MultiEntityInsertAdapter(insertTypeFor(entityType))

    /**
     * Each update lists the primary key columns first in SET, so that ?1, ?2 and ?3 point at the
     * key values bound there. SQLite numbers each plain ? one above the highest number used so
     * far, so the plain ones, which come first, take 1..n and the numbered ones reuse them.
     * Example, type 5: name gets 1, owningIssueId 2, subIssueId 3 and position 4, and the WHERE
     * matches name against value 1 and owningIssueId against value 2, so the statement has four
     * parameters in all. Reordering the SET list without the WHERE breaks the lookup.
     */
    override fun createQuery(): String =
        when (entityType) {
            // Comparing with a NULL key yields NULL in SQL, so a null aboSettingsId deletes no
            // row.
            0 -> "DELETE FROM `AboSettings` WHERE `aboSettingsId` = ?"
            // With OR ABORT, a constraint violation stops this statement, undoes its own changes
            // and reports an error, while earlier statements of the transaction stay in place.
            1 -> "UPDATE OR ABORT `AboSettings` SET `aboSettingsId` = ?,`authUrl` = ?,`authRefreshUrl` = ?,`authClientId` = ?,`authClientSecret` = ?,`authType` = ?,`authLoginUrl` = ?,`authLogoutUrl` = ?,`redirectUrl` = ?,`appAuthEnabled` = ?,`grantType` = ?,`scopes` = ?,`oidcConfigUrl` = ?,`clientAuthMethod` = ? WHERE `aboSettingsId` = ?1"
            2 -> "UPDATE OR ABORT `AddOn` SET `id` = ?,`addonId` = ?,`owningIssueId` = ?,`type` = ?,`iconType` = ?,`filename` = ?,`customKey` = ?,`isOffline` = ?,`url` = ?,`bytesOfAddon` = ?,`directory` = ?,`isExternal` = ?,`blockId` = ?,`blockPageId` = ?,`newsItemId` = ?,`newItemOwnerId` = ?,`description` = ?,`focusPointX` = ?,`focusPointY` = ? WHERE `id` = ?1"
            3 -> "UPDATE OR ABORT `ApplicationFeatures` SET `parentId` = ?,`powerSearchEnabled` = ?,`semanticSearch` = ?,`shareLinkEnabled` = ?,`voucherEnabled` = ?,`nativeIAPEnabled` = ?,`nativeAuthViewEnabled` = ?,`pdfAdContent` = ? WHERE `parentId` = ?1"
            4 -> "UPDATE OR ABORT `ApplicationSettings` SET `id` = ?,`appShortcut` = ?,`availablePeriod` = ?,`emergencyStatusUrl` = ?,`emergencyStatusUsername` = ?,`emergencyStatusPassword` = ?,`powerSearchAvailableSince` = ?,`serverVersion` = ?,`publicationInterval` = ?,`semanticSearchPeriod` = ? WHERE `id` = ?1"
            5 -> "UPDATE OR ABORT `DorlaNorGroup` SET `name` = ?,`owningIssueId` = ?,`subIssueId` = ?,`position` = ? WHERE `name` = ?1 AND `owningIssueId` = ?2"
            6 -> "UPDATE OR ABORT `DorlaNorItem` SET `newsItemId` = ?,`owningIssueId` = ?,`name` = ?,`textChars` = ?,`hasTitle` = ?,`imageCount` = ?,`videoCount` = ?,`webLinkCount` = ?,`position` = ? WHERE `newsItemId` = ?1 AND `owningIssueId` = ?2"
            7 -> "UPDATE OR ABORT `Block` SET `id` = ?,`pageId` = ?,`owningIssueId` = ?,`type` = ?,`coords` = ?,`isFirstBlock` = ?,`assignedNewsItem` = ?,`polygonSides` = ?,`blockHeight` = ?,`blockTopLeftX` = ?,`blockTopLeftY` = ?,`blockBottomRightX` = ?,`blockBottomRightY` = ? WHERE `id` = ?1 AND `pageId` = ?2 AND `owningIssueId` = ?3"
            8 -> "UPDATE OR ABORT `CacheObject` SET `url` = ?,`lastModified` = ?,`lastHeadRequest` = ? WHERE `url` = ?1"
            9 -> "UPDATE OR ABORT `ClientMessage` SET `id` = ?,`message` = ?,`startTime` = ?,`endTime` = ?,`adminPreview` = ? WHERE `id` = ?1"
            10 -> "UPDATE OR ABORT `ClientUpdateInfo` SET `updateInfoId` = ?,`infoText` = ?,`updateUrl` = ?,`version` = ? WHERE `updateInfoId` = ?1"
            11 -> "UPDATE OR ABORT `ContentGroup` SET `groupId` = ?,`totalBytes` = ?,`pubDate` = ?,`mutation` = ? WHERE `groupId` = ?1"
            12 -> "UPDATE OR ABORT `DashboardWidgetConfig` SET `categoryId` = ?,`key` = ?,`queryMode` = ?,`pageSize` = ?,`title` = ?,`showAllLabel` = ?,`showAll` = ? WHERE `categoryId` = ?1"
            13 -> "UPDATE OR ABORT `Device` SET `id` = ?,`aboId` = ?,`isAdminDevice` = ?,`isAlwaysAuthorized` = ?,`clientVersion` = ?,`isDeviceLog` = ?,`deviceType` = ?,`locale` = ?,`pushToken` = ?,`region` = ?,`registrationTime` = ?,`freedaysExpiredTime` = ?,`osVersion` = ?,`deviceModel` = ?,`aboLoggedIn` = ? WHERE `id` = ?1"
            14 -> "UPDATE OR ABORT `Issue` SET `id` = ?,`bytesOfAllZips` = ?,`isFullyDownloaded` = ?,`isReadable` = ?,`saveDate` = ?,`markedForDeletion` = ?,`bezugsArt` = ?,`banderoleUrl` = ?,`statsId` = ?,`width` = ?,`height` = ?,`newsItemCount` = ?,`pageCount` = ?,`hasDorlaNor` = ?,`logoUrl` = ?,`issueInfo` = ? WHERE `id` = ?1"
            15 -> "UPDATE OR ABORT `LoadableItem` SET `itemId` = ?,`url` = ?,`groupId` = ?,`isPaused` = ?,`groupPrio` = ?,`itemPrio` = ?,`type` = ?,`xmlFilePath` = ?,`thumbnailUrl` = ?,`banderoleUrl` = ?,`contentLength` = ?,`width` = ?,`height` = ?,`isOpenFromBackgroundPush` = ?,`bezugsArt` = ?,`statsId` = ?,`newsItemCount` = ?,`pageCount` = ?,`hasDorlaNor` = ?,`logoUrl` = ?,`issueInfo` = ? WHERE `itemId` = ?1"
            16 -> "UPDATE OR ABORT `CalvitraRowConfig` SET `categoryId` = ?,`key` = ?,`order` = ?,`pageSize` = ?,`title` = ?,`showAllLabel` = ?,`showAll` = ? WHERE `categoryId` = ?1"
            17 -> "UPDATE OR ABORT `NewsItem` SET `id` = ?,`owningIssueId` = ?,`ownerId` = ?,`toolbartag` = ?,`customKey` = ?,`html` = ?,`mail` = ?,`text` = ?,`title` = ?,`sharinglink` = ?,`pageNumber` = ?,`lead` = ?,`level` = ?,`directory` = ?,`isBookmarked` = ?,`textChars` = ?,`author` = ?,`tag` = ?,`sectionId` = ?,`pageId` = ?,`isParsedFromSectionXml` = ? WHERE `id` = ?1 AND `owningIssueId` = ?2 AND `ownerId` = ?3"
            18 -> "UPDATE OR ABORT `Page` SET `id` = ?,`owningIssueId` = ?,`number` = ?,`chapter` = ?,`pageXml` = ?,`isAdPage` = ?,`isDoublePage` = ?,`urlOfPageZip` = ?,`bytesOfPageZip` = ?,`thumbnail` = ?,`width` = ?,`height` = ?,`pdf` = ?,`popover` = ?,`directory` = ?,`isComplete` = ?,`customKey` = ?,`subIssueId` = ? WHERE `id` = ?1 AND `owningIssueId` = ?2"
            19 -> "UPDATE OR ABORT `PodcastProgress` SET `guid` = ?,`progress` = ? WHERE `guid` = ?1"
            20 -> "UPDATE OR ABORT `Region` SET `shortCut` = ?,`name` = ?,`defaultRegion` = ?,`selected` = ?,`regionGroupShortcut` = ? WHERE `shortCut` = ?1"
            21 -> "UPDATE OR ABORT `RegionGroup` SET `shortcut` = ?,`name` = ? WHERE `shortcut` = ?1"
            22 -> "UPDATE OR ABORT `Section` SET `id` = ?,`owningIssueId` = ?,`title` = ?,`sectionXml` = ?,`urlOfSectionZip` = ?,`bytesOfSectionZip` = ?,`directory` = ?,`isComplete` = ?,`subIssueId` = ? WHERE `id` = ?1 AND `owningIssueId` = ?2"
            23 -> "UPDATE OR ABORT `SubIssue` SET `id` = ?,`owningIssueId` = ?,`directory` = ?,`issueName` = ?,`mutationName` = ?,`mutationShortcut` = ?,`contentType` = ?,`bytesOfAllZips` = ?,`issueDate` = ?,`thumbnailUrl` = ?,`pathOfIssueXml` = ? WHERE `id` = ?1 AND `owningIssueId` = ?2"
            else -> throw IllegalArgumentException("Unknown entity type $entityType")
        }

    /**
     * Type 0 expects an AboSettings and fails with ClassCastException on any other entity; the
     * other types pass the entity on unchanged to the insert adapter.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        if (entityType == 0) {
            val aboSettingsId = (entity as AboSettings).aboSettingsId
            if (aboSettingsId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, aboSettingsId)
            }
        } else {
            // Non-null here, since insertAdapter is built for every entityType except 0.
            insertAdapter!!.bind(statement, entity)
        }
    }

    private companion object {
        /** The MultiEntityInsertAdapter type that binds the same table's columns in the same order. */
        fun insertTypeFor(entityType: Int): Int =
            when (entityType) {
                // AboSettings updates bind through insert type 0, while update type 0 is the
                // delete. The two adapters number their types separately, so an insert type cannot
                // be derived from its update number by one fixed offset.
                1 -> 0
                2 -> 2
                3 -> 3
                4 -> 4
                5 -> 5
                6 -> 6
                7 -> 7
                // The insert numbering skips 8, so from here the insert type is one higher:
                // CacheObject is update 8 but insert 9.
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                12 -> 13
                13 -> 14
                14 -> 15
                15 -> 16
                16 -> 17
                // Insert 18 is skipped as well: NewsItem is update 17 but insert 19, and the
                // offset becomes two.
                17 -> 19
                18 -> 20
                19 -> 21
                20 -> 22
                21 -> 23
                // Insert 24 is skipped: Section is update 22 but insert 25, and the offset becomes
                // three.
                22 -> 25
                23 -> 26
                else -> throw IllegalArgumentException("Unknown entity type $entityType")
            }
    }
}
