/*
 * Packs many unrelated one-argument callbacks into one function class: the integer kind picks a
 * branch of invoke, and receiver is the object that branch captured. Some branches bind SQL
 * parameters or map cursor rows. Others read whole tables through an SQLiteConnection into model
 * objects, react to UI events on activities and fragments, prune stored preferences, or parse
 * library metadata from JSON. The rest fill in serialization descriptors or call into drawing and
 * semantics helpers. Each branch casts receiver and the argument to the types its kind expects, so
 * kind and receiver must be paired correctly when the object is built; the instance itself holds
 * nothing but those two fields.
 */
package app.callbacks2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import androidx.collection.ArrayMap
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.lifecycleScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import at.apa.pdfwlclient.ui.LocationActivity
import at.apa.pdfwlclient.ui.appwidget.config.WidgetConfigActivity
import at.apa.pdfwlclient.ui.inappwebview.WeekliActivity
import at.apa.pdfwlclient.ui.main.MainActivity
import at.apa.pdfwlclient.ui.search.SearchActivity
import at.apa.pdfwlclient.ui.splash.SplashActivity
import b2.t0_2
import com.mikepenz.aboutlibraries.entity.Developer
import com.mikepenz.aboutlibraries.entity.Funding
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.entity.Organization
import com.mikepenz.aboutlibraries.entity.Scm
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlPreparedStatement
import common.ToggleBackCallback
import app.errors.ContentGroup
import content.ContentGroupWithItems
import converters.Converters
import dao.ContentGroupDaoImpl
import dao.RegionGroupDaoImpl
import app.issue2.Issue
import java.util.Date
import jobs.BackgroundTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import l2.c1_2
import l2.d1_2
import app.ui.animation.a0_2
import m1.u_2
import m1.v_2
import model.ApplicationSettings
import model.Device
import model.RegionGroup
import model.RegionGroupWithItems
import org.json.JSONObject
import queries.StringPairQuery
import searchtasks.SearchPageTask
import shelf.GridShelfFragment
import u2.y_2
import v1.p_2
import widgetconfig.WidgetConfig
import x.b0_2
import x2.p0_2
import x2.s_2
import x2.t_2
import xp.q_2
import y0.e2_2
import zq.k1_2

/**
 * Shared function object: [kind] selects the behaviour and [receiver] holds the captured value.
 */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
) : (Any?) -> Any? {
    /**
     * Always builds kind 3 around the first argument; the second argument is accepted but never
     * stored or used.
     */
    constructor(mutex: lq.c_2, extra: lq.b_2) : this(3, mutex)

    /**
     * Dispatches on kind; a receiver or argument of the wrong type for the chosen kind fails its
     * cast with a ClassCastException. Side-effect branches return Unit, while query branches
     * return their mapped result, or null when no row exists.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // Kind 0 binds every id in iteration order to consecutive statement parameters.
            val ids = receiver as Iterable<*>
            val statement = p1 as SqlPreparedStatement
            // SQL parameters are 1-based, so ids [7, 9] become bindLong(1, 7) and bindLong(2, 9);
            // any element that is not a non-null Number fails its cast and aborts the binding.
            ids.forEachIndexed { index, value ->
                statement.bindLong(index + 1, (value as Number).toLong())
            }
            Unit
        }
        // Kind 1 binds the pair's first string to parameter 1 and its second string to parameter
        // 2.
        1 -> {
            val query = receiver as StringPairQuery
            val statement = p1 as SqlPreparedStatement
            statement.bindString(1, query.first)
            statement.bindString(2, query.second)
            Unit
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val mapper = receiver as (String, String) -> Any?
            val cursor = p1 as SqlCursor
            // Kind 2 maps one cursor row: columns 0 and 1 must both be non-null, since the !!
            // assertions throw on a NULL value.
            mapper(cursor.getString(0)!!, cursor.getString(1)!!)
        }
        3 -> {
            // Kind 3 ignores the argument and calls h with null on the captured receiver.
            val mutex = receiver as lq.c_2
            mutex.h(null)
            Unit
        }
        4 -> {
            val state = receiver as m0.t_2
            // Kinds 4 and 5 ignore the argument and return a new t0_2 holding the receiver, tagged
            // 1 or 3 respectively.
            t0_2(1, state)
        }
        5 -> {
            val state = receiver as a0_2
            t0_2(3, state)
        }
        6 -> {
            // Kind 6 treats a missing receiver as accept-everything and returns true; otherwise
            // the receiver's b decides the result.
            val predicate = receiver as l1.g_2?
            if (predicate != null) predicate.b(p1) else true
        }
        7 -> {
            val observer = receiver as v_2
            // Every read and write of the fields of j happens under the lock on h, so the lazy
            // creation below cannot interleave with another caller doing the same.
            synchronized(observer.h) {
                val scopeMap = observer.j as u_2
                val scope = scopeMap.b!!
                val token = scopeMap.d
                var reads = scopeMap.c
                // Creates the b0_2 on first use, stores it in c and registers it in f under the
                // current scope, so later calls reuse the same instance.
                if (reads == null) {
                    reads = b0_2()
                    scopeMap.c = reads
                    scopeMap.f.m(scope, reads)
                }
                scopeMap.b(p1, token, scope, reads)
            }
            Unit
        }
        8 -> {
            val activity = receiver as SearchActivity
            val page = p1 as Int
            // Kind 8 loads a result page only when both the search term and the service are set;
            // otherwise the call does nothing.
            val searchTerm = activity.searchTerm
            val searchService = activity.searchService
            if (searchTerm != null && searchService != null) {
                // Launching in lifecycleScope cancels the page task when the activity is
                // destroyed.
                activity.lifecycleScope.launch(
                    block = SearchPageTask(page, activity, null, searchTerm, searchService),
                )
            }
            Unit
        }
        9 -> {
            val webView = receiver as WebView
            p1 as Context
            // Kind 9 requires a Context argument, failing the cast otherwise, and then returns the
            // captured WebView unchanged.
            webView
        }
        10 -> {
            val fragment = receiver as GridShelfFragment
            val date = p1 as String
            val viewModel = fragment.viewModel
            ss.d_2.a.a("FenlaTroViewModel -> onArchiveDateSet: $date")
            // The archive date is written before refresh so that the refresh already sees the new
            // value.
            viewModel.archiveDate = date
            viewModel.refresh(false)
            Unit
        }
        11 -> {
            val placeables = receiver as ArrayList<*>
            val scope = p1 as c1_2
            val size = placeables.size
            // Kind 11 walks the list by index and passes each element to c1_2.i with both offsets
            // 0; an element of another type fails its cast.
            for (index in 0 until size) {
                c1_2.i(scope, placeables[index] as d1_2, 0, 0)
            }
            Unit
        }
        12 -> {
            val _connection = p1 as SQLiteConnection
            // Kind 12 reads at most one row; with an empty table the branch returns null instead
            // of an ApplicationSettings.
            val sql = "SELECT * FROM ApplicationSettings LIMIT 1"
            val _stmt = _connection.prepare(sql)
            try {
                // Every column index is resolved before stepping, so a missing column throws
                // before any row is read.
                val id = getColumnIndexOrThrow(_stmt, "id")
                val appShortcut = getColumnIndexOrThrow(_stmt, "appShortcut")
                val availablePeriod = getColumnIndexOrThrow(_stmt, "availablePeriod")
                val emergencyStatusUrl = getColumnIndexOrThrow(_stmt, "emergencyStatusUrl")
                val emergencyStatusUsername = getColumnIndexOrThrow(_stmt, "emergencyStatusUsername")
                val emergencyStatusPassword = getColumnIndexOrThrow(_stmt, "emergencyStatusPassword")
                val powerSearchAvailableSince = getColumnIndexOrThrow(_stmt, "powerSearchAvailableSince")
                val serverVersion = getColumnIndexOrThrow(_stmt, "serverVersion")
                val publicationInterval = getColumnIndexOrThrow(_stmt, "publicationInterval")
                val semanticSearchPeriod = getColumnIndexOrThrow(_stmt, "semanticSearchPeriod")
                val _result = if (_stmt.step()) {
                    val _tmpId = if (_stmt.isNull(id)) null else _stmt.getLong(id)
                    val _tmpAppShortcut = if (_stmt.isNull(appShortcut)) null else _stmt.getText(appShortcut)
                    // Integer columns are read as Long and narrowed with toInt, so a stored value
                    // outside the Int range wraps instead of failing.
                    val _tmpAvailablePeriod = if (_stmt.isNull(availablePeriod)) null else _stmt.getLong(availablePeriod).toInt()
                    val _tmpEmergencyStatusUrl = if (_stmt.isNull(emergencyStatusUrl)) null else _stmt.getText(emergencyStatusUrl)
                    val _tmpEmergencyStatusUsername = if (_stmt.isNull(emergencyStatusUsername)) null else _stmt.getText(emergencyStatusUsername)
                    val _tmpEmergencyStatusPassword = if (_stmt.isNull(emergencyStatusPassword)) null else _stmt.getText(emergencyStatusPassword)
                    // The nullable epoch value goes straight into the converter, so a NULL column
                    // reaches toLocalDate as null.
                    val _tmpPowerSearchAvailableSince = Converters.toLocalDate(if (_stmt.isNull(powerSearchAvailableSince)) null else _stmt.getLong(powerSearchAvailableSince))
                    val _tmpServerVersion = if (_stmt.isNull(serverVersion)) null else _stmt.getLong(serverVersion).toInt()
                    val _tmpPublicationInterval = if (_stmt.isNull(publicationInterval)) null else _stmt.getLong(publicationInterval).toInt()
                    val _tmpSemanticSearchPeriod = if (_stmt.isNull(semanticSearchPeriod)) null else _stmt.getLong(semanticSearchPeriod).toInt()
                    ApplicationSettings().apply {
                        this.id = _tmpId
                        this.appShortcut = _tmpAppShortcut
                        this.availablePeriod = _tmpAvailablePeriod
                        this.emergencyStatusUrl = _tmpEmergencyStatusUrl
                        this.emergencyStatusUsername = _tmpEmergencyStatusUsername
                        this.emergencyStatusPassword = _tmpEmergencyStatusPassword
                        this.powerSearchAvailableSince = _tmpPowerSearchAvailableSince
                        this.serverVersion = _tmpServerVersion
                        this.publicationInterval = _tmpPublicationInterval
                        this.semanticSearchPeriod = _tmpSemanticSearchPeriod
                    }
                } else {
                    null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column lookup or a
                // conversion throws.
                _stmt.close()
            }
        }
        13 -> {
            val dao = receiver as ContentGroupDaoImpl
            val _connection = p1 as SQLiteConnection
            // Kind 13 scans the ContentGroup rows twice: first to collect group keys, then to
            // build results joined with their items.
            val sql = "SELECT * FROM ContentGroup"
            val _stmt = _connection.prepare(sql)
            try {
                val groupId = getColumnIndexOrThrow(_stmt, "groupId")
                val totalBytes = getColumnIndexOrThrow(_stmt, "totalBytes")
                val pubDate = getColumnIndexOrThrow(_stmt, "pubDate")
                val mutation = getColumnIndexOrThrow(_stmt, "mutation")
                // First pass creates one empty list per distinct non-null groupId; a repeated id
                // keeps the list created for its first row.
                val _collectionCarticles = ArrayMap<String, ArrayList<Any?>>()
                while (_stmt.step()) {
                    val _tmpKey = if (_stmt.isNull(groupId)) null else _stmt.getText(groupId)
                    if (_tmpKey != null) {
                        if (!_collectionCarticles.containsKey(_tmpKey)) {
                            _collectionCarticles.put(_tmpKey, ArrayList())
                        }
                    }
                }
                // Rewinds the statement so the second loop sees the same rows again from the
                // start.
                _stmt.reset()
                // The DAO fills the prepared lists in a single extra query, so items are loaded
                // once for all groups rather than once per row.
                dao.fetchGroupItems(_connection, _collectionCarticles)
                val _result = ArrayList<ContentGroupWithItems>()
                while (_stmt.step()) {
                    val _tmpContentGroup = run {
                        val _tmpGroupId = if (_stmt.isNull(groupId)) null else _stmt.getText(groupId)
                        val _tmpTotalBytes = if (_stmt.isNull(totalBytes)) null else _stmt.getLong(totalBytes)
                        val _tmpPubDate = if (_stmt.isNull(pubDate)) null else _stmt.getText(pubDate)
                        val _tmpMutation = if (_stmt.isNull(mutation)) null else _stmt.getText(mutation)
                        ContentGroup(_tmpTotalBytes, _tmpGroupId, _tmpPubDate, _tmpMutation)
                    }
                    val _tmpKey = if (_stmt.isNull(groupId)) null else _stmt.getText(groupId)
                    // A row with a NULL groupId was never put into the map, so it gets a fresh
                    // empty list instead.
                    val _tmpCarticlesCollection = if (_tmpKey != null) _collectionCarticles.get(_tmpKey) else ArrayList()
                    val _item = ContentGroupWithItems(_tmpContentGroup, _tmpCarticlesCollection)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        14 -> {
            val _connection = p1 as SQLiteConnection
            // Kind 14 reads at most one Device row and returns null for an empty table.
            val sql = "SELECT * FROM Device LIMIT 1"
            val _stmt = _connection.prepare(sql)
            try {
                val id = getColumnIndexOrThrow(_stmt, "id")
                val aboId = getColumnIndexOrThrow(_stmt, "aboId")
                val isAdminDevice = getColumnIndexOrThrow(_stmt, "isAdminDevice")
                val isAlwaysAuthorized = getColumnIndexOrThrow(_stmt, "isAlwaysAuthorized")
                val clientVersion = getColumnIndexOrThrow(_stmt, "clientVersion")
                val isDeviceLog = getColumnIndexOrThrow(_stmt, "isDeviceLog")
                val deviceType = getColumnIndexOrThrow(_stmt, "deviceType")
                val locale = getColumnIndexOrThrow(_stmt, "locale")
                val pushToken = getColumnIndexOrThrow(_stmt, "pushToken")
                val region = getColumnIndexOrThrow(_stmt, "region")
                val registrationTime = getColumnIndexOrThrow(_stmt, "registrationTime")
                val freedaysExpiredTime = getColumnIndexOrThrow(_stmt, "freedaysExpiredTime")
                val osVersion = getColumnIndexOrThrow(_stmt, "osVersion")
                val deviceModel = getColumnIndexOrThrow(_stmt, "deviceModel")
                val aboLoggedIn = getColumnIndexOrThrow(_stmt, "aboLoggedIn")
                val _result = if (_stmt.step()) {
                    val _tmpId = if (_stmt.isNull(id)) null else _stmt.getText(id)
                    val _tmpAboId = if (_stmt.isNull(aboId)) null else _stmt.getText(aboId)
                    val _tmp = if (_stmt.isNull(isAdminDevice)) null else _stmt.getLong(isAdminDevice).toInt()
                    // SQLite has no boolean type: 0 maps to false, any other value such as 1 or 2
                    // to true, and NULL stays null.
                    val _tmpIsAdminDevice = _tmp?.let { it != 0 }
                    val _tmp_1 = if (_stmt.isNull(isAlwaysAuthorized)) null else _stmt.getLong(isAlwaysAuthorized).toInt()
                    val _tmpIsAlwaysAuthorized = _tmp_1?.let { it != 0 }
                    val _tmpClientVersion = if (_stmt.isNull(clientVersion)) null else _stmt.getText(clientVersion)
                    val _tmp_2 = if (_stmt.isNull(isDeviceLog)) null else _stmt.getLong(isDeviceLog).toInt()
                    val _tmpIsDeviceLog = _tmp_2?.let { it != 0 }
                    val _tmpDeviceType = if (_stmt.isNull(deviceType)) null else _stmt.getText(deviceType)
                    val _tmpLocale = if (_stmt.isNull(locale)) null else _stmt.getText(locale)
                    val _tmpPushToken = if (_stmt.isNull(pushToken)) null else _stmt.getText(pushToken)
                    val _tmpRegion = if (_stmt.isNull(region)) null else _stmt.getText(region)
                    val _tmp_3 = if (_stmt.isNull(registrationTime)) null else _stmt.getLong(registrationTime)
                    // Stored times are epoch milliseconds, so 0 becomes the epoch instant and NULL
                    // stays null.
                    val _tmpRegistrationTime = _tmp_3?.let { Date(it) }
                    val _tmp_4 = if (_stmt.isNull(freedaysExpiredTime)) null else _stmt.getLong(freedaysExpiredTime)
                    val _tmpFreedaysExpiredTime = _tmp_4?.let { Date(it) }
                    val _tmpOsVersion = if (_stmt.isNull(osVersion)) null else _stmt.getText(osVersion)
                    val _tmpDeviceModel = if (_stmt.isNull(deviceModel)) null else _stmt.getText(deviceModel)
                    val _tmp_5 = if (_stmt.isNull(aboLoggedIn)) null else _stmt.getLong(aboLoggedIn).toInt()
                    val _tmpAboLoggedIn = _tmp_5?.let { it != 0 }
                    Device(id = _tmpId, aboId = _tmpAboId, isAdminDevice = _tmpIsAdminDevice, isAlwaysAuthorized = _tmpIsAlwaysAuthorized, clientVersion = _tmpClientVersion, isDeviceLog = _tmpIsDeviceLog, deviceType = _tmpDeviceType, locale = _tmpLocale, pushToken = _tmpPushToken, region = _tmpRegion, registrationTime = _tmpRegistrationTime, freedaysExpiredTime = _tmpFreedaysExpiredTime, osVersion = _tmpOsVersion, deviceModel = _tmpDeviceModel, aboLoggedIn = _tmpAboLoggedIn)
                } else {
                    null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        15 -> {
            val _connection = p1 as SQLiteConnection
            // Kind 15 returns every Issue row matched by this filter as a list, which is empty
            // when nothing matches.
            val sql = "SELECT * FROM Issue WHERE markedForDeletion=null OR markedForDeletion=0"
            val _stmt = _connection.prepare(sql)
            try {
                val id = getColumnIndexOrThrow(_stmt, "id")
                val bytesOfAllZips = getColumnIndexOrThrow(_stmt, "bytesOfAllZips")
                val isFullyDownloaded = getColumnIndexOrThrow(_stmt, "isFullyDownloaded")
                val isReadable = getColumnIndexOrThrow(_stmt, "isReadable")
                val saveDate = getColumnIndexOrThrow(_stmt, "saveDate")
                val markedForDeletion = getColumnIndexOrThrow(_stmt, "markedForDeletion")
                val _tmpBezugsArt = getColumnIndexOrThrow(_stmt, "bezugsArt")
                val _tmpBanderoleUrl = getColumnIndexOrThrow(_stmt, "banderoleUrl")
                val _tmpStatsId = getColumnIndexOrThrow(_stmt, "statsId")
                val _tmpWidth = getColumnIndexOrThrow(_stmt, "width")
                val _tmpHeight = getColumnIndexOrThrow(_stmt, "height")
                val _tmpNewsItemCount = getColumnIndexOrThrow(_stmt, "newsItemCount")
                val _tmpPageCount = getColumnIndexOrThrow(_stmt, "pageCount")
                val _tmpHasDorlaNor = getColumnIndexOrThrow(_stmt, "hasDorlaNor")
                val _tmpLogoUrl = getColumnIndexOrThrow(_stmt, "logoUrl")
                val _tmpIssueInfo = getColumnIndexOrThrow(_stmt, "issueInfo")
                val _result = ArrayList<Issue>()
                while (_stmt.step()) {
                    val _item: Issue
                    val _tmpId = if (_stmt.isNull(id)) null else _stmt.getText(id)
                    val _tmpBytesOfAllZips = if (_stmt.isNull(bytesOfAllZips)) null else _stmt.getLong(bytesOfAllZips)
                    // These three flags are read without a null check, unlike the optional
                    // columns, and are mapped with the same nonzero-means-true rule.
                    val _tmpIsFullyDownloaded = _stmt.getLong(isFullyDownloaded).toInt() != 0
                    val _tmpIsReadable = _stmt.getLong(isReadable).toInt() != 0
                    val _tmp = if (_stmt.isNull(saveDate)) null else _stmt.getLong(saveDate)
                    val _tmpSaveDate = _tmp?.let { Date(it) }
                    val _tmpMarkedForDeletion = _stmt.getLong(markedForDeletion).toInt() != 0
                    val _tmpBezugsArt_1 = if (_stmt.isNull(_tmpBezugsArt)) null else _stmt.getText(_tmpBezugsArt)
                    val _tmpBanderoleUrl_1 = if (_stmt.isNull(_tmpBanderoleUrl)) null else _stmt.getText(_tmpBanderoleUrl)
                    val _tmpStatsId_1 = if (_stmt.isNull(_tmpStatsId)) null else _stmt.getText(_tmpStatsId)
                    // Width and height are read as floating-point values rather than integers.
                    val _tmpWidth_1 = if (_stmt.isNull(_tmpWidth)) null else _stmt.getDouble(_tmpWidth)
                    val _tmpHeight_1 = if (_stmt.isNull(_tmpHeight)) null else _stmt.getDouble(_tmpHeight)
                    val _tmpNewsItemCount_1 = if (_stmt.isNull(_tmpNewsItemCount)) null else _stmt.getLong(_tmpNewsItemCount).toInt()
                    val _tmpPageCount_1 = if (_stmt.isNull(_tmpPageCount)) null else _stmt.getLong(_tmpPageCount).toInt()
                    val _tmp_1 = if (_stmt.isNull(_tmpHasDorlaNor)) null else _stmt.getLong(_tmpHasDorlaNor).toInt()
                    val _tmpHasDorlaNor_1 = _tmp_1?.let { it != 0 }
                    val _tmpLogoUrl_1 = if (_stmt.isNull(_tmpLogoUrl)) null else _stmt.getText(_tmpLogoUrl)
                    val _tmp_2 = if (_stmt.isNull(_tmpIssueInfo)) null else _stmt.getText(_tmpIssueInfo)
                    // The issueInfo text, possibly null, goes to the converter, which produces the
                    // list stored on the Issue.
                    val _tmpIssueInfo_1 = Converters.toStringList(_tmp_2)
                    _item = Issue(id = _tmpId, bytesOfAllZips = _tmpBytesOfAllZips, isFullyDownloaded = _tmpIsFullyDownloaded, isReadable = _tmpIsReadable, saveDate = _tmpSaveDate, markedForDeletion = _tmpMarkedForDeletion, bezugsArt = _tmpBezugsArt_1, banderoleUrl = _tmpBanderoleUrl_1, statsId = _tmpStatsId_1, width = _tmpWidth_1, height = _tmpHeight_1, newsItemCount = _tmpNewsItemCount_1, pageCount = _tmpPageCount_1, hasDorlaNor = _tmpHasDorlaNor_1, logoUrl = _tmpLogoUrl_1, issueInfo = _tmpIssueInfo_1)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        16 -> {
            (receiver as RegionGroupDaoImpl).run {
                val _connection = p1 as SQLiteConnection
                // Kind 16 follows the same two-pass pattern as kind 13, keyed by shortcut and
                // filled by fetchRegionItems.
                val sql = "SELECT * FROM RegionGroup"
                val _stmt = _connection.prepare(sql)
                try {
                    val shortcut = getColumnIndexOrThrow(_stmt, "shortcut")
                    val name = getColumnIndexOrThrow(_stmt, "name")
                    val _collectionCcities = ArrayMap<String, ArrayList<Any?>>()
                    while (_stmt.step()) {
                        val _tmpKey = if (_stmt.isNull(shortcut)) null else _stmt.getText(shortcut)
                        if (_tmpKey != null) {
                            if (!_collectionCcities.containsKey(_tmpKey)) {
                                _collectionCcities.put(_tmpKey, ArrayList())
                            }
                        }
                    }
                    // Rewinds the statement so the second loop sees the same rows again from the
                    // start.
                    _stmt.reset()
                    // Loads the items for all collected shortcuts at once into the prepared lists.
                    fetchRegionItems(_connection, _collectionCcities)
                    val _result = ArrayList<RegionGroupWithItems>()
                    while (_stmt.step()) {
                        val _tmpRegionGroup = run {
                            val _tmpShortcut = if (_stmt.isNull(shortcut)) null else _stmt.getText(shortcut)
                            val _tmpName = if (_stmt.isNull(name)) null else _stmt.getText(name)
                            RegionGroup(shortcut = _tmpShortcut, name = _tmpName)
                        }
                        val _tmpKey = if (_stmt.isNull(shortcut)) null else _stmt.getText(shortcut)
                        // Rows whose shortcut is NULL get an empty list, since their key was never
                        // collected.
                        val _tmpCcitiesCollection = if (_tmpKey != null) _collectionCcities.get(_tmpKey) else ArrayList()
                        val _item = RegionGroupWithItems(_tmpRegionGroup, _tmpCcitiesCollection)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
        }
        17 -> {
            val activity = receiver as SplashActivity
            // Kind 17 handles a failure during start-up: it logs the error and still moves on to
            // the main screen.
            val error = p1 as Exception
            ss.d_2.a.e(error, "PrivacyManager -> CMP -> Error during initialization: ${error.message}")
            activity.startActivity(Intent(activity, MainActivity::class.java))
            // Finishing the splash screen keeps it out of the back stack once the main screen is
            // shown.
            activity.finish()
            Unit
        }
        18 -> {
            val activity = receiver as LocationActivity
            // Kind 18 ignores its argument and only triggers the activity's location lookup and
            // save.
            activity.getAndSaveCurrentLocation()
            Unit
        }
        19 -> {
            val callback = receiver as ToggleBackCallback
            // Kinds 19 and 20 both copy the Boolean argument into the callback's enabled flag; a
            // non-Boolean argument fails the cast.
            callback.isEnabled = p1 as Boolean
            Unit
        }
        20 -> {
            val callback = receiver as ToggleBackCallback
            callback.isEnabled = p1 as Boolean
            Unit
        }
        // Kinds 21 to 28 delegate to the private helpers below with the same argument.
        21 -> filterEntries(p1)
        22 -> parseProjectMetadata(p1)
        23 -> applyLayoutValue(p1)
        24 -> applyDefaultSource(p1)
        25 -> openUrl(p1)
        26 -> finishWithResult(p1)
        27 -> setAnnotations(p1)
        28 -> setPolymorphicDescriptor(p1)
        else -> {
            // Any kind outside 0 to 28, including negative values, lands in this branch.
            val progress = receiver as v0.i_2
            val semantics = p1 as u2.a0_2
            // Semantics are set only while the value is above zero; at 0.0 or below the argument
            // is left unchanged.
            if (progress.invoke() > 0.0f) {
                y_2.a(semantics, u2.h_2(progress.invoke(), wp.c_2(1.0f)))
            }
            Unit
        }
    }

    // Keeps only the set entries that contain today's value and stores how many remain.
    private fun filterEntries(p1: Any?): Any? {
        val storage = receiver as tl.h_2
        val preferences = p1 as MutablePreferences
        val countKey = tl.h_2.c
        // Counts the set-valued entries that survive; a key that does not hold a set is left
        // untouched.
        var count = 0L
        for (entry in preferences.asMap().entries) {
            if (entry.value is Set<*>) {
                @Suppress("UNCHECKED_CAST")
                val key = entry.key as Preferences.Key<Set<String>>
                val value = entry.value as Set<*>
                // Recomputed for each entry from the current time through storage.b and compared
                // against the entry's members.
                val today = storage.b(System.currentTimeMillis())
                if (value.contains(today)) {
                    // A matching set shrinks to just that one value, so {x, y} with a result of x
                    // becomes {x}, which counts as 1.
                    preferences[key] = setOf(today)
                    count += 1L
                    continue
                }
                // A set without the value loses its key entirely.
                preferences.remove(key)
            }
        }
        // With no survivors the count key is removed rather than set to 0; with, say, two
        // survivors it is set to 2. The helper always returns null.
        if (count == 0L) {
            preferences.remove(countKey)
        } else {
            preferences[countKey] = count
        }
        return null
    }

    /**
     * Builds one library entry from a JSON object, resolving license ids against the captured map
     * of known licenses.
     */
    private fun parseProjectMetadata(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val licenseMap = receiver as LinkedHashMap<String, License>
        val obj = p1 as JSONObject

        val licensesArray = obj.optJSONArray("licenses")
        val licenseList: List<License?> = if (licensesArray == null) emptyList() else {
            val list = ArrayList<License?>()
            for (i in 0 until licensesArray.length()) {
                // An id not present in the map yields null here and is dropped by filterNotNull
                // below.
                val licenseId = licensesArray.getString(i)
                list.add(licenseMap[licenseId])
            }
            list
        }
        // Collecting into a HashSet merges an id listed twice into one license.
        val licenses = licenseList.filterNotNull().toHashSet()

        val developersArray = obj.optJSONArray("developers")
        // A missing developers array gives an empty list; each element must be an object, or
        // getJSONObject throws.
        val developers: List<Developer> = if (developersArray == null) emptyList() else {
            val list = ArrayList<Developer>()
            for (i in 0 until developersArray.length()) {
                val developer = developersArray.getJSONObject(i)
                list.add(Developer(sr.g_2.x(developer, "name"), sr.g_2.x(developer, "organisationUrl")))
            }
            list
        }

        val organization = obj.optJSONObject("organization")?.let {
            // A missing organization object gives null, while a present one without a name gets an
            // empty string as its name.
            Organization(it.optString("name").orEmpty(), sr.g_2.x(it, "url"))
        }

        val scmObject = obj.optJSONObject("scm")
        val scm = scmObject?.let {
            // The scm object is optional; when it is absent, scm stays null.
            Scm(sr.g_2.x(it, "connection"), sr.g_2.x(it, "developerConnection"), sr.g_2.x(it, "url"))
        }

        val fundingArray = obj.optJSONArray("funding")
        val funding: List<Funding> = if (fundingArray == null) emptyList() else {
            val list = ArrayList<Funding>()
            for (i in 0 until fundingArray.length()) {
                val entry = fundingArray.getJSONObject(i)
                // Both platform and url are required: getString throws JSONException if either is
                // missing, which aborts the whole parse.
                list.add(Funding(entry.getString("platform"), entry.getString("url")))
            }
            list
        }

        // uniqueId is the only required top-level field and also serves as the name when name is
        // absent, so {"uniqueId":"a"} gets the name "a".
        val uniqueId = obj.getString("uniqueId")
        return Library(
            uniqueId,
            sr.g_2.x(obj, "artifactVersion"),
            obj.optString("name", uniqueId),
            sr.g_2.x(obj, "description"),
            sr.g_2.x(obj, "website"),
            developers,
            organization,
            scm,
            licenses,
            funding.toSet(),
            sr.g_2.x(obj, "tag"),
        )
    }

    // Draws the stored colour unless it is unspecified.
    private fun applyLayoutValue(p1: Any?): Any? {
        val colorState = receiver as e2_2
        val drawScope = p1 as x1.e_2
        // Reads the current value from the state object and unwraps its packed colour field.
        val color = (colorState.value as p_2).a
        // Skips drawing when the colour equals p_2.f under p_2.c; otherwise fills the draw scope
        // with it.
        if (!p_2.c(color, p_2.f)) {
            x1.e_2.U(drawScope, color, 0L, 0L, 126)
        }
        return Unit
    }

    // Attaches the listener to link annotations that have none yet.
    private fun applyDefaultSource(p1: Any?): Any? {
        val listener = receiver as p0_2
        val range = p1 as x2.e_2
        // Only the two link annotation types can be changed; any other annotation is returned
        // unchanged through the final return.
        val annotation = range.a as x2.b_2
        if (annotation is t_2) {
            if (annotation.b == null) {
                // Returns a copy of the range whose annotation keeps its a value but now carries
                // the captured listener.
                return x2.e_2.a(range, t_2(annotation.a, listener), 0, 14)
            }
        }
        if (annotation is s_2) {
            if (annotation.b == null) {
                return x2.e_2.a(range, s_2(annotation.a, listener), 0, 14)
            }
        }
        // Annotations that already have a listener, and every other kind, come back as the same
        // range object.
        return range
    }

    private fun openUrl(p1: Any?): Any? {
        val activity = receiver as WeekliActivity
        val url = p1 as String
        // Delegates to the activity's URL helper, passing the activity itself and the flag true.
        activity.urlHelper.openUrl(activity, url, true)
        return Unit
    }

    private fun finishWithResult(p1: Any?): Any? {
        val activity: Activity = receiver as WidgetConfigActivity
        val config = p1 as WidgetConfig
        // The task runs in a new IO scope that is not tied to the activity, so it keeps running
        // after finish below.
        CoroutineScope(Dispatchers.IO).launch(block = BackgroundTask(activity, config, null, 20))
        // The result must be set before finish for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        return Unit
    }

    private fun setAnnotations(p1: Any?): Any? {
        val serializer = receiver as vq.a_2
        val builder = p1 as xq.a_2
        // Takes the descriptor of the wrapped serializer's b; a null descriptor leaves no
        // annotations.
        val descriptor: SerialDescriptor? = serializer.b.descriptor
        val annotations = descriptor?.annotations
        // Falls back to an empty list, so the builder's b is never left null.
        builder.b = annotations ?: emptyList()
        return Unit
    }

    private fun setPolymorphicDescriptor(p1: Any?): Any? {
        val serializer = receiver as vq.d_2
        val builder = p1 as xq.a_2
        // Elements are added in order: type first and then value, and that order decides their
        // positions in the descriptor.
        xq.a_2.a(builder, "type", k1_2.b)
        // The name wraps the receiver's a.d(); a result of "Foo" gives
        // "kotlinx.serialization.Polymorphic<Foo>".
        val serialName = "kotlinx.serialization.Polymorphic<" + serializer.a.d() + ">"
        val typeParameters = emptyArray<SerialDescriptor>()
        xq.a_2.a(builder, "value", q_2.M(serialName, xq.f_2.u, typeParameters))
        // Clears the builder's b so the resulting descriptor carries no annotations.
        builder.b = emptyList()
        return Unit
    }
}
