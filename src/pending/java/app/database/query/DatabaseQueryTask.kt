/*
 * Runs one of thirty branches chosen by kind: kinds 0 to 28, plus a fallback for any other value,
 * each using the stored argument string as its only input. invoke takes one untyped object and
 * casts it to what the branch needs: a ValueWriter for kinds 0 and 23, a LoadableItem for kind 1,
 * a Request for kind 2, and a PageData for every other kind. From a PageData it prepares one
 * parameterized SQL statement, binds the argument, steps it, maps the row or rows into model
 * objects or a single value, and closes the statement in a finally block. invoke never changes the
 * two fields, so an instance can be invoked again with the same kind and argument.
 */
package app.database.query

import app.collections.CollectionsHelper
import app.gi.Providers
import app.database.util.CursorUtil
import app.errors.LoadableItem
import app.issue2.Issue
import app.issue2.NewsItem
import app.issue2.SubIssue
import app.model2.DashboardWidgetConfig
import app.model2.CalvitraRowConfig
import app.network.Request
import app.sqlite.PageData
import app.writer.Keys
import app.writer.ValueWriter
import app.writer.WriterHelper
import java.time.LocalDate
import java.util.Date
import widget.model.Bookmark
import widget.model.CacheObject
import widget.model.NameCount

/**
 * Runs one of several small database queries or callbacks, chosen by [kind],
 * with [argument] as its single parameter.
 */
@Suppress("UNUSED_PARAMETER")
class DatabaseQueryTask(
    @JvmField val argument: String?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Alternate argument order: kind first and argument last, both forwarded to the primary
     * constructor.
     */
    constructor(kind: Int, ignored: Any?, argument: String?) : this(argument, kind)

    /**
     * The result type depends on kind. Unit comes back for the writes and callbacks, Boolean for
     * kinds 1, 24 and 26, and an ArrayList for the list queries (5, 16, 17, 22, 25 and the
     * fallback). The one-row lookups (6, 8, 10, 14, 19) give one model object or null, and the
     * scalar queries give a nullable String (11, 12), Long (15, 27) or Int (21). A receiver of the
     * wrong type, or null, makes the branch's cast throw before any SQL is prepared.
     */
    override fun invoke(statement: Any?): Any? = when (kind) {
        0 -> run {
            // Kind 0 passes argument to CollectionsHelper.encode as is, null included, writes the
            // result under Keys.NAME, then calls WriterHelper.finish on the same writer. The
            // branch yields Unit whatever finish returns.
            val writer = statement as ValueWriter

            writer.write(Keys.NAME, CollectionsHelper.encode(argument))
            WriterHelper.finish(writer, 0x5)
            Unit
        }
        1 -> run {
            // Kind 1 is a predicate. It is true when the item's key equals argument under Kotlin
            // ==, which calls equals and treats two nulls as equal, so a null argument matches
            // only a key that is null.
            val loadableItem = statement as LoadableItem

            loadableItem.key == argument
        }
        2 -> run {
            // Kind 2 puts argument into the x-api-key header. Calling toString on a nullable
            // String gives the text "null" when argument is null, so the header receives a value
            // in every case.
            val request = statement as Request

            request.headers.set("x-api-key", argument.toString())
            Unit
        }
        3 -> run {
            // Kind 3 writes an empty string, not NULL, into serverId of every Bookmark row whose
            // newsItemId matches, and leaves rows of other news items unchanged. The bind pattern
            // below recurs in most branches: a null argument is bound as SQL NULL, and since a
            // comparison with NULL using = is never true, such a call matches no rows.
            val statement = (statement as PageData).prepare("UPDATE Bookmark SET serverId='' WHERE newsItemId = ?")

            try {
                // Inside the else, a smart cast makes argument a non-null String, and that value
                // is what bindString receives.
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                // step runs the statement. Its Boolean result is dropped here, and the branch
                // yields Unit once finally has closed the statement.
                statement.step()
            } finally {
                // close sits in finally so the prepared statement is released even when binding or
                // stepping throws. The exception still reaches the caller.
                statement.close()
            }
            Unit
        }
        4 -> run {
            // Kind 4 deletes every Bookmark row for the news item in argument. Deleting no rows is
            // not an error, and the branch still returns Unit.
            val statement = (statement as PageData).prepare("DELETE FROM Bookmark WHERE newsItemId = ?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        5 -> run {
            // Kind 5 lists all bookmarks of one issue in whatever order the database yields, since
            // the query has no ORDER BY. An issue with no bookmarks gives an empty list, never
            // null.
            val statement = (statement as PageData).prepare("SELECT * FROM Bookmark WHERE issueId=?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                // Column positions are looked up by name once, before the loop. Each row read then
                // uses a fixed index, and the mapping does not depend on the column order that
                // SELECT * produces.
                val bookmarksColumnIndex = CursorUtil.getColumnIndex(statement, "newsItemId")

                val _tmpbookmarksColumnIndex = CursorUtil.getColumnIndex(statement, "newsItemName")

                val bookmarksColumnIndex_1 = CursorUtil.getColumnIndex(statement, "newsItemLead")

                val bookmarksColumnIndex_2 = CursorUtil.getColumnIndex(statement, "issueId")

                val bookmarksColumnIndex_3 = CursorUtil.getColumnIndex(statement, "issueTitle")

                val bookmarksColumnIndex_4 = CursorUtil.getColumnIndex(statement, "issueDate")

                val bookmarksColumnIndex_5 = CursorUtil.getColumnIndex(statement, "serverId")

                val bookmarksColumnIndex_6 = CursorUtil.getColumnIndex(statement, "pageId")

                val bookmarksColumnIndex_7 = CursorUtil.getColumnIndex(statement, "pageNumber")

                val bookmarksColumnIndex_8 = CursorUtil.getColumnIndex(statement, "pageThumbnailUrl")

                val bookmarksColumnIndex_9 = CursorUtil.getColumnIndex(statement, "chapterTitle")

                val bookmarksColumnIndex_10 = CursorUtil.getColumnIndex(statement, "addonCount")

                val bookmarksColumnIndex_11 = CursorUtil.getColumnIndex(statement, "addonLinkCount")

                val bookmarksColumnIndex_12 = CursorUtil.getColumnIndex(statement, "addonSlideshowCount")

                val bookmarksColumnIndex_13 = CursorUtil.getColumnIndex(statement, "addonVideoCount")

                // A new ArrayList is made on every call, so the returned list belongs to the
                // caller and is not shared with later invocations.
                val collection = ArrayList<Bookmark>()

                // Each step moves to the next matching row and returns false after the last one,
                // which ends the loop. One Bookmark is built per row.
                while (statement.step()) {
                    // Text columns check isNull first, so SQL NULL becomes a Kotlin null and
                    // getString is called only for non-NULL values.
                    val _tmpNewsItemId = if (statement.isNull(bookmarksColumnIndex)) null else statement.getString(bookmarksColumnIndex)
                    val _tmpNewsItemName = if (statement.isNull(_tmpbookmarksColumnIndex)) null else statement.getString(_tmpbookmarksColumnIndex)
                    val _tmpNewsItemLead = if (statement.isNull(bookmarksColumnIndex_1)) null else statement.getString(bookmarksColumnIndex_1)
                    val _tmpIssueId = if (statement.isNull(bookmarksColumnIndex_2)) null else statement.getString(bookmarksColumnIndex_2)
                    val _tmpIssueTitle = if (statement.isNull(bookmarksColumnIndex_3)) null else statement.getString(bookmarksColumnIndex_3)
                    val _tmpIssueDate = if (statement.isNull(bookmarksColumnIndex_4)) null else statement.getString(bookmarksColumnIndex_4)
                    val _tmpServerId = if (statement.isNull(bookmarksColumnIndex_5)) null else statement.getString(bookmarksColumnIndex_5)
                    val _tmpPageId = if (statement.isNull(bookmarksColumnIndex_6)) null else statement.getString(bookmarksColumnIndex_6)
                    val _tmpPageNumber = if (statement.isNull(bookmarksColumnIndex_7)) null else statement.getString(bookmarksColumnIndex_7)
                    val _tmpPageThumbnailUrl = if (statement.isNull(bookmarksColumnIndex_8)) null else statement.getString(bookmarksColumnIndex_8)
                    val _tmpChapterTitle = if (statement.isNull(bookmarksColumnIndex_9)) null else statement.getString(bookmarksColumnIndex_9)
                    // The four addon counts are read as Long and narrowed with toInt, which keeps
                    // only the low 32 bits. A stored 5 gives 5, while a value above Int.MAX_VALUE
                    // would wrap around. A NULL count stays null.
                    val _tmpAddonCount = if (statement.isNull(bookmarksColumnIndex_10)) null else statement.getLong(bookmarksColumnIndex_10).toInt()
                    val _tmpAddonLinkCount = if (statement.isNull(bookmarksColumnIndex_11)) null else statement.getLong(bookmarksColumnIndex_11).toInt()
                    val _tmpAddonSlideshowCount = if (statement.isNull(bookmarksColumnIndex_12)) null else statement.getLong(bookmarksColumnIndex_12).toInt()
                    val _tmpAddonVideoCount = if (statement.isNull(bookmarksColumnIndex_13)) null else statement.getLong(bookmarksColumnIndex_13).toInt()
                    // The fifteen values go in by position in the Bookmark constructor's order.
                    // Adding or reordering a Bookmark field means changing this call and the index
                    // lookups together.
                    val bookmark = Bookmark(_tmpNewsItemId, _tmpNewsItemName, _tmpNewsItemLead, _tmpIssueId, _tmpIssueTitle, _tmpIssueDate, _tmpServerId, _tmpPageId, _tmpPageNumber, _tmpPageThumbnailUrl, _tmpChapterTitle, _tmpAddonCount, _tmpAddonLinkCount, _tmpAddonSlideshowCount, _tmpAddonVideoCount)

                    collection.add(bookmark)
                }

                // The list is the value of the try expression. finally closes the statement after
                // the list is complete, and the list holds only values already read, not the
                // statement.
                collection
            } finally {
                statement.close()
            }
        }
        6 -> run {
            // Kind 6 fetches the cache entry for one URL. It returns at most one CacheObject: if
            // several rows share the url only the first stepped row is read, and no match gives
            // null.
            val statement = (statement as PageData).prepare("SELECT * FROM CacheObject where url=?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                val cacheObjectColumnIndex = CursorUtil.getColumnIndex(statement, "url")

                val _tmpcacheObjectColumnIndex = CursorUtil.getColumnIndex(statement, "lastModified")

                val cacheObjectColumnIndex_1 = CursorUtil.getColumnIndex(statement, "lastHeadRequest")

                if (statement.step()) {
                    val _tmpUrl = if (statement.isNull(cacheObjectColumnIndex)) null else statement.getString(cacheObjectColumnIndex)
                    // lastModified and lastHeadRequest are read with no isNull check, unlike url,
                    // so both come back as non-null Longs.
                    val _tmpLastModified = statement.getLong(_tmpcacheObjectColumnIndex)
                    val _tmpLastHeadRequest = statement.getLong(cacheObjectColumnIndex_1)
                    // CacheObject takes the two Long values first and the url last, which is not
                    // the order the indexes were looked up in.
                    CacheObject(_tmpLastModified, _tmpLastHeadRequest, _tmpUrl)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        7 -> run {
            // Kind 7 deletes every ContentGroup row whose groupId equals argument. It returns Unit
            // whether or not any row matched.
            val statement = (statement as PageData).prepare("DELETE FROM ContentGroup WHERE groupId = ?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        8 -> run {
            // Kind 8 fetches the DashboardWidgetConfig whose key column equals argument, with
            // backticks quoting key as a column name. Unlike the branches that bind NULL, the cast
            // to String throws on a null argument. The cast runs inside try, so finally still
            // closes the statement.
            val statement = (statement as PageData).prepare("SELECT * FROM DashboardWidgetConfig WHERE `key` = ?")

            try {
                statement.bindString(1, argument as String)

                val categoryIdColumnIndex = CursorUtil.getColumnIndex(statement, "categoryId")

                val _tmpcategoryIdColumnIndex = CursorUtil.getColumnIndex(statement, "key")

                val categoryIdColumnIndex_1 = CursorUtil.getColumnIndex(statement, "queryMode")

                val categoryIdColumnIndex_2 = CursorUtil.getColumnIndex(statement, "pageSize")

                val categoryIdColumnIndex_3 = CursorUtil.getColumnIndex(statement, "title")

                val categoryIdColumnIndex_4 = CursorUtil.getColumnIndex(statement, "showAllLabel")

                val categoryIdColumnIndex_5 = CursorUtil.getColumnIndex(statement, "showAll")

                if (statement.step()) {
                    // categoryId and pageSize are narrowed from Long with toInt. Every column here
                    // keeps NULL as null.
                    val _tmpCategoryId = if (statement.isNull(categoryIdColumnIndex)) null else statement.getLong(categoryIdColumnIndex).toInt()
                    val _tmpKey = if (statement.isNull(_tmpcategoryIdColumnIndex)) null else statement.getString(_tmpcategoryIdColumnIndex)
                    val _tmpQueryMode = if (statement.isNull(categoryIdColumnIndex_1)) null else statement.getString(categoryIdColumnIndex_1)
                    val _tmpPageSize = if (statement.isNull(categoryIdColumnIndex_2)) null else statement.getLong(categoryIdColumnIndex_2).toInt()
                    val _tmpTitle = if (statement.isNull(categoryIdColumnIndex_3)) null else statement.getString(categoryIdColumnIndex_3)
                    val _tmpShowAllLabel = if (statement.isNull(categoryIdColumnIndex_4)) null else statement.getString(categoryIdColumnIndex_4)
                    // showAll is stored as an integer and becomes a nullable Boolean: 0 gives
                    // false, any other value such as 1 or 2 gives true, and NULL stays null
                    // instead of defaulting to false.
                    val _temp = if (statement.isNull(categoryIdColumnIndex_5)) null else statement.getLong(categoryIdColumnIndex_5).toInt()
                    val _tmpShowAll = _temp?.let { it != 0 }
                    // Seven values in the DashboardWidgetConfig constructor order. If step found
                    // no row, the else gives null.
                    DashboardWidgetConfig(_tmpCategoryId, _tmpKey, _tmpQueryMode, _tmpPageSize, _tmpTitle, _tmpShowAllLabel, _tmpShowAll)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        9 -> run {
            // Kind 9 flags one Issue for deletion by binding the constant 1 into
            // markedForDeletion. It only sets the flag and removes no rows. A null argument makes
            // the cast throw instead of matching nothing.
            val statement = (statement as PageData).prepare("UPDATE Issue SET markedForDeletion=? WHERE id=?")

            try {
                // Parameter numbers are one-based and follow the order of the ? marks: 1 is the
                // flag value and 2 is the issue id.
                statement.bindLong(1, 1L)

                statement.bindString(2, argument as String)

                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        10 -> run {
            // Kind 10 loads the full Issue for one id and returns null when no row matches. If
            // several rows shared an id, only the first would be mapped.
            val statement = (statement as PageData).prepare("SELECT * FROM Issue WHERE id=?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                val issueColumnIndex = CursorUtil.getColumnIndex(statement, "id")

                val _tmpissueColumnIndex = CursorUtil.getColumnIndex(statement, "bytesOfAllZips")

                val issueColumnIndex_1 = CursorUtil.getColumnIndex(statement, "isFullyDownloaded")

                val issueColumnIndex_2 = CursorUtil.getColumnIndex(statement, "isReadable")

                val issueColumnIndex_3 = CursorUtil.getColumnIndex(statement, "saveDate")

                val issueColumnIndex_4 = CursorUtil.getColumnIndex(statement, "markedForDeletion")

                val issueColumnIndex_5 = CursorUtil.getColumnIndex(statement, "bezugsArt")

                val issueColumnIndex_6 = CursorUtil.getColumnIndex(statement, "banderoleUrl")

                val issueColumnIndex_7 = CursorUtil.getColumnIndex(statement, "statsId")

                val issueColumnIndex_8 = CursorUtil.getColumnIndex(statement, "width")

                val issueColumnIndex_9 = CursorUtil.getColumnIndex(statement, "height")

                val issueColumnIndex_10 = CursorUtil.getColumnIndex(statement, "newsItemCount")

                val issueColumnIndex_11 = CursorUtil.getColumnIndex(statement, "pageCount")

                val issueColumnIndex_12 = CursorUtil.getColumnIndex(statement, "hasDorlaNor")

                val issueColumnIndex_13 = CursorUtil.getColumnIndex(statement, "logoUrl")

                val issueColumnIndex_14 = CursorUtil.getColumnIndex(statement, "issueInfo")

                // Only one row is stepped, and the statement is closed right after the mapping, so
                // no further rows are read.
                if (statement.step()) {
                    val _tmpId = if (statement.isNull(issueColumnIndex)) null else statement.getString(issueColumnIndex)
                    val _tmpBytesOfAllZips = if (statement.isNull(_tmpissueColumnIndex)) null else statement.getLong(_tmpissueColumnIndex)
                    // isFullyDownloaded, isReadable and markedForDeletion have no isNull check, so
                    // they are never null in the Issue. hasDorlaNor, by contrast, keeps NULL
                    // as null.
                    val _tmpIsFullyDownloaded = statement.getLong(issueColumnIndex_1).toInt() != 0
                    val _tmpIsReadable = statement.getLong(issueColumnIndex_2).toInt() != 0
                    // saveDate is a nullable Long passed to java.util.Date(long), which reads it
                    // as milliseconds since the epoch. A stored 1000 becomes a Date one second
                    // after the epoch, and NULL leaves saveDate null.
                    val _temp = if (statement.isNull(issueColumnIndex_3)) null else statement.getLong(issueColumnIndex_3)
                    var _tmpSaveDate: Date? = null
                    val _tmp = _temp?.let { it }

                    if (_tmp != null) {
                        _tmpSaveDate = Date(_tmp)
                    }

                    // markedForDeletion also has no null check. Kind 9 is the branch that sets it
                    // to 1.
                    val _tmpMarkedForDeletion = statement.getLong(issueColumnIndex_4).toInt() != 0
                    val _tmpBezugsArt = if (statement.isNull(issueColumnIndex_5)) null else statement.getString(issueColumnIndex_5)
                    val _tmpBanderoleUrl = if (statement.isNull(issueColumnIndex_6)) null else statement.getString(issueColumnIndex_6)
                    val _tmpStatsId = if (statement.isNull(issueColumnIndex_7)) null else statement.getString(issueColumnIndex_7)
                    // width and height are read as Doubles, the only floating-point columns in
                    // this mapping. NULL stays null.
                    val _tmpWidth = if (statement.isNull(issueColumnIndex_8)) null else statement.getDouble(issueColumnIndex_8)
                    val _tmpHeight = if (statement.isNull(issueColumnIndex_9)) null else statement.getDouble(issueColumnIndex_9)
                    val _tmpNewsItemCount = if (statement.isNull(issueColumnIndex_10)) null else statement.getLong(issueColumnIndex_10).toInt()
                    val _tmpPageCount = if (statement.isNull(issueColumnIndex_11)) null else statement.getLong(issueColumnIndex_11).toInt()
                    // hasDorlaNor goes through the same three-way mapping as showAll: NULL stays
                    // null, 0 is false, and any other value is true.
                    val _temp_1 = if (statement.isNull(issueColumnIndex_12)) null else statement.getLong(issueColumnIndex_12).toInt()
                    var _tmpHasDorlaNor: Boolean? = null
                    val _tmp_1 = _temp_1?.let { it }

                    if (_tmp_1 != null) {
                        _tmpHasDorlaNor = _tmp_1 != 0
                    }

                    val _tmpLogoUrl = if (statement.isNull(issueColumnIndex_13)) null else statement.getString(issueColumnIndex_13)
                    // The raw issueInfo text, or null, goes through Providers.splitList, and its
                    // result is what the Issue receives.
                    val _tmpIssueInfo = Providers.splitList(if (statement.isNull(issueColumnIndex_14)) null else statement.getString(issueColumnIndex_14))
                    // Sixteen values, passed by position in the order the Issue constructor
                    // expects.
                    Issue(_tmpId, _tmpBytesOfAllZips, _tmpIsFullyDownloaded, _tmpIsReadable, _tmpSaveDate, _tmpMarkedForDeletion, _tmpBezugsArt, _tmpBanderoleUrl, _tmpStatsId, _tmpWidth, _tmpHeight, _tmpNewsItemCount, _tmpPageCount, _tmpHasDorlaNor, _tmpLogoUrl, _tmpIssueInfo)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        11 -> run {
            // Kind 11 reads only bezugsArt for one Issue. It returns null both when no Issue
            // matches and when the column is NULL, so the return value alone cannot tell the two
            // apart.
            val statement = (statement as PageData).prepare("SELECT bezugsArt FROM Issue WHERE id=?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                if (statement.step()) {
                    // The single selected column sits at index 0, so no lookup by name is needed.
                    if (statement.isNull(0)) null else statement.getString(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        12 -> run {
            // Kind 12 works like kind 11 but reads statsId. A missing row and a NULL value both
            // give null.
            val statement = (statement as PageData).prepare("SELECT statsId FROM Issue WHERE id=?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                if (statement.step()) {
                    if (statement.isNull(0)) null else statement.getString(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        13 -> run {
            // Kind 13 marks one Issue as fully downloaded by binding 1 into isFullyDownloaded. It
            // does not read the old value, so repeating the call just writes 1 again.
            val statement = (statement as PageData).prepare("UPDATE Issue SET isFullyDownloaded=? WHERE id=?")

            try {
                statement.bindLong(1, 1L)

                if (argument == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, argument)
                }

                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        14 -> run {
            // Kind 14 is the CalvitraRowConfig form of kind 8. It uses the same key lookup and the
            // same throw on a null argument, but reads an integer order column where kind 8 reads
            // the text column queryMode.
            val statement = (statement as PageData).prepare("SELECT * FROM CalvitraRowConfig WHERE `key` = ?")

            try {
                statement.bindString(1, argument as String)

                val calvitraRowConfigColumnIndex = CursorUtil.getColumnIndex(statement, "categoryId")

                val _tmpmultishelfRowConfigColumnIndex = CursorUtil.getColumnIndex(statement, "key")

                val calvitraRowConfigColumnIndex_1 = CursorUtil.getColumnIndex(statement, "order")

                val calvitraRowConfigColumnIndex_2 = CursorUtil.getColumnIndex(statement, "pageSize")

                val calvitraRowConfigColumnIndex_3 = CursorUtil.getColumnIndex(statement, "title")

                val calvitraRowConfigColumnIndex_4 = CursorUtil.getColumnIndex(statement, "showAllLabel")

                val calvitraRowConfigColumnIndex_5 = CursorUtil.getColumnIndex(statement, "showAll")

                if (statement.step()) {
                    val _tmpCategoryId = if (statement.isNull(calvitraRowConfigColumnIndex)) null else statement.getLong(calvitraRowConfigColumnIndex).toInt()
                    val _tmpKey = if (statement.isNull(_tmpmultishelfRowConfigColumnIndex)) null else statement.getString(_tmpmultishelfRowConfigColumnIndex)
                    val _tmpOrder = if (statement.isNull(calvitraRowConfigColumnIndex_1)) null else statement.getLong(calvitraRowConfigColumnIndex_1).toInt()
                    val _tmpPageSize = if (statement.isNull(calvitraRowConfigColumnIndex_2)) null else statement.getLong(calvitraRowConfigColumnIndex_2).toInt()
                    val _tmpTitle = if (statement.isNull(calvitraRowConfigColumnIndex_3)) null else statement.getString(calvitraRowConfigColumnIndex_3)
                    val _tmpShowAllLabel = if (statement.isNull(calvitraRowConfigColumnIndex_4)) null else statement.getString(calvitraRowConfigColumnIndex_4)
                    val _temp = if (statement.isNull(calvitraRowConfigColumnIndex_5)) null else statement.getLong(calvitraRowConfigColumnIndex_5).toInt()
                    var _tmpShowAll: Boolean? = null
                    val _tmp = _temp?.let { it }

                    if (_tmp != null) {
                        // 0 maps to false, any non-zero value to true, and NULL to null. This
                        // gives the same result kind 8 gets with a let expression.
                        _tmpShowAll = _tmp != 0
                    }

                    CalvitraRowConfig(_tmpCategoryId, _tmpKey, _tmpOrder, _tmpPageSize, _tmpTitle, _tmpShowAllLabel, _tmpShowAll)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        15 -> run {
            // Kind 15 counts the NewsItem rows of one issue. count(id) skips rows whose id is
            // NULL, and an aggregate without GROUP BY yields exactly one row, so an issue with no
            // news items gives 0L. The result stays a Long, not narrowed.
            val statement = (statement as PageData).prepare("SELECT count(id) FROM NewsItem WHERE owningIssueId=?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                if (statement.step()) {
                    if (statement.isNull(0)) null else statement.getLong(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        16 -> run {
            // Kind 16 loads every NewsItem of one issue, in no set order, into a new list. An
            // issue without news items gives an empty list.
            val querySearchResult = (statement as PageData).prepare("SELECT * FROM NewsItem WHERE owningIssueId=?")

            try {
                if (argument == null) {
                    querySearchResult.bindNull(1)
                } else {
                    querySearchResult.bindString(1, argument)
                }

                val newsItemColumnIndex = CursorUtil.getColumnIndex(querySearchResult, "id")

                val _tmpnewsItemColumnIndex = CursorUtil.getColumnIndex(querySearchResult, "owningIssueId")

                val newsItemColumnIndex_1 = CursorUtil.getColumnIndex(querySearchResult, "ownerId")

                val newsItemColumnIndex_2 = CursorUtil.getColumnIndex(querySearchResult, "toolbartag")

                val newsItemColumnIndex_3 = CursorUtil.getColumnIndex(querySearchResult, "customKey")

                val newsItemColumnIndex_4 = CursorUtil.getColumnIndex(querySearchResult, "html")

                val newsItemColumnIndex_5 = CursorUtil.getColumnIndex(querySearchResult, "mail")

                val newsItemColumnIndex_6 = CursorUtil.getColumnIndex(querySearchResult, "text")

                val newsItemColumnIndex_7 = CursorUtil.getColumnIndex(querySearchResult, "title")

                val newsItemColumnIndex_8 = CursorUtil.getColumnIndex(querySearchResult, "sharinglink")

                val newsItemColumnIndex_9 = CursorUtil.getColumnIndex(querySearchResult, "pageNumber")

                val newsItemColumnIndex_10 = CursorUtil.getColumnIndex(querySearchResult, "lead")

                val newsItemColumnIndex_11 = CursorUtil.getColumnIndex(querySearchResult, "level")

                val newsItemColumnIndex_12 = CursorUtil.getColumnIndex(querySearchResult, "directory")

                val newsItemColumnIndex_13 = CursorUtil.getColumnIndex(querySearchResult, "isBookmarked")

                val newsItemColumnIndex_14 = CursorUtil.getColumnIndex(querySearchResult, "textChars")

                val newsItemColumnIndex_15 = CursorUtil.getColumnIndex(querySearchResult, "author")

                val newsItemColumnIndex_16 = CursorUtil.getColumnIndex(querySearchResult, "tag")

                val newsItemColumnIndex_17 = CursorUtil.getColumnIndex(querySearchResult, "sectionId")

                val newsItemColumnIndex_18 = CursorUtil.getColumnIndex(querySearchResult, "pageId")

                val newsItemColumnIndex_19 = CursorUtil.getColumnIndex(querySearchResult, "isParsedFromSectionXml")

                val collection = ArrayList<NewsItem>()

                while (querySearchResult.step()) {
                    val _tmpId = if (querySearchResult.isNull(newsItemColumnIndex)) null else querySearchResult.getString(newsItemColumnIndex)
                    val _tmpOwningIssueId = if (querySearchResult.isNull(_tmpnewsItemColumnIndex)) null else querySearchResult.getString(_tmpnewsItemColumnIndex)
                    val _tmpOwnerId = if (querySearchResult.isNull(newsItemColumnIndex_1)) null else querySearchResult.getString(newsItemColumnIndex_1)
                    val _tmpToolbartag = if (querySearchResult.isNull(newsItemColumnIndex_2)) null else querySearchResult.getString(newsItemColumnIndex_2)
                    val _tmpCustomKey = if (querySearchResult.isNull(newsItemColumnIndex_3)) null else querySearchResult.getString(newsItemColumnIndex_3)
                    val _tmpHtml = if (querySearchResult.isNull(newsItemColumnIndex_4)) null else querySearchResult.getString(newsItemColumnIndex_4)
                    val _tmpMail = if (querySearchResult.isNull(newsItemColumnIndex_5)) null else querySearchResult.getString(newsItemColumnIndex_5)
                    val _tmpText = if (querySearchResult.isNull(newsItemColumnIndex_6)) null else querySearchResult.getString(newsItemColumnIndex_6)
                    val _tmpTitle = if (querySearchResult.isNull(newsItemColumnIndex_7)) null else querySearchResult.getString(newsItemColumnIndex_7)
                    val _tmpSharingLink = if (querySearchResult.isNull(newsItemColumnIndex_8)) null else querySearchResult.getString(newsItemColumnIndex_8)
                    val _tmpPageNumber = if (querySearchResult.isNull(newsItemColumnIndex_9)) null else querySearchResult.getString(newsItemColumnIndex_9)
                    val _tmpLead = if (querySearchResult.isNull(newsItemColumnIndex_10)) null else querySearchResult.getString(newsItemColumnIndex_10)
                    // level and textChars are narrowed from Long with toInt. NULL stays null.
                    val _tmpLevel = if (querySearchResult.isNull(newsItemColumnIndex_11)) null else querySearchResult.getLong(newsItemColumnIndex_11).toInt()
                    val _tmpDirectory = if (querySearchResult.isNull(newsItemColumnIndex_12)) null else querySearchResult.getString(newsItemColumnIndex_12)
                    // isBookmarked has no isNull check, so the NewsItem always gets true or false
                    // here, and any non-zero value counts as true.
                    val _tmpIsBookmarked = querySearchResult.getLong(newsItemColumnIndex_13).toInt() != 0
                    val _tmpTextChars = if (querySearchResult.isNull(newsItemColumnIndex_14)) null else querySearchResult.getLong(newsItemColumnIndex_14).toInt()
                    val _tmpAuthor = if (querySearchResult.isNull(newsItemColumnIndex_15)) null else querySearchResult.getString(newsItemColumnIndex_15)
                    val _tmpTag = if (querySearchResult.isNull(newsItemColumnIndex_16)) null else querySearchResult.getString(newsItemColumnIndex_16)
                    val _tmpSectionId = if (querySearchResult.isNull(newsItemColumnIndex_17)) null else querySearchResult.getString(newsItemColumnIndex_17)
                    val _tmpPageId = if (querySearchResult.isNull(newsItemColumnIndex_18)) null else querySearchResult.getString(newsItemColumnIndex_18)
                    // isParsedFromSectionXml, by contrast, keeps NULL as null before the test
                    // against 0.
                    val _temp = if (querySearchResult.isNull(newsItemColumnIndex_19)) null else querySearchResult.getLong(newsItemColumnIndex_19).toInt()
                    var _tmpIsParsedFromSectionXml: Boolean? = null
                    val _tmp = _temp?.let { it }

                    if (_tmp != null) {
                        _tmpIsParsedFromSectionXml = _tmp != 0
                    }

                    // Twenty-one values in constructor order. The same call and the same index
                    // lookups appear in kind 17, so a change to NewsItem columns must be made in
                    // both branches.
                    val newsItem = NewsItem(_tmpId, _tmpOwningIssueId, _tmpOwnerId, _tmpToolbartag, _tmpCustomKey, _tmpHtml, _tmpMail, _tmpText, _tmpTitle, _tmpSharingLink, _tmpPageNumber, _tmpLead, _tmpLevel, _tmpDirectory, _tmpIsBookmarked, _tmpTextChars, _tmpAuthor, _tmpTag, _tmpSectionId, _tmpPageId, _tmpIsParsedFromSectionXml)

                    collection.add(newsItem)
                }

                collection
            } finally {
                querySearchResult.close()
            }
        }
        17 -> run {
            // Kind 17 is kind 16 with one more filter: only rows whose isParsedFromSectionXml
            // equals 1 are returned, and rows holding 0, NULL or any other number are left out.
            // Every item in the result therefore has isParsedFromSectionXml true.
            val querySearchResult = (statement as PageData).prepare("SELECT * FROM NewsItem WHERE isParsedFromSectionXml=1 AND owningIssueId=?")

            try {
                if (argument == null) {
                    querySearchResult.bindNull(1)
                } else {
                    querySearchResult.bindString(1, argument)
                }

                val newsItemColumnIndex = CursorUtil.getColumnIndex(querySearchResult, "id")

                val _tmpnewsItemColumnIndex = CursorUtil.getColumnIndex(querySearchResult, "owningIssueId")

                val newsItemColumnIndex_1 = CursorUtil.getColumnIndex(querySearchResult, "ownerId")

                val newsItemColumnIndex_2 = CursorUtil.getColumnIndex(querySearchResult, "toolbartag")

                val newsItemColumnIndex_3 = CursorUtil.getColumnIndex(querySearchResult, "customKey")

                val newsItemColumnIndex_4 = CursorUtil.getColumnIndex(querySearchResult, "html")

                val newsItemColumnIndex_5 = CursorUtil.getColumnIndex(querySearchResult, "mail")

                val newsItemColumnIndex_6 = CursorUtil.getColumnIndex(querySearchResult, "text")

                val newsItemColumnIndex_7 = CursorUtil.getColumnIndex(querySearchResult, "title")

                val newsItemColumnIndex_8 = CursorUtil.getColumnIndex(querySearchResult, "sharinglink")

                val newsItemColumnIndex_9 = CursorUtil.getColumnIndex(querySearchResult, "pageNumber")

                val newsItemColumnIndex_10 = CursorUtil.getColumnIndex(querySearchResult, "lead")

                val newsItemColumnIndex_11 = CursorUtil.getColumnIndex(querySearchResult, "level")

                val newsItemColumnIndex_12 = CursorUtil.getColumnIndex(querySearchResult, "directory")

                val newsItemColumnIndex_13 = CursorUtil.getColumnIndex(querySearchResult, "isBookmarked")

                val newsItemColumnIndex_14 = CursorUtil.getColumnIndex(querySearchResult, "textChars")

                val newsItemColumnIndex_15 = CursorUtil.getColumnIndex(querySearchResult, "author")

                val newsItemColumnIndex_16 = CursorUtil.getColumnIndex(querySearchResult, "tag")

                val newsItemColumnIndex_17 = CursorUtil.getColumnIndex(querySearchResult, "sectionId")

                val newsItemColumnIndex_18 = CursorUtil.getColumnIndex(querySearchResult, "pageId")

                val newsItemColumnIndex_19 = CursorUtil.getColumnIndex(querySearchResult, "isParsedFromSectionXml")

                val collection = ArrayList<NewsItem>()

                while (querySearchResult.step()) {
                    val _tmpId = if (querySearchResult.isNull(newsItemColumnIndex)) null else querySearchResult.getString(newsItemColumnIndex)
                    val _tmpOwningIssueId = if (querySearchResult.isNull(_tmpnewsItemColumnIndex)) null else querySearchResult.getString(_tmpnewsItemColumnIndex)
                    val _tmpOwnerId = if (querySearchResult.isNull(newsItemColumnIndex_1)) null else querySearchResult.getString(newsItemColumnIndex_1)
                    val _tmpToolbartag = if (querySearchResult.isNull(newsItemColumnIndex_2)) null else querySearchResult.getString(newsItemColumnIndex_2)
                    val _tmpCustomKey = if (querySearchResult.isNull(newsItemColumnIndex_3)) null else querySearchResult.getString(newsItemColumnIndex_3)
                    val _tmpHtml = if (querySearchResult.isNull(newsItemColumnIndex_4)) null else querySearchResult.getString(newsItemColumnIndex_4)
                    val _tmpMail = if (querySearchResult.isNull(newsItemColumnIndex_5)) null else querySearchResult.getString(newsItemColumnIndex_5)
                    val _tmpText = if (querySearchResult.isNull(newsItemColumnIndex_6)) null else querySearchResult.getString(newsItemColumnIndex_6)
                    val _tmpTitle = if (querySearchResult.isNull(newsItemColumnIndex_7)) null else querySearchResult.getString(newsItemColumnIndex_7)
                    val _tmpSharingLink = if (querySearchResult.isNull(newsItemColumnIndex_8)) null else querySearchResult.getString(newsItemColumnIndex_8)
                    val _tmpPageNumber = if (querySearchResult.isNull(newsItemColumnIndex_9)) null else querySearchResult.getString(newsItemColumnIndex_9)
                    val _tmpLead = if (querySearchResult.isNull(newsItemColumnIndex_10)) null else querySearchResult.getString(newsItemColumnIndex_10)
                    val _tmpLevel = if (querySearchResult.isNull(newsItemColumnIndex_11)) null else querySearchResult.getLong(newsItemColumnIndex_11).toInt()
                    val _tmpDirectory = if (querySearchResult.isNull(newsItemColumnIndex_12)) null else querySearchResult.getString(newsItemColumnIndex_12)
                    val _tmpIsBookmarked = querySearchResult.getLong(newsItemColumnIndex_13).toInt() != 0
                    val _tmpTextChars = if (querySearchResult.isNull(newsItemColumnIndex_14)) null else querySearchResult.getLong(newsItemColumnIndex_14).toInt()
                    val _tmpAuthor = if (querySearchResult.isNull(newsItemColumnIndex_15)) null else querySearchResult.getString(newsItemColumnIndex_15)
                    val _tmpTag = if (querySearchResult.isNull(newsItemColumnIndex_16)) null else querySearchResult.getString(newsItemColumnIndex_16)
                    val _tmpSectionId = if (querySearchResult.isNull(newsItemColumnIndex_17)) null else querySearchResult.getString(newsItemColumnIndex_17)
                    val _tmpPageId = if (querySearchResult.isNull(newsItemColumnIndex_18)) null else querySearchResult.getString(newsItemColumnIndex_18)
                    val _temp = if (querySearchResult.isNull(newsItemColumnIndex_19)) null else querySearchResult.getLong(newsItemColumnIndex_19).toInt()
                    var _tmpIsParsedFromSectionXml: Boolean? = null
                    val _tmp = _temp?.let { it }

                    if (_tmp != null) {
                        _tmpIsParsedFromSectionXml = _tmp != 0
                    }

                    val newsItem = NewsItem(_tmpId, _tmpOwningIssueId, _tmpOwnerId, _tmpToolbartag, _tmpCustomKey, _tmpHtml, _tmpMail, _tmpText, _tmpTitle, _tmpSharingLink, _tmpPageNumber, _tmpLead, _tmpLevel, _tmpDirectory, _tmpIsBookmarked, _tmpTextChars, _tmpAuthor, _tmpTag, _tmpSectionId, _tmpPageId, _tmpIsParsedFromSectionXml)

                    collection.add(newsItem)
                }

                collection
            } finally {
                querySearchResult.close()
            }
        }
        18 -> run {
            // Kind 18 deletes every PodcastProgress row whose guid equals argument and returns
            // Unit, whether or not anything was deleted.
            val querySearchResult = (statement as PageData).prepare("DELETE FROM PodcastProgress WHERE guid = ?")

            try {
                if (argument == null) {
                    querySearchResult.bindNull(1)
                } else {
                    querySearchResult.bindString(1, argument)
                }

                querySearchResult.step()
            } finally {
                querySearchResult.close()
            }
            Unit
        }
        19 -> run {
            // Kind 19 returns the progress stored for one guid as a NameCount, or null when no row
            // has that guid.
            val querySearchResult = (statement as PageData).prepare("SELECT * FROM PodcastProgress WHERE guid = ?")

            try {
                if (argument == null) {
                    querySearchResult.bindNull(1)
                } else {
                    querySearchResult.bindString(1, argument)
                }

                val podcastProgressColumnIndex = CursorUtil.getColumnIndex(querySearchResult, "guid")

                val _tmppodcastProgressColumnIndex = CursorUtil.getColumnIndex(querySearchResult, "progress")

                if (querySearchResult.step()) {
                    val _tmpGuid = if (querySearchResult.isNull(podcastProgressColumnIndex)) null else querySearchResult.getString(podcastProgressColumnIndex)
                    // progress has no isNull check, so it is always an Int narrowed from Long with
                    // toInt. The guid keeps NULL as null.
                    val _tmpProgress = querySearchResult.getLong(_tmppodcastProgressColumnIndex).toInt()
                    NameCount(_tmpGuid, _tmpProgress)
                } else {
                    null
                }
            } finally {
                querySearchResult.close()
            }
        }
        20 -> run {
            // Kind 20 sets selected to 1 on the region rows whose shortCut matches. Other rows are
            // not touched, so any row already selected stays selected.
            val querySearchResult = (statement as PageData).prepare("UPDATE region SET selected = 1 WHERE shortCut = ?")

            try {
                if (argument == null) {
                    querySearchResult.bindNull(1)
                } else {
                    querySearchResult.bindString(1, argument)
                }

                querySearchResult.step()
            } finally {
                querySearchResult.close()
            }
            Unit
        }
        21 -> run {
            // Kind 21 counts the SubIssue rows of one issue. Unlike kind 15, it narrows the count
            // to Int, so the two count queries return different boxed types. An issue with no
            // sub-issues gives 0.
            val statement = (statement as PageData).prepare("SELECT count(id) FROM SubIssue WHERE owningIssueId=?")

            try {
                if (argument == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, argument)
                }

                if (statement.step()) {
                    if (statement.isNull(0)) null else statement.getLong(0).toInt()
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        22 -> run {
            // Kind 22 lists every SubIssue of one issue, mapping eleven columns per row. The list
            // is empty when none match.
            val querySubIssuesByIssue_1 = (statement as PageData).prepare("SELECT * FROM SubIssue WHERE owningIssueId=?")

            try {
                if (argument == null) {
                    querySubIssuesByIssue_1.bindNull(1)
                } else {
                    querySubIssuesByIssue_1.bindString(1, argument)
                }

                val subIssueColumnIndex = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "id")

                val _tmpsubIssueColumnIndex = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "owningIssueId")

                val subIssueColumnIndex_1 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "directory")

                val subIssueColumnIndex_2 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "issueName")

                val subIssueColumnIndex_3 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "mutationName")

                val subIssueColumnIndex_4 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "mutationShortcut")

                val subIssueColumnIndex_5 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "contentType")

                val subIssueColumnIndex_6 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "bytesOfAllZips")

                val subIssueColumnIndex_7 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "issueDate")

                val subIssueColumnIndex_8 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "thumbnailUrl")

                val subIssueColumnIndex_9 = CursorUtil.getColumnIndex(querySubIssuesByIssue_1, "pathOfIssueXml")

                val collection = ArrayList<SubIssue>()

                while (querySubIssuesByIssue_1.step()) {
                    val _tmpId = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex)
                    val _tmpOwningIssueId = if (querySubIssuesByIssue_1.isNull(_tmpsubIssueColumnIndex)) null else querySubIssuesByIssue_1.getString(_tmpsubIssueColumnIndex)
                    val _tmpDirectory = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_1)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex_1)
                    val _tmpIssueName = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_2)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex_2)
                    val _tmpMutationName = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_3)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex_3)
                    val _tmpMutationShortcut = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_4)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex_4)
                    val _tmpContentType = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_5)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex_5)
                    val _tmpBytesOfAllZips = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_6)) null else querySubIssuesByIssue_1.getLong(subIssueColumnIndex_6)
                    // issueDate is stored as an integer and stays a nullable Long until the
                    // conversion below.
                    val _temp = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_7)) null else querySubIssuesByIssue_1.getLong(subIssueColumnIndex_7)
                    // The converter receives the raw value, null included
                    val _tmpIssueDate: LocalDate? = Providers.toLocalDate(_temp)

                    val _tmpThumbnailUrl = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_8)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex_8)
                    val _tmpPathOfIssueXml = if (querySubIssuesByIssue_1.isNull(subIssueColumnIndex_9)) null else querySubIssuesByIssue_1.getString(subIssueColumnIndex_9)
                    val subIssue = SubIssue(_tmpId, _tmpOwningIssueId, _tmpDirectory, _tmpIssueName, _tmpMutationName, _tmpMutationShortcut, _tmpContentType, _tmpBytesOfAllZips, _tmpIssueDate, _tmpThumbnailUrl, _tmpPathOfIssueXml)

                    collection.add(subIssue)
                }

                collection
            } finally {
                querySubIssuesByIssue_1.close()
            }
        }
        23 -> run {
            // Kind 23 does exactly what kind 0 does, step for step: the same key, the same
            // encoding of argument and the same finish call on the writer.
            val writer = statement as ValueWriter

            writer.write(Keys.NAME, CollectionsHelper.encode(argument))
            WriterHelper.finish(writer, 0x5)
            Unit
        }
        24 -> run {
            // Kind 24 tells whether any dependency row names argument as its prerequisite.
            // COUNT(*)>0 is 1 or 0: three matching rows give 1 and true, none gives 0 and false.
            // If step produced no row, && would short-circuit to false without reading column 0.
            val statement = (statement as PageData).prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")

            try {
                statement.bindString(1, argument as String)

                statement.step() && statement.getLong(0).toInt() != 0
            } finally {
                statement.close()
            }
        }
        25 -> run {
            // Kind 25 collects the work_spec_id of every dependency whose prerequisite is
            // argument, one string per row. The list may be empty.
            val statement = (statement as PageData).prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")

            try {
                statement.bindString(1, argument as String)

                val collection = ArrayList<String>()

                while (statement.step()) {
                    // getString is called with no isNull check, unlike the nullable columns in the
                    // other branches, so the list's element type is String.
                    val _item = statement.getString(0)
                    collection.add(_item)
                }

                collection
            } finally {
                statement.close()
            }
        }
        26 -> run {
            // Kind 26 is true when no dependency of the given work spec points at a prerequisite
            // outside state 2. The subquery picks the workspec ids whose state is not 2, and
            // COUNT(*)=0 gives 1 when none of the spec's prerequisites are among them. Two
            // prerequisites both in state 2 count 0, giving true. One prerequisite in any other
            // state counts 1, giving false. A spec with no dependencies also gives true.
            val statement = (statement as PageData).prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")

            try {
                statement.bindString(1, argument as String)

                // The same short-circuit as kind 24: with no row at all, the result would also be
                // false.
                statement.step() && statement.getLong(0).toInt() != 0
            } finally {
                statement.close()
            }
        }
        27 -> run {
            // Kind 27 reads long_value for one Preference key. It returns null when the key is
            // absent and also when long_value is NULL, and a boxed Long otherwise.
            val statement = (statement as PageData).prepare("SELECT long_value FROM Preference where `key`=?")

            try {
                statement.bindString(1, argument as String)

                if (statement.step()) {
                    if (statement.isNull(0)) null else statement.getLong(0)
                } else {
                    null
                }
            } finally {
                statement.close()
            }
        }
        28 -> run {
            // Kind 28 deletes the SystemIdInfo rows of one work spec. The cast throws on a null
            // argument before the delete runs.
            val statement = (statement as PageData).prepare("DELETE FROM SystemIdInfo where work_spec_id=?")

            try {
                statement.bindString(1, argument as String)

                statement.step()
            } finally {
                statement.close()
            }
            Unit
        }
        else -> run {
            // Any kind not listed above, including negative numbers and values above 28, ends up
            // here. It lists the names stored in workname for one work spec, one per row, and the
            // list is empty when none exist.
            val statement = (statement as PageData).prepare("SELECT name FROM workname WHERE work_spec_id=?")

            try {
                statement.bindString(1, argument as String)

                val collection = ArrayList<String>()

                while (statement.step()) {
                    val _item = statement.getString(0)
                    collection.add(_item)
                }

                collection
            } finally {
                statement.close()
            }
        }
    }
}
