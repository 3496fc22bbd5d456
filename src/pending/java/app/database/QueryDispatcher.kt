/*
 * Runs one of many small routines, chosen by the integer given at construction, behind a single
 * Function1 entry point. The routines cover dependency registrations, a formatting helper, flag
 * setters, a span expander and database reads and writes. Each branch first casts the untyped
 * argument to the type it needs. It then mutates that object, builds a new value, or runs one SQL
 * statement prepared through PageData.prepare. The database branches follow one pattern: prepare,
 * resolve column indexes by name, step through rows, map each column into nullable Kotlin values,
 * build the entity, and close the statement in a finally block. invoke never changes the instance,
 * so the same object may be called repeatedly, and any selector outside 0 to 28 yields true.
 */
package app.database

import app.dorlanor.ToolbarMenuLambda
import widget.model.Bookmark
import app.continuation.CharUtils
import data.DataRepository
import dbutil.CursorUtil
import definition.DependencyDefinition
import app.model2.AboSettings
import entity.ApplicationFeatures
import entity.ClientMessage
import entity.ClientUpdateInfo
import entity.DashboardWidgetConfig
import entity.Region
import instance.InstanceFactory
import logging.AppLog
import marker.CompletionMarker
import module.DependencyModule
import app.issue2.NewsItem
import presentation.PresentationModel
import repository.ContentRepository
import richtext.ArticleState
import richtext.IntervalList
import richtext.SpanRange
import scope.ScopeQualifiers
import semantics.OAuth2TokenApiRetrofitHelper
import semantics.PropertyReceiver
import ui.layout.ShelfState
import sqlite.PageData
import sqlite.SQLiteStatement
import app.storage.StatisticPayloadRepository
import app.storage.UserPropertyRepository
import text.Messages

/**
 * Several small lambdas merged into one; [switchingField] selects which one runs.
 */
class QueryDispatcher(val switchingField: Int): Function1<Any?, Any?>{
    /**
     * The argument's runtime type must match the selected branch, because each branch casts p1
     * without checking first. A null or mismatched argument ends in an exception from the cast.
     * Most branches return Unit, the read branches return an entity, a list or null, branch 27
     * returns its String argument, and the fallback returns true. Callers must therefore cast the
     * result to what the chosen selector produces.
     */
    override fun invoke(p1: Any?): Any? {
        when(switchingField){
            // Branches 0 and 1 only add bindings to the given DependencyModule; their whole effect
            // is the mappings saved there.
            0 -> {
                val p1 = p1 as DependencyModule
            // The key comes from CharUtils.indexKey over the class and ScopeQualifiers.root. The
            // value is an InstanceFactory wrapping a DependencyDefinition with that same scope and
            // class, plus an ActivityState constructed with the argument 1.
            p1.saveMapping(CharUtils.indexKey(PresentationModel::class, ScopeQualifiers.root) , InstanceFactory(DependencyDefinition(ScopeQualifiers.root,
                PresentationModel::class,
            ActivityState(1))))

            // Same shape for ContentRepository, differing only in the class and the ActivityState
            // argument 2; the two saveMapping calls run in source order, PresentationModel first.
            p1.saveMapping(CharUtils.indexKey(ContentRepository::class, ScopeQualifiers.root) , InstanceFactory(DependencyDefinition(ScopeQualifiers.root,
                ContentRepository::class,
            ActivityState(2))))
            // Unit is returned because nothing is produced beyond the two mappings saved in p1.
            return Unit

        }
            // Registers three repository classes in the root scope, each paired with its own
            // ToolbarMenuLambda instance whose constructor argument (27, 28, 29) differs per
            // class.
            1 -> {
                val p1 = p1 as DependencyModule
            // Key and definition both use DataRepository::class and ScopeQualifiers.root, so a
            // change of scope has to be made in both places.
            p1.saveMapping(
            CharUtils.indexKey(DataRepository::class,ScopeQualifiers.root), InstanceFactory(DependencyDefinition(ScopeQualifiers.root,
                DataRepository::class,
            ToolbarMenuLambda(27))))


            // Same pattern for StatisticPayloadRepository with ToolbarMenuLambda(28).
            p1.saveMapping(
            CharUtils.indexKey(StatisticPayloadRepository::class,ScopeQualifiers.root), InstanceFactory(DependencyDefinition(ScopeQualifiers.root,
                StatisticPayloadRepository::class,
            ToolbarMenuLambda(28))))


            // Same pattern for UserPropertyRepository with ToolbarMenuLambda(29); it is saved last
            // of the three.
            p1.saveMapping(
            CharUtils.indexKey(UserPropertyRepository::class,ScopeQualifiers.root), InstanceFactory(DependencyDefinition(ScopeQualifiers.root,
                UserPropertyRepository::class,
            ToolbarMenuLambda(29))))
            return Unit

        }
            // Formats one map entry as "key : value", with the key and value joined by a space, a
            // colon and a space.
            2 -> {
                // Generic arguments are erased at runtime, so this cast checks only that p1 is a
                // Map.Entry; destructuring then calls component1 and component2 on it.
                val (key, value) = p1 as Map.Entry<String, Any?>
                // Arrays of objects are printed element by element: key "ids" with arrayOf("a",
                // "b") gives "ids : [a, b]" instead of the array's identity string. Any other
                // value uses its own string form, including primitive arrays such as IntArray,
                // which are not Array<*>. A null value gives "ids : null".
                return "$key : ${(value as? Array<*>)?.contentToString() ?: value}"
            }
            // Marks the given CompletionMarker as completed; this branch only sets the flag to
            // true and never resets it.
            3 -> {
                (p1 as CompletionMarker).completed = true
                return Unit
            }
            // Logs an Exception passed in as the argument. The message is a fixed prefix joined to
            // the exception's message through Messages.concat, and that message may be null.
            4 -> {
                // The Exception is passed to error along with the text, so the logger receives the
                // throwable itself and not only its message.
                AppLog.logger.error(
                    p1 as Exception,
                    Messages.concat(
                        "PrivacyManager -> CMP -> Error during initialization: ",
                        p1.message
                    )
            )
                return Unit
            }
            // Builds a ShelfState from a five-element positional list. Index 0 is startCol and 1
            // is orientation, both Int; 2 is itemHeight and 3 is thumbWidth, both Float; 4 is a
            // Boolean flag.
            5 -> {
                // Only the MutableList type is checked here; each element is cast separately
                // below. A list like [3, 1, 48.0, 120.0, true], with 48.0 boxed as a Double, fails
                // at the Float cast. A list shorter than five throws IndexOutOfBoundsException.
                val p1 = p1 as MutableList<Any>
                // Named arguments are evaluated in the order written, so elements 2 and 3 are read
                // before 0 and 1, whatever the constructor's own parameter order.
                val result = ShelfState(
                itemHeight = p1[2] as Float,
                thumbWidth = (p1[3] as Float),
                startCol = p1[0] as Int,
                orientation = (p1[1] as Int),
            )
            // The flag at index 4 can only raise hasChanged to true; when it is false, the value
            // ShelfState starts with is kept. For example, [0, 1, 40f, 90f, true] returns a state
            // whose hasChanged.value is true.
            if(p1[4] as Boolean) result.hasChanged.value = true
            // The new ShelfState itself is returned, not Unit, so the caller receives the built
            // state.
            return result
            }
            6 -> {
                p1 as settings.ApplicationFeatures
                return Unit
            }
            // Turns one SpanRange into a list holding either the range alone, or the range
            // followed by a second range over the same start and end that carries a state object.
            7 -> {
                // The star projection accepts a SpanRange with any item type; the item's actual
                // type is tested below.
                val o1 = p1 as SpanRange<*>
                val item = o1.item
                // Only ranges whose item is an IntervalList can yield the second entry; any other
                // item falls through to the single-element result.
                if (item is IntervalList) {
                    val first = item.first()
                    // The first interval must exist and carry at least one of obj, type, image or
                    // event; an interval with all four null is handled like an empty list.
                    if (first != null && (first.obj != null || first.type != null || first.image != null || first.event != null)) {
                        // first() is read again, and obj is used when present. If obj is null
                        // while another field is set, a fresh ArticleState() is used. For example,
                        // with obj null and image set, the result is [o1, SpanRange(o1.start,
                        // o1.end, ArticleState())].
                        val state = (o1.item as IntervalList).first()?.obj ?: ArticleState()
                        // The original range stays first in the list, followed by the derived one
                        // with identical bounds.
                        return listOf(o1, SpanRange(o1.start, o1.end, state))
                    }
                }
                // A one-element list, so callers can treat both outcomes as a list.
                return listOf(o1)
            }
            // Stores Unit under OAuth2TokenApiRetrofitHelper.markerKey on the given receiver; the
            // value is Unit, so the entry carries nothing beyond the key itself.
            8 -> {
                val p1 = p1 as PropertyReceiver
                p1.set(OAuth2TokenApiRetrofitHelper.markerKey, Unit)
            return Unit
            }
            // Reads the AboSettings table and returns one mapped row, or null when the table has
            // no rows.
            9 -> {
                val p1 = p1 as PageData
                // LIMIT 1 without ORDER BY means that, if several rows exist, the query itself
                // does not fix which one is returned.
                val sql = "SELECT * FROM AboSettings LIMIT 1"
                // prepare runs outside the try, so a failure here leaves nothing to close; once it
                // succeeds, the finally below closes the statement on every path, including the
                // return and any exception from the column lookups.
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // All fourteen column positions are resolved by name once, before stepping, so
                    // the mapping below does not depend on the table's physical column order.
                    val _columnIndexOfAboSettingsId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "aboSettingsId")
            val _columnIndexOfAuthUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "authUrl")
            val _columnIndexOfAuthRefreshUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "authRefreshUrl")
            val _columnIndexOfAuthClientId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "authClientId")
            val _columnIndexOfAuthClientSecret: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "authClientSecret")
            val _columnIndexOfAuthType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "authType")
            val _columnIndexOfAuthLoginUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "authLoginUrl")
            val _columnIndexOfAuthLogoutUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "authLogoutUrl")
            val _columnIndexOfRedirectUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "redirectUrl")
            val _columnIndexOfAppAuthEnabled: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "appAuthEnabled")
            val _columnIndexOfGrantType: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "grantType")
            val _columnIndexOfScopes: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "scopes")
            val _columnIndexOfOidcConfigUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "oidcConfigUrl")
            val _columnIndexOfClientAuthMethod: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "clientAuthMethod")
            // A val declared without a value; Kotlin requires it to be assigned exactly once on
            // each path of the if below, which the two branches do.
            val _result: AboSettings?
            if (_stmt.step()) {
                // Each nullable column is checked with isNull before reading, so SQL NULL becomes
                // Kotlin null instead of being read through getLong or getText.
                val _tmpAboSettingsId: Long?
                if (_stmt.isNull(_columnIndexOfAboSettingsId)) {
                    _tmpAboSettingsId = null
                } else {
                    _tmpAboSettingsId = _stmt.getLong(_columnIndexOfAboSettingsId)
                }
                val _tmpAuthUrl: String?
                if (_stmt.isNull(_columnIndexOfAuthUrl)) {
                    _tmpAuthUrl = null
                } else {
                    _tmpAuthUrl = _stmt.getText(_columnIndexOfAuthUrl)
                }
                val _tmpAuthRefreshUrl: String?
                if (_stmt.isNull(_columnIndexOfAuthRefreshUrl)) {
                    _tmpAuthRefreshUrl = null
                } else {
                    _tmpAuthRefreshUrl = _stmt.getText(_columnIndexOfAuthRefreshUrl)
                }
                val _tmpAuthClientId: String?
                if (_stmt.isNull(_columnIndexOfAuthClientId)) {
                    _tmpAuthClientId = null
                } else {
                    _tmpAuthClientId = _stmt.getText(_columnIndexOfAuthClientId)
                }
                val _tmpAuthClientSecret: String?
                if (_stmt.isNull(_columnIndexOfAuthClientSecret)) {
                    _tmpAuthClientSecret = null
                } else {
                    _tmpAuthClientSecret = _stmt.getText(_columnIndexOfAuthClientSecret)
                }
                val _tmpAuthType: String?
                if (_stmt.isNull(_columnIndexOfAuthType)) {
                    _tmpAuthType = null
                } else {
                    _tmpAuthType = _stmt.getText(_columnIndexOfAuthType)
                }
                val _tmpAuthLoginUrl: String?
                if (_stmt.isNull(_columnIndexOfAuthLoginUrl)) {
                    _tmpAuthLoginUrl = null
                } else {
                    _tmpAuthLoginUrl = _stmt.getText(_columnIndexOfAuthLoginUrl)
                }
                val _tmpAuthLogoutUrl: String?
                if (_stmt.isNull(_columnIndexOfAuthLogoutUrl)) {
                    _tmpAuthLogoutUrl = null
                } else {
                    _tmpAuthLogoutUrl = _stmt.getText(_columnIndexOfAuthLogoutUrl)
                }
                val _tmpRedirectUrl: String?
                if (_stmt.isNull(_columnIndexOfRedirectUrl)) {
                    _tmpRedirectUrl = null
                } else {
                    _tmpRedirectUrl = _stmt.getText(_columnIndexOfRedirectUrl)
                }
                // Booleans are stored as integers: the column is read as a Long, narrowed to Int
                // in a temporary, and converted on the next step.
                val _tmpAppAuthEnabled: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfAppAuthEnabled)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfAppAuthEnabled).toInt()
                }
                // let runs only for a non-null value, so NULL stays null, 0 gives false, and any
                // other value, for example 1 or 2, gives true.
                _tmpAppAuthEnabled = _tmp?.let { it != 0 }
                val _tmpGrantType: String?
                if (_stmt.isNull(_columnIndexOfGrantType)) {
                    _tmpGrantType = null
                } else {
                    _tmpGrantType = _stmt.getText(_columnIndexOfGrantType)
                }
                val _tmpScopes: String?
                if (_stmt.isNull(_columnIndexOfScopes)) {
                    _tmpScopes = null
                } else {
                    _tmpScopes = _stmt.getText(_columnIndexOfScopes)
                }
                val _tmpOidcConfigUrl: String?
                if (_stmt.isNull(_columnIndexOfOidcConfigUrl)) {
                    _tmpOidcConfigUrl = null
                } else {
                    _tmpOidcConfigUrl = _stmt.getText(_columnIndexOfOidcConfigUrl)
                }
                val _tmpClientAuthMethod: String?
                if (_stmt.isNull(_columnIndexOfClientAuthMethod)) {
                    _tmpClientAuthMethod = null
                } else {
                    _tmpClientAuthMethod = _stmt.getText(_columnIndexOfClientAuthMethod)
                }
                // All fourteen values are passed by position and must line up with AboSettings'
                // constructor order; adding or reordering a column needs the matching change here
                // and in the lookups above.
                _result = AboSettings(_tmpAboSettingsId,_tmpAuthUrl,_tmpAuthRefreshUrl,_tmpAuthClientId,_tmpAuthClientSecret,_tmpAuthType,_tmpAuthLoginUrl,_tmpAuthLogoutUrl,_tmpRedirectUrl,_tmpAppAuthEnabled,_tmpGrantType,_tmpScopes,_tmpOidcConfigUrl,_tmpClientAuthMethod)
            } else {
                // No row means null, not an AboSettings with all fields null, so callers can tell
                // an empty table from a row of nulls.
                _result = null
            }
            // Returning inside try still runs the finally block, so the statement is closed after
            // the result has been built.
            return _result
                } finally {
                    // close runs after a normal return and after an exception alike, so no
                    // statement is left open by this branch.
                    _stmt.close()
                }
            }
            // Same single-row pattern for ApplicationFeatures: the first row is mapped, or null is
            // returned when the table is empty.
            10 -> {
                val p1 = p1 as PageData
                val sql = "SELECT * FROM ApplicationFeatures LIMIT 1"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // Eight columns, all optional: parentId as a Long and seven integer flags
                    // turned into nullable Booleans.
                    val _columnIndexOfParentId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "parentId")
                    val _columnIndexOfPowerSearchEnabled: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "powerSearchEnabled")
                    val _columnIndexOfSemanticSearch: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "semanticSearch")
                    val _columnIndexOfShareLinkEnabled: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "shareLinkEnabled")
                    val _columnIndexOfVoucherEnabled: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "voucherEnabled")
                    val _columnIndexOfNativeIAPEnabled: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "nativeIAPEnabled")
                    val _columnIndexOfNativeAuthViewEnabled: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "nativeAuthViewEnabled")
                    val _columnIndexOfPdfAdContent: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pdfAdContent")
                    // Assigned once in either branch of the if below, as with the AboSettings
                    // read.
                    val _result: ApplicationFeatures?
                    if (_stmt.step()) {
                        val _tmpParentId: Long?
                        if (_stmt.isNull(_columnIndexOfParentId)) {
                            _tmpParentId = null
                        } else {
                            _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
                        }
                        // Each flag gets its own temporary (_tmp through _tmp_6) because every one
                        // is a val that must be assigned exactly once.
                        val _tmpPowerSearchEnabled: Boolean?
                        val _tmp: Int?
                        if (_stmt.isNull(_columnIndexOfPowerSearchEnabled)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getLong(_columnIndexOfPowerSearchEnabled).toInt()
                        }
                        // NULL stays null, 0 gives false, and any nonzero stored value gives true;
                        // the same rule holds for the six flags that follow.
                        _tmpPowerSearchEnabled = _tmp?.let { it != 0 }
                        val _tmpSemanticSearch: Boolean?
                        val _tmp_1: Int?
                        if (_stmt.isNull(_columnIndexOfSemanticSearch)) {
                            _tmp_1 = null
                        } else {
                            _tmp_1 = _stmt.getLong(_columnIndexOfSemanticSearch).toInt()
                        }
                        _tmpSemanticSearch = _tmp_1?.let { it != 0 }
                        val _tmpShareLinkEnabled: Boolean?
                        val _tmp_2: Int?
                        if (_stmt.isNull(_columnIndexOfShareLinkEnabled)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getLong(_columnIndexOfShareLinkEnabled).toInt()
                        }
                        _tmpShareLinkEnabled = _tmp_2?.let { it != 0 }
                        val _tmpVoucherEnabled: Boolean?
                        val _tmp_3: Int?
                        if (_stmt.isNull(_columnIndexOfVoucherEnabled)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getLong(_columnIndexOfVoucherEnabled).toInt()
                        }
                        _tmpVoucherEnabled = _tmp_3?.let { it != 0 }
                        val _tmpNativeIAPEnabled: Boolean?
                        val _tmp_4: Int?
                        if (_stmt.isNull(_columnIndexOfNativeIAPEnabled)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getLong(_columnIndexOfNativeIAPEnabled).toInt()
                        }
                        _tmpNativeIAPEnabled = _tmp_4?.let { it != 0 }
                        val _tmpNativeAuthViewEnabled: Boolean?
                        val _tmp_5: Int?
                        if (_stmt.isNull(_columnIndexOfNativeAuthViewEnabled)) {
                            _tmp_5 = null
                        } else {
                            _tmp_5 = _stmt.getLong(_columnIndexOfNativeAuthViewEnabled).toInt()
                        }
                        _tmpNativeAuthViewEnabled = _tmp_5?.let { it != 0 }
                        val _tmpPdfAdContent: Boolean?
                        val _tmp_6: Int?
                        if (_stmt.isNull(_columnIndexOfPdfAdContent)) {
                            _tmp_6 = null
                        } else {
                            _tmp_6 = _stmt.getLong(_columnIndexOfPdfAdContent).toInt()
                        }
                        _tmpPdfAdContent = _tmp_6?.let { it != 0 }
                        // This entity is created with its no-argument constructor and then filled
                        // through its properties inside apply, unlike the other entities here,
                        // which take positional constructor arguments.
                        _result = ApplicationFeatures().apply {
                            parentId = _tmpParentId
                            powerSearchEnabled = _tmpPowerSearchEnabled
                            semanticSearch = _tmpSemanticSearch
                            shareLinkEnabled = _tmpShareLinkEnabled
                            voucherEnabled = _tmpVoucherEnabled
                            nativeIAPEnabled = _tmpNativeIAPEnabled
                            nativeAuthViewEnabled = _tmpNativeAuthViewEnabled
                            pdfAdContent = _tmpPdfAdContent
                        }
                    } else {
                        // An empty table gives null, so a caller cannot get a features object
                        // whose fields all default.
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Reads every Bookmark row into a new list; an empty table gives an empty list, never
            // null.
            11 -> {
                val p1 = p1 as PageData
                // No ORDER BY, so the list follows whatever order SQLite returns the rows in.
                val sql = "SELECT * FROM Bookmark"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // Fifteen column positions, resolved once by name before the row loop.
                    val _columnIndexOfNewsItemId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "newsItemId")
            val _columnIndexOfNewsItemName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "newsItemName")
            val _columnIndexOfNewsItemLead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "newsItemLead")
            val _columnIndexOfIssueId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "issueId")
            val _columnIndexOfIssueTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "issueTitle")
            val _columnIndexOfIssueDate: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "issueDate")
            val _columnIndexOfServerId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "serverId")
            val _columnIndexOfPageId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pageId")
            val _columnIndexOfPageNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pageNumber")
            val _columnIndexOfPageThumbnailUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pageThumbnailUrl")
            val _columnIndexOfChapterTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "chapterTitle")
            val _columnIndexOfAddonCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "addonCount")
            val _columnIndexOfAddonLinkCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "addonLinkCount")
            val _columnIndexOfAddonSlideshowCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "addonSlideshowCount")
            val _columnIndexOfAddonVideoCount: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "addonVideoCount")
            // A new ArrayList is created on every call, so each caller gets its own mutable list.
            val _result: MutableList<Bookmark> = ArrayList<Bookmark>()
            // step advances one row per iteration and returns false after the last row, which ends
            // the loop.
            while (_stmt.step()) {
                val _item: Bookmark
                val _tmpNewsItemId: String?
                if (_stmt.isNull(_columnIndexOfNewsItemId)) {
                    _tmpNewsItemId = null
                } else {
                    _tmpNewsItemId = _stmt.getText(_columnIndexOfNewsItemId)
                }
                val _tmpNewsItemName: String?
                if (_stmt.isNull(_columnIndexOfNewsItemName)) {
                    _tmpNewsItemName = null
                } else {
                    _tmpNewsItemName = _stmt.getText(_columnIndexOfNewsItemName)
                }
                val _tmpNewsItemLead: String?
                if (_stmt.isNull(_columnIndexOfNewsItemLead)) {
                    _tmpNewsItemLead = null
                } else {
                    _tmpNewsItemLead = _stmt.getText(_columnIndexOfNewsItemLead)
                }
                val _tmpIssueId: String?
                if (_stmt.isNull(_columnIndexOfIssueId)) {
                    _tmpIssueId = null
                } else {
                    _tmpIssueId = _stmt.getText(_columnIndexOfIssueId)
                }
                val _tmpIssueTitle: String?
                if (_stmt.isNull(_columnIndexOfIssueTitle)) {
                    _tmpIssueTitle = null
                } else {
                    _tmpIssueTitle = _stmt.getText(_columnIndexOfIssueTitle)
                }
                val _tmpIssueDate: String?
                if (_stmt.isNull(_columnIndexOfIssueDate)) {
                    _tmpIssueDate = null
                } else {
                    _tmpIssueDate = _stmt.getText(_columnIndexOfIssueDate)
                }
                val _tmpServerId: String?
                if (_stmt.isNull(_columnIndexOfServerId)) {
                    _tmpServerId = null
                } else {
                    _tmpServerId = _stmt.getText(_columnIndexOfServerId)
                }
                val _tmpPageId: String?
                if (_stmt.isNull(_columnIndexOfPageId)) {
                    _tmpPageId = null
                } else {
                    _tmpPageId = _stmt.getText(_columnIndexOfPageId)
                }
                val _tmpPageNumber: String?
                if (_stmt.isNull(_columnIndexOfPageNumber)) {
                    _tmpPageNumber = null
                } else {
                    _tmpPageNumber = _stmt.getText(_columnIndexOfPageNumber)
                }
                val _tmpPageThumbnailUrl: String?
                if (_stmt.isNull(_columnIndexOfPageThumbnailUrl)) {
                    _tmpPageThumbnailUrl = null
                } else {
                    _tmpPageThumbnailUrl = _stmt.getText(_columnIndexOfPageThumbnailUrl)
                }
                val _tmpChapterTitle: String?
                if (_stmt.isNull(_columnIndexOfChapterTitle)) {
                    _tmpChapterTitle = null
                } else {
                    _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
                }
                // Count columns are read as a Long and narrowed with toInt, which keeps only the
                // low 32 bits; stored values are expected to lie within Int range.
                val _tmpAddonCount: Int?
                if (_stmt.isNull(_columnIndexOfAddonCount)) {
                    _tmpAddonCount = null
                } else {
                    _tmpAddonCount = _stmt.getLong(_columnIndexOfAddonCount).toInt()
                }
                val _tmpAddonLinkCount: Int?
                if (_stmt.isNull(_columnIndexOfAddonLinkCount)) {
                    _tmpAddonLinkCount = null
                } else {
                    _tmpAddonLinkCount = _stmt.getLong(_columnIndexOfAddonLinkCount).toInt()
                }
                val _tmpAddonSlideshowCount: Int?
                if (_stmt.isNull(_columnIndexOfAddonSlideshowCount)) {
                    _tmpAddonSlideshowCount = null
                } else {
                    _tmpAddonSlideshowCount = _stmt.getLong(_columnIndexOfAddonSlideshowCount).toInt()
                }
                val _tmpAddonVideoCount: Int?
                if (_stmt.isNull(_columnIndexOfAddonVideoCount)) {
                    _tmpAddonVideoCount = null
                } else {
                    _tmpAddonVideoCount = _stmt.getLong(_columnIndexOfAddonVideoCount).toInt()
                }
                // Fifteen values passed positionally in column order; they must line up with
                // Bookmark's constructor parameters.
                _item = Bookmark(_tmpNewsItemId,_tmpNewsItemName,_tmpNewsItemLead,_tmpIssueId,_tmpIssueTitle,_tmpIssueDate,_tmpServerId,_tmpPageId,_tmpPageNumber,_tmpPageThumbnailUrl,_tmpChapterTitle,_tmpAddonCount,_tmpAddonLinkCount,_tmpAddonSlideshowCount,_tmpAddonVideoCount)
                _result.add(_item)
            }
            // The filled list is returned from inside the try, and the statement is closed
            // afterwards by the finally.
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Removes every Bookmark row; there is no WHERE clause.
            12 -> {
                val p1 = p1 as PageData
                val sql = "DELETE FROM Bookmark"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // One step executes the DELETE; its result is not examined, and Unit is
                    // returned whether zero or many rows were removed.
                    _stmt.step()
            return Unit
                } finally {
                    _stmt.close()
                }
            }
            // Reads all ClientMessage rows into a new list, which is empty when the table has
            // none.
            13 -> {
                val p1 = p1 as PageData
                val sql = "SELECT * FROM ClientMessage"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // Five columns: four optional text values and one flag.
                    val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfMessage: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "message")
            val _columnIndexOfStartTime: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "startTime")
            val _columnIndexOfEndTime: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "endTime")
            val _columnIndexOfAdminPreview: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "adminPreview")
            val _result: MutableList<ClientMessage> = ArrayList<ClientMessage>()
            while (_stmt.step()) {
                val _item: ClientMessage
                val _tmpId: String?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId)
                }
                val _tmpMessage: String?
                if (_stmt.isNull(_columnIndexOfMessage)) {
                    _tmpMessage = null
                } else {
                    _tmpMessage = _stmt.getText(_columnIndexOfMessage)
                }
                val _tmpStartTime: String?
                if (_stmt.isNull(_columnIndexOfStartTime)) {
                    _tmpStartTime = null
                } else {
                    _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                }
                val _tmpEndTime: String?
                if (_stmt.isNull(_columnIndexOfEndTime)) {
                    _tmpEndTime = null
                } else {
                    _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                }
                // adminPreview is read without an isNull check, so the mapping treats it as a
                // required column: the stored integer is narrowed to Int, and any nonzero value
                // means true.
                val _tmpAdminPreview: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfAdminPreview).toInt()
                _tmpAdminPreview = _tmp != 0
                // Five values passed positionally, in the order of ClientMessage's constructor.
                _item = ClientMessage(_tmpId,_tmpMessage,_tmpStartTime,_tmpEndTime,_tmpAdminPreview)
                _result.add(_item)
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Removes every ClientMessage row in one statement; as with the bookmark delete, the
            // step result is not examined.
            14 -> {
                val p1 = p1 as PageData
                val sql = "DELETE FROM ClientMessage"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    _stmt.step()
            return Unit
                } finally {
                    _stmt.close()
                }
            }
            // Single-row read of ClientUpdateInfo: the first row is mapped, or null is returned
            // for an empty table.
            15 -> {
                val p1 = p1 as PageData
                val sql = "SELECT * FROM ClientUpdateInfo LIMIT 1"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // updateInfoId is read as a Long, while infoText, updateUrl and version are
                    // read as text.
                    val _columnIndexOfUpdateInfoId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "updateInfoId")
            val _columnIndexOfInfoText: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "infoText")
            val _columnIndexOfUpdateUrl: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "updateUrl")
            val _columnIndexOfVersion: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "version")
            val _result: ClientUpdateInfo?
            if (_stmt.step()) {
                val _tmpUpdateInfoId: Long?
                if (_stmt.isNull(_columnIndexOfUpdateInfoId)) {
                    _tmpUpdateInfoId = null
                } else {
                    _tmpUpdateInfoId = _stmt.getLong(_columnIndexOfUpdateInfoId)
                }
                val _tmpInfoText: String?
                if (_stmt.isNull(_columnIndexOfInfoText)) {
                    _tmpInfoText = null
                } else {
                    _tmpInfoText = _stmt.getText(_columnIndexOfInfoText)
                }
                val _tmpUpdateUrl: String?
                if (_stmt.isNull(_columnIndexOfUpdateUrl)) {
                    _tmpUpdateUrl = null
                } else {
                    _tmpUpdateUrl = _stmt.getText(_columnIndexOfUpdateUrl)
                }
                val _tmpVersion: String?
                if (_stmt.isNull(_columnIndexOfVersion)) {
                    _tmpVersion = null
                } else {
                    _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                }
                // Four values passed in constructor order; each may be null where its column is
                // NULL.
                _result = ClientUpdateInfo(_tmpUpdateInfoId,_tmpInfoText,_tmpUpdateUrl,_tmpVersion)
            } else {
                _result = null
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Reads all DashboardWidgetConfig rows into a new list.
            16 -> {
                val p1 = p1 as PageData
                val sql = "SELECT * FROM DashboardWidgetConfig"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // Seven columns: two integers, four text values and one nullable flag.
                    val _columnIndexOfCategoryId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "categoryId")
            val _columnIndexOfKey: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "key")
            val _columnIndexOfQueryMode: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "queryMode")
            val _columnIndexOfPageSize: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pageSize")
            val _columnIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfShowAllLabel: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "showAllLabel")
            val _columnIndexOfShowAll: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "showAll")
            val _result: MutableList<DashboardWidgetConfig> = ArrayList<DashboardWidgetConfig>()
            while (_stmt.step()) {
                val _item: DashboardWidgetConfig
                val _tmpCategoryId: Int?
                if (_stmt.isNull(_columnIndexOfCategoryId)) {
                    _tmpCategoryId = null
                } else {
                    // categoryId, like pageSize below, is narrowed from Long to Int with toInt.
                    _tmpCategoryId = _stmt.getLong(_columnIndexOfCategoryId).toInt()
                }
                val _tmpKey: String?
                if (_stmt.isNull(_columnIndexOfKey)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfKey)
                }
                val _tmpQueryMode: String?
                if (_stmt.isNull(_columnIndexOfQueryMode)) {
                    _tmpQueryMode = null
                } else {
                    _tmpQueryMode = _stmt.getText(_columnIndexOfQueryMode)
                }
                val _tmpPageSize: Int?
                if (_stmt.isNull(_columnIndexOfPageSize)) {
                    _tmpPageSize = null
                } else {
                    _tmpPageSize = _stmt.getLong(_columnIndexOfPageSize).toInt()
                }
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpShowAllLabel: String?
                if (_stmt.isNull(_columnIndexOfShowAllLabel)) {
                    _tmpShowAllLabel = null
                } else {
                    _tmpShowAllLabel = _stmt.getText(_columnIndexOfShowAllLabel)
                }
                // showAll is nullable, unlike the required flags in other tables, so NULL passes
                // through as null.
                val _tmpShowAll: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfShowAll)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfShowAll).toInt()
                }
                // NULL stays null, 0 gives false, and any other value gives true.
                _tmpShowAll = _tmp?.let { it != 0 }
                // Seven values passed in constructor order.
                _item = DashboardWidgetConfig(_tmpCategoryId,_tmpKey,_tmpQueryMode,_tmpPageSize,_tmpTitle,_tmpShowAllLabel,_tmpShowAll)
                _result.add(_item)
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Counts the rows of the Issue table.
            17 -> {
                val p1 = p1 as PageData
                // COUNT(*) yields exactly one row even when the table is empty, so an empty Issue
                // table gives 0, not null.
                val sql = "SELECT COUNT(*) FROM Issue"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    val _result: Long?
                    if (_stmt.step()) {
                        val _tmp: Long?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            // The count is read from column 0 as a Long without narrowing.
                            _tmp = _stmt.getLong(0)
                        }
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns every Issue id in an unspecified order; the element type is String?, so a
            // NULL id appears as a null entry.
            18 -> {
                val p1 = p1 as PageData
                val sql = "SELECT id FROM Issue"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    val _result: MutableList<String?> = ArrayList<String?>()
                    // Each row holds only the id, which is read from column 0.
                    while (_stmt.step()) {
                val _item: String?
                if (_stmt.isNull(0)) {
                    _item = null
                } else {
                    _item = _stmt.getText(0)
                }
                _result.add(_item)
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns the ids of issues whose markedForDeletion equals 1.
            19 -> {
                val p1 = p1 as PageData
                // Rows where markedForDeletion is 0 or NULL do not match the comparison and are
                // left out.
                val sql = "SELECT id FROM Issue WHERE markedForDeletion=1"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    val _result: MutableList<String?> = ArrayList<String?>()
                    while (_stmt.step()) {
                val _item: String?
                if (_stmt.isNull(0)) {
                    _item = null
                } else {
                    _item = _stmt.getText(0)
                }
                _result.add(_item)
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns all Issue ids sorted by saveDate.
            20 -> {
                val p1 = p1 as PageData
                // ASC puts the smallest saveDate first; SQLite orders NULL before any other value,
                // so rows without a saveDate lead the list.
                val sql = "SELECT id FROM Issue ORDER BY saveDate ASC"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    val _result: MutableList<String?> = ArrayList<String?>()
                    while (_stmt.step()) {
                val _item: String?
                if (_stmt.isNull(0)) {
                    _item = null
                } else {
                    _item = _stmt.getText(0)
                }
                _result.add(_item)
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Reads categoryId from one CalvitraRowConfig row.
            21 -> {
                val p1 = p1 as PageData
                // Without ORDER BY, the query does not fix which row LIMIT 1 picks when several
                // exist.
                val sql = "SELECT categoryId FROM CalvitraRowConfig LIMIT 1"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    val _result: Int?
                    if (_stmt.step()) {
                        val _tmp: Int?
                        if (_stmt.isNull(0)) {
                            _tmp = null
                        } else {
                            // The value is narrowed from Long to Int with toInt.
                            _tmp = _stmt.getLong(0).toInt()
                        }
                        // Null results from an empty table and from a NULL categoryId look the
                        // same to the caller.
                        _result = _tmp
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            // Reads the NewsItem rows whose isParsedFromSectionXml equals 1.
            22 -> {
                val p1 = p1 as PageData
                // Because of this filter, the nullable isParsedFromSectionXml mapping below gives
                // true for every returned row.
                val sql = "SELECT * FROM NewsItem WHERE isParsedFromSectionXml=1"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    // Twenty-one column positions, resolved once by name before the row loop.
                    val _columnIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfOwningIssueId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "owningIssueId")
            val _columnIndexOfOwnerId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "ownerId")
            val _columnIndexOfToolbartag: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "toolbartag")
            val _columnIndexOfCustomKey: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "customKey")
            val _columnIndexOfHtml: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "html")
            val _columnIndexOfMail: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "mail")
            val _columnIndexOfText: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "text")
            val _columnIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfSharinglink: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "sharinglink")
            val _columnIndexOfPageNumber: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pageNumber")
            val _columnIndexOfLead: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "lead")
            val _columnIndexOfLevel: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "level")
            val _columnIndexOfDirectory: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "directory")
            val _columnIndexOfIsBookmarked: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isBookmarked")
            val _columnIndexOfTextChars: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "textChars")
            val _columnIndexOfAuthor: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "author")
            val _columnIndexOfTag: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "tag")
            val _columnIndexOfSectionId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "sectionId")
            val _columnIndexOfPageId: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "pageId")
            val _columnIndexOfIsParsedFromSectionXml: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "isParsedFromSectionXml")
            val _result: MutableList<NewsItem> = ArrayList<NewsItem>()
            while (_stmt.step()) {
                val _item: NewsItem
                val _tmpId: String?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _stmt.getText(_columnIndexOfId)
                }
                val _tmpOwningIssueId: String?
                if (_stmt.isNull(_columnIndexOfOwningIssueId)) {
                    _tmpOwningIssueId = null
                } else {
                    _tmpOwningIssueId = _stmt.getText(_columnIndexOfOwningIssueId)
                }
                val _tmpOwnerId: String?
                if (_stmt.isNull(_columnIndexOfOwnerId)) {
                    _tmpOwnerId = null
                } else {
                    _tmpOwnerId = _stmt.getText(_columnIndexOfOwnerId)
                }
                val _tmpToolbartag: String?
                if (_stmt.isNull(_columnIndexOfToolbartag)) {
                    _tmpToolbartag = null
                } else {
                    _tmpToolbartag = _stmt.getText(_columnIndexOfToolbartag)
                }
                val _tmpCustomKey: String?
                if (_stmt.isNull(_columnIndexOfCustomKey)) {
                    _tmpCustomKey = null
                } else {
                    _tmpCustomKey = _stmt.getText(_columnIndexOfCustomKey)
                }
                val _tmpHtml: String?
                if (_stmt.isNull(_columnIndexOfHtml)) {
                    _tmpHtml = null
                } else {
                    _tmpHtml = _stmt.getText(_columnIndexOfHtml)
                }
                val _tmpMail: String?
                if (_stmt.isNull(_columnIndexOfMail)) {
                    _tmpMail = null
                } else {
                    _tmpMail = _stmt.getText(_columnIndexOfMail)
                }
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfText)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfText)
                }
                val _tmpTitle: String?
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                }
                val _tmpSharinglink: String?
                if (_stmt.isNull(_columnIndexOfSharinglink)) {
                    _tmpSharinglink = null
                } else {
                    _tmpSharinglink = _stmt.getText(_columnIndexOfSharinglink)
                }
                val _tmpPageNumber: String?
                if (_stmt.isNull(_columnIndexOfPageNumber)) {
                    _tmpPageNumber = null
                } else {
                    _tmpPageNumber = _stmt.getText(_columnIndexOfPageNumber)
                }
                val _tmpLead: String?
                if (_stmt.isNull(_columnIndexOfLead)) {
                    _tmpLead = null
                } else {
                    _tmpLead = _stmt.getText(_columnIndexOfLead)
                }
                val _tmpLevel: Int?
                if (_stmt.isNull(_columnIndexOfLevel)) {
                    _tmpLevel = null
                } else {
                    // level is narrowed from Long to Int with toInt, as textChars is below.
                    _tmpLevel = _stmt.getLong(_columnIndexOfLevel).toInt()
                }
                val _tmpDirectory: String?
                if (_stmt.isNull(_columnIndexOfDirectory)) {
                    _tmpDirectory = null
                } else {
                    _tmpDirectory = _stmt.getText(_columnIndexOfDirectory)
                }
                // isBookmarked is read without an isNull check, as a required flag where any
                // nonzero value means true.
                val _tmpIsBookmarked: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                _tmpIsBookmarked = _tmp != 0
                val _tmpTextChars: Int?
                if (_stmt.isNull(_columnIndexOfTextChars)) {
                    _tmpTextChars = null
                } else {
                    _tmpTextChars = _stmt.getLong(_columnIndexOfTextChars).toInt()
                }
                val _tmpAuthor: String?
                if (_stmt.isNull(_columnIndexOfAuthor)) {
                    _tmpAuthor = null
                } else {
                    _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                }
                val _tmpTag: String?
                if (_stmt.isNull(_columnIndexOfTag)) {
                    _tmpTag = null
                } else {
                    _tmpTag = _stmt.getText(_columnIndexOfTag)
                }
                val _tmpSectionId: String?
                if (_stmt.isNull(_columnIndexOfSectionId)) {
                    _tmpSectionId = null
                } else {
                    _tmpSectionId = _stmt.getText(_columnIndexOfSectionId)
                }
                val _tmpPageId: String?
                if (_stmt.isNull(_columnIndexOfPageId)) {
                    _tmpPageId = null
                } else {
                    _tmpPageId = _stmt.getText(_columnIndexOfPageId)
                }
                // This flag is mapped as nullable, although the query filter already limits
                // results to rows where it is 1.
                val _tmpIsParsedFromSectionXml: Boolean?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfIsParsedFromSectionXml)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfIsParsedFromSectionXml).toInt()
                }
                _tmpIsParsedFromSectionXml = _tmp_1?.let { it != 0 }
                // Twenty-one values passed positionally; the order must match NewsItem's
                // constructor, including the two Boolean positions.
                _item = NewsItem(_tmpId,_tmpOwningIssueId,_tmpOwnerId,_tmpToolbartag,_tmpCustomKey,_tmpHtml,_tmpMail,_tmpText,_tmpTitle,_tmpSharinglink,_tmpPageNumber,_tmpLead,_tmpLevel,_tmpDirectory,_tmpIsBookmarked,_tmpTextChars,_tmpAuthor,_tmpTag,_tmpSectionId,_tmpPageId,_tmpIsParsedFromSectionXml)
                _result.add(_item)
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Returns the first Region with selected = 1, or null when none is selected.
            23 -> {
                val p1 = p1 as PageData
                // If several rows are flagged, LIMIT 1 without ORDER BY does not fix which one is
                // returned.
                val sql = "SELECT * FROM Region WHERE selected = 1 LIMIT 1"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    val _columnIndexOfShortCut: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "shortCut")
            val _columnIndexOfName: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfDefaultRegion: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "defaultRegion")
            val _columnIndexOfSelected: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "selected")
            val _columnIndexOfRegionGroupShortcut: Int = CursorUtil.getColumnIndexOrThrow(_stmt, "regionGroupShortcut")
            val _result: Region?
            if (_stmt.step()) {
                val _tmpShortCut: String?
                if (_stmt.isNull(_columnIndexOfShortCut)) {
                    _tmpShortCut = null
                } else {
                    _tmpShortCut = _stmt.getText(_columnIndexOfShortCut)
                }
                val _tmpName: String?
                if (_stmt.isNull(_columnIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _stmt.getText(_columnIndexOfName)
                }
                // defaultRegion is a required flag and is read without an isNull check; any
                // nonzero value means true.
                val _tmpDefaultRegion: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfDefaultRegion).toInt()
                _tmpDefaultRegion = _tmp != 0
                // The WHERE clause means selected is 1 in every row returned here, so this flag
                // always maps to true in this branch.
                val _tmpSelected: Boolean
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfSelected).toInt()
                _tmpSelected = _tmp_1 != 0
                val _tmpRegionGroupShortcut: String?
                if (_stmt.isNull(_columnIndexOfRegionGroupShortcut)) {
                    _tmpRegionGroupShortcut = null
                } else {
                    _tmpRegionGroupShortcut = _stmt.getText(_columnIndexOfRegionGroupShortcut)
                }
                // Five values passed in Region's constructor order.
                _result = Region(_tmpShortCut,_tmpName,_tmpDefaultRegion,_tmpSelected,_tmpRegionGroupShortcut)
            } else {
                _result = null
            }
            return _result
                } finally {
                    _stmt.close()
                }
            }
            // Deletes every Region row; the RegionGroup table is cleared separately by branch 26.
            24 -> {
                val p1 = p1 as PageData
                val sql = "DELETE FROM Region"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    _stmt.step()
            return Unit
                } finally {
                    _stmt.close()
                }
            }
            // Clears the selection: every row with selected = 1 is set to 0, so a later branch-23
            // read returns null until some row is marked again.
            25 -> {
                val p1 = p1 as PageData
                // SQLite matches table names without regard to case, so lowercase region names the
                // same table as Region in the other branches.
                val sql = "UPDATE region SET selected = 0 WHERE selected = 1"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    _stmt.step()
            return Unit
                } finally {
                    _stmt.close()
                }
            }
            // Deletes every RegionGroup row; Region rows are not touched by this statement.
            26 -> {
                val p1 = p1 as PageData
                val sql = "DELETE FROM RegionGroup"
                val _stmt: SQLiteStatement = p1.prepare(sql)
                try {
                    _stmt.step()
            return Unit
                } finally {
                    _stmt.close()
                }
            }
            // Returns the argument itself as a String; a null or non-String argument makes the
            // cast throw.
            27 -> {
                return p1 as String
            }
            // Same shape as branch 8 but stores Unit under flagKey instead of markerKey.
            28 -> {
                val p1 = p1 as PropertyReceiver
                p1.set(OAuth2TokenApiRetrofitHelper.flagKey, Unit)
            return Unit
            }
            else -> {
                // Any selector without its own branch, including negative ones, returns true
                // without reading p1, so p1's type does not matter here.
                return true
            }
        }
    }
}
