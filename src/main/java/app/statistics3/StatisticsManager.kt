/*
 * Turns app statistics events into filled StatsWrapper records and hands them to every registered
 * tracker handler. initTrackers must run first: it fills the trackers map, keyed by provider name,
 * with the handlers of the providers the settings allow, and until then sendEvent, trackAction and
 * the parameter setters reach no tracker. sendEvent launches a coroutine on the IO dispatcher that
 * runs resolveStatsWrapper, which copies the event's fields and looks up issue, page, article and
 * sub-issue data in the database before each tracker's dispatch gets the result. Timed events wait
 * in timedEvents until the next call for the same name. At that point their elapsed seconds are
 * measured, capped, split per page or per article and sent along the same path. Permission changes
 * go to a background worker instead of the trackers.
 */
package app.statistics3

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.analytics.TrackingPayload
import app.codec.JsonCodec
import app.util3.DateUtil
import app.util3.jsonPrimitivesToMap
import app.data.DataManager
import app.model2.IssueResponse
import logging.AppLog
import app.issues2.AppPreferences
import apa.statistics.StatisticsTracker
import app.stats.StatsIssueLogger
import app.statistics.TrackedEvent
import app.tracking.FirebaseTracker
import bb.StatsEventHandler
import bb.StatsEvent as StatsEventType
import bb.StatsWrapper
import bb.TrackingProvider
import at.apa.pdfwlclient.data.workmanager.PostDsgvoPermissionWorker
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Collects statistics events, resolves their data and forwards them to the registered trackers.
 */
class StatisticsManager(
    val context: Context,
    val apiRepository: DataManager,
    val clock: DateUtil,
    val workManager: WorkManager,
    val settings: AppPreferences,
    val primaryTracker: StatsIssueLogger,
    val secondaryTracker: StatisticsTracker
        ) {
    /**
     * Handlers by provider name. This is null until initTrackers runs, and every sender returns
     * without effect while it is null. A concurrent map lets the IO coroutines iterate it while
     * initTrackers adds or removes entries.
     */
    var trackers: ConcurrentHashMap<String, StatsEventHandler>? = null

    /**
     * Running timed events, keyed by the name taken from each event's j() value; handleTimedEvent
     * replaces and completes them.
     */
    private val timedEvents = ConcurrentHashMap<String, TimedResult>()
    /**
     * Cap for a timed duration in seconds: 20 × 60 = 1200, halved to 600 for each page of a double
     * page.
     */
    private val maxTimedDuration = 20.0 * 60.0

    /**
     * Every send launches on this dispatcher, so database lookups run off the main thread.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * Returns the smaller of duration and the cap. Example: 1500 s on a single page gives 1200; on
     * a double page 450 s stays 450, while 700 gives 600.
     */
    fun clampDuration(duration: Double, isDoublePage: Boolean): Double {
        return min(duration, if (isDoublePage) maxTimedDuration / 2.0 else maxTimedDuration)
    }

    /**
     * Schedules a one-time worker that posts a grant or revoke of permission; the trackers are not
     * touched here.
     */
    fun onPermissionChanged(permission: String, isGranted: Boolean) {
        AppLog.logDebug("Stats -> grantOrRevokePermission permission: $permission, isGranted: $isGranted")

        // There is one unique work name per permission. With REPLACE, a second change for the same
        // permission before the worker ran cancels the first, so only the latest value is posted.
        val uniqueWorkName = "PostDsgvoPermissionWorker_$permission"

        val scheduleJob = "PostDsgvoPermissionWorker_$permission"
        AppLog.logDebug("Stats -> PostDsgvoPermissionWorkerscheduleJob=$scheduleJob (isGranted=$isGranted)")

        // Passed to the worker as input data under the keys permission and isgranted.
        val data = workDataOf(
            "permission" to permission,
            "isgranted" to isGranted
        )

        // The work waits until a network is connected, and starts no sooner than one second after
        // enqueueing.
        val networkConstraint = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val request = OneTimeWorkRequestBuilder<PostDsgvoPermissionWorker>()
            .setInputData(data)
            .setConstraints(networkConstraint)
            .addTag(scheduleJob)
            .setInitialDelay(1, TimeUnit.SECONDS)
            .build()

        workManager.enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * Applies the stored user analytics parameters to every registered tracker.
     */
    fun applyStoredUserParams()
    {
        // Nothing to apply before initTrackers has created the map.
        val trackers = this.trackers ?: return

        for ((token, tracker) in trackers) {
            // The stored value is a JSON object; when the key is absent, the tracker keeps its
            // current parameters.
            val paramsString =
                settings.prefs.getString("ABO_USER_ANALYTICS_PARAMS", null)
            paramsString?.let {
                val paramsJson = JsonCodec.decode(it, JsonObject.serializer())
                // Every tracker gets the same map built from the decoded object by
                // jsonPrimitivesToMap.
                tracker.setParams(paramsJson.jsonPrimitivesToMap())
            }
        }

    }

    /**
     * Registers a handler for each of the three loggers whose provider is allowed, and removes and
     * resets the others. It may be called again, as onPrivacyChanged does, to follow new settings.
     */
    fun initTrackers() {
        AppLog.logDebug("Stats -> initStatisticFrameworks")

            // The map is created once and kept across calls, so a later call only adds, replaces
            // or removes entries.
            if (trackers == null) {
                 trackers = ConcurrentHashMap()
            }
            // Settings are migrated before isTrackerEnabled reads them below.
            settings.migrateStatisticsSettings()

            val firebaseLogger = FirebaseTracker(context)

        // List containing all stats-loggers
        var loggers = listOf(firebaseLogger, primaryTracker, secondaryTracker)

            for (tracker in loggers) {

                // A provider is dropped only when it is disabled and its consentRequired is false;
                // a provider with consentRequired true is registered even while disabled.
                if (!isTrackerEnabled(tracker.getProvider()) && !tracker.getProvider().consentRequired) {

                    AppLog.logDebug("Stats -> ${tracker.getProvider().name} will not be created, user is opted out")
                    // Removing an already registered handler also calls its onReset; when none was
                    // registered nothing is reset.
                    trackers?.remove(tracker.getProvider().name).also {
                        it?.onReset()
                    }
                    continue
                }

                AppLog.logDebug("Stats -> ${tracker.getProvider().name} created")
                // put replaces any handler stored under the same provider name, so repeated calls
                // keep one entry per provider.
                tracker.getFallbackHandler().let { trackers?.put(tracker.getProvider().name, it) }

            }
    }

    /**
     * Decides from the stored settings whether a provider may be used. Each branch returns false
     * on a failed check and otherwise falls through to true. Example: the Firebase setting on but
     * the privacy dialog not yet shown gives false.
     */
    fun isTrackerEnabled(providerEnum: TrackingProvider) : Boolean {
        when(providerEnum) {
            // Firebase Analytics
            TrackingProvider.Firebase -> {
                // Vendor switches read from prefs default to false, so a provider stays off until
                // its setting was stored as true; this holds for each such vendor below.
                if (!settings.prefs.getBoolean(
                        "SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED",
                        false
                    ) || !settings.isPrivacyDialogShown()
                ) {
                    return false
                }

            }

            TrackingProvider.Ivw -> {
                if (!settings.prefs.getBoolean(
                        "SETTINGS_STATISTICS_IVW_LOGGING_ENABLED",
                        false
                    ) || !settings.isPrivacyDialogShown()
                ) {
                    return false
                }
            }

            TrackingProvider.MpsAnalytics -> {
                // This provider depends on developer mode instead of a stored switch, plus the
                // shown privacy dialog.
                if (!settings.isDeveloperMode() || !settings.isPrivacyDialogShown()) {
                    return false
                }
            }

            // Always enabled
            TrackingProvider.MpsServer -> {
            }

            TrackingProvider.Oewa -> {
                if (!settings.prefs.getBoolean(
                        "SETTINGS_STATISTICS_OEWA_LOGGING_ENABLED",
                        false
                    ) || !settings.isPrivacyDialogShown()
                ) {
                    return false
                }
            }

            TrackingProvider.Cxense -> {
                if (!settings.prefs.getBoolean(
                        "SETTINGS_STATISTICS_CXENSE_LOGGING_ENABLED",
                        false
                    ) || !settings.isPrivacyDialogShown()
                ) {
                    return false
                }
            }

            TrackingProvider.Econda -> {
                if (!settings.prefs.getBoolean(
                        "SETTINGS_STATISTICS_ECONDA_LOGGING_ENABLED",
                        false
                    ) || !settings.isPrivacyDialogShown()
                ) {
                    return false
                }
            }

            // Piano Analytics
            TrackingProvider.PianoAnalytics -> {
                if (!settings.prefs.getBoolean(
                        "SETTINGS_STATISTICS_PIANO_ANALYTICS_LOGGING_ENABLED",
                        false
                    ) || !settings.isPrivacyDialogShown()
                ) {
                    return false
                }
            }
        }
        // Reached by MpsServer always and by every other provider whose checks passed.
        return true
    }

    /**
     * Returns at once. Resolution and dispatch run in a new coroutine, so separate calls may reach
     * the trackers in any order.
     */
    fun sendEvent(event: StatsEvent) {
        CoroutineScope(dispatcher).launch {
            // The wrapper is built once and the same instance is dispatched to every tracker.
            val wrapper = resolveStatsWrapper(event)
            for (tracker in trackers?.values ?: return@launch) {
                tracker.dispatch(wrapper)
            }
        }
    }

    /**
     * Sends [event] to every registered tracker, as [sendEvent] does.
     */
    fun trackEvent(event: StatsEvent) = sendEvent(event)

    /**
     * Sends [event] to every registered tracker, as [sendEvent] does.
     */
    fun track(event: StatsEvent) = sendEvent(event)

    /**
     * Sends an event of [eventType] about [issue] (an issue the user picked on a shelf or in a
     * dialog): the issue's id and name; the rest of the issue's data is looked up when the event is
     * resolved.
     */
    fun trackScreen(eventType: StatsEventType, issue: IssueResponse) =
        sendEvent(AnalyticsEvent(eventType, issue.issueId, issueName = issue.issueName))

    /**
     * Sends an event of [eventType] about [issue], as [trackScreen] does.
     */
    fun track(eventType: StatsEventType, issue: IssueResponse) = trackScreen(eventType, issue)

    /**
     * Hands a switched setting (such as whether one tracking vendor is allowed) to every tracker,
     * as a parameter with the value "true" or "false".
     */
    fun setProperty(param: String, value: Boolean) = updateTrackerParam(param, value.toString())

    /**
     * After the user changed the privacy settings: registers or removes the trackers by the new
     * settings and gives the registered ones the stored user parameters again.
     */
    fun onPrivacyChanged() {
        // Trackers are set up first so that newly registered ones also receive the stored
        // parameters.
        initTrackers()
        applyStoredUserParams()
    }

    /**
     * Unlike sendEvent, the payload goes to each tracker's trackAction as given, with no database
     * lookups and no StatsWrapper.
     */
    fun trackAction(eventType: StatsEventType, payload: TrackingPayload) {
        CoroutineScope(dispatcher).launch {
            for (tracker in trackers?.values ?: return@launch) {
                tracker.trackAction(eventType, payload)
            }
        }
    }

    /**
     * Handles tracking of timed events.
     *
     * A running event of the same type is completed and sent; if [currentlyTracking] is set,
     * [event] is stored as the new running event.
     */
    fun handleTimedEvent(event: TimedResult, currentlyTracking: Boolean) {

        // A stored event with the same name is completed whatever the new event holds. Only its
        // key is taken from event; all sent data comes from the stored one.
        if (timedEvents[event.j().name] != null) {
            val completedEvent = timedEvents[event.j().name]

            if (completedEvent != null) {
                // Elapsed seconds from the stored start to now. Example: a start 95 000 ms ago
                // gives 95.0.
                val duration = (System.currentTimeMillis() - completedEvent.startedAt) / 1000.0

                // Page and article times are capped by clampDuration; the two audio types below
                // send the raw time.
                when (completedEvent.j()) {
                    StatsEventType.TimedPresentArticle -> {
                        completedEvent.scale = clampDuration(duration, false)
                        sendTimedEvent(completedEvent)
                    }

                    StatsEventType.TimedPresentArticleInPDF -> {
                        // Stored events of this type must be TimedStatsEvent instances, or the
                        // cast throws.
                        val readingState = completedEvent as TimedStatsEvent

                        // Sum of the character counts of all articles the reading covered.
                        var length = 0
                        readingState.articleKeys.forEach {
                            length += it.articleCharacterCount
                        }

                        // With no characters no share can be computed, so nothing is sent; the
                        // stored event is still removed below.
                        if (length != 0) {
                            completedEvent.scale = clampDuration(duration, false)

                            // the duration is split among the articles by their share of characters
                            for (key in readingState.articleKeys) {
                                val newsItem = key.newsItem
                                val characterCount = key.articleCharacterCount
                                // Each article gets its own copy, with the page, position, id and
                                // character count of that article.
                                val newResult = readingState.copy(
                                    pageName = newsItem.pageId,
                                    pagePosition = key.subIssuePagePositionForArticle,
                                    isDoublePage = readingState.isDoublePage,
                                    articleId = newsItem.id,
                                    characterCount = characterCount
                                )
                                // This is the article's share of the capped time by characters,
                                // rounded to three decimals. Example: 90 s over articles of 300
                                // and 600 characters gives 90 × 300/900 = 30.0 and 60.0. Shares
                                // under one second are then dropped by sendTimedEvent.
                                newResult.scale =
                                    (completedEvent.scale * (characterCount.toFloat() / length) * 1000).roundToInt() / 1000.0

                                sendTimedEvent(newResult)
                            }
                        } else {
                            AppLog.logInfo(
                                "Stats -> TimedPresentArticleInPDF - totalPageCharacterCount = 0. Not tracking TimedPresentArticleInPDF")
                        }
                    }

                    StatsEventType.TimedPresentPDFPage -> {
                        val readingState = completedEvent as TimedStatsEvent
                        // A single page is sent once with its capped time.
                        if (readingState.secondPageName == null) {
                            completedEvent.scale = clampDuration(duration, false)
                            sendTimedEvent(completedEvent)
                        } else {
                            // a double page is sent as two events sharing the duration
                            completedEvent.scale = clampDuration(duration / 2.0, true)

                            // The first page keeps pageName and pagePosition; article id and
                            // character count are cleared.
                            val event1 = readingState.copy(
                                secondPageName = null,
                                isDoublePage = true,
                                articleId = null,
                                characterCount = null
                            )
                            event1.scale = completedEvent.scale
                            sendTimedEvent(event1)

                            // The second page takes the second name and position, so each event
                            // carries one page.
                            val event2 = readingState.copy(
                                pageName = readingState.secondPageName,
                                pagePosition = readingState.secondPagePosition,
                                secondPageName = null,
                                isDoublePage = true,
                                articleId = null,
                                characterCount = null
                            )
                            event2.scale = completedEvent.scale
                            sendTimedEvent(event2)
                        }
                    }

                    StatsEventType.TimedAudioPlayerPodcast -> {
                        // Audio times are sent uncapped.
                        completedEvent.scale = duration
                        sendTimedEvent(completedEvent)
                    }

                    StatsEventType.TimedAudioPlayerTTSArticle -> {
                        completedEvent.scale = duration
                        sendTimedEvent(completedEvent)
                    }

                    else -> AppLog.logInfo("Stats -> timedEvent -> not a valid timedEvent: ${completedEvent.j()}")
                }
            }

            // remove when event logged
            timedEvents.remove(event.j().name)
            AppLog.logDebug("Stats -> timedEvent -> removed ${event.j()}")
        }

        // Storing after the removal starts fresh timing for this name. With currentlyTracking
        // false, the call only closes the running event.
        if (currentlyTracking) {
            // Replaces any entry under this name, so at most one event per name is running.
            timedEvents[event.j().name] = event
            AppLog.logDebug("Stats -> timedEvent -> added ${event.toString().take(400)} [... log cut at char 400!]")
        }
    }

    /**
     * Only times of at least one second are sent; 0.8 s, for example, is only logged. Sent events
     * take the normal sendEvent path.
     */
    private fun sendTimedEvent(event: TimedResult) {
        if (event.scale >= 1.0) {
            AppLog.logDebug("Stats -> timedEvent -> send ${event.j()} with time ${event.scale}")
            sendEvent(event)
            return
        }
        AppLog.logDebug("Stats -> timedEvent -> not sending ${event.j()} because time is ${event.scale}")
    }

    /**
     * Fills the article fields, then the data of the article's page and of its section's
     * sub-issue.
     */
    private suspend fun fetchArticleDetails(wrapper: StatsWrapper, issueId: String, articleId: String) {
        // Set before the lookup, so the id is kept even if the article is not found.
        wrapper.articleId = articleId
        val newsItem = apiRepository.database.findNewsItem(issueId, articleId)

        newsItem ?: return

        wrapper.articleOwner = newsItem.owner
        wrapper.contentOwner = newsItem.owner
        wrapper.articleTitle = newsItem.title
        // A missing page index becomes 0.
        wrapper.articlePageIndex = newsItem.pageIndex ?: 0
        // The article's page overwrites page data set earlier from the event, because
        // resolveStatsWrapper calls this after mergeRemoteInfo.
        newsItem.pageName?.let {
            mergeRemoteInfo(wrapper, issueId, it, null)
        }

        // findSection takes the section id first and the issue id second.
        val section = apiRepository.database.findSection(newsItem.sectionId, issueId)
        val sectionName = section?.name
        if (sectionName != null && sectionName.isNotEmpty()) {
            wrapper.sectionName = sectionName
            // The page title set by mergeRemoteInfo wins; the section name fills sectionTitle only
            // when it is still null or empty.
            if (wrapper.sectionTitle.isNullOrEmpty()) {
                wrapper.sectionTitle = sectionName
            }
        }
        // The section's sub-issue metadata overwrites any set from the page.
        section?.subIssueId?.let {
            fetchMetadata(wrapper, issueId, it)
        }
    }

    /**
     * Product name and id come from the issue id. The issue's own fields are set only where not
     * null, so values set before are kept.
     */
    private suspend fun fetchIssueInfo(wrapper: StatsWrapper, issueId: String) {
        wrapper.issueId = issueId
        wrapper.productName = apiRepository.database.findProductName(issueId)
        wrapper.productId = apiRepository.database.findProductId(issueId)

        val issue = apiRepository.database.findIssue(issueId, issueId)

        issue?.let {
            // The found issue's id replaces the one passed in.
            wrapper.issueId = it.id
            wrapper.issueEdition = it.edition
            it.title?.let { title -> wrapper.issueTitle = title }
            it.displayName()?.let { name -> wrapper.issueName = name }
            it.date?.let { date ->
                wrapper.issueDate = DateUtil.formatLocalDate(date, apiRepository.dateUtil.parseFormatter())
            }
        }
    }

    /**
     * Sets the page data of a single page, or the combined data of both pages of a double page.
     */
    private suspend fun mergeRemoteInfo(wrapper: StatsWrapper, issueId: String, pageName: String, secondPageName: String?) {
        // Single page: pageName is set even if the page is missing; page fields and sub-issue
        // metadata are set only when it is found.
        if (secondPageName == null) {
            wrapper.pageName = pageName
            val page = apiRepository.database.findPage(pageName, issueId)
            if (page != null) {
                wrapper.pageNumber = page.pageNumber
                // The label gets the same value as the page number.
                wrapper.pageLabel = page.pageNumber
                wrapper.pageSection = page.section
                wrapper.isAdPage = page.isAdPage ?: false
                wrapper.isDoublePage = page.isDoublePage ?: false
                wrapper.sectionTitle = page.title
                fetchMetadata(wrapper, issueId, page.subIssueId)
            }
            return
        }

        val firstPage = apiRepository.database.findPage(pageName, issueId)

        val secondPage = apiRepository.database.findPage(secondPageName, issueId)

        // Section titles are joined only when both pages have one; equal titles appear once.
        // Example: Sport and News give Sport,News, while Sport and Sport give Sport.
        if (firstPage?.title != null && secondPage?.title != null) {
            val sectionTitle =
                if (firstPage.title != secondPage.title) {
                    "${firstPage.title},${secondPage.title}"
                } else secondPage.title
            wrapper.sectionTitle = sectionTitle

        }
        // The ad flag is only raised, never cleared: one ad page marks the whole double page.
        if (firstPage?.isAdPage == true || secondPage?.isAdPage == true) {
            wrapper.isAdPage = true
        }
        // Names, numbers and sections are joined with a comma in page order; for example, pages 4
        // and 5 give pageNumber 4,5.
        wrapper.let {
            it.pageName = "$pageName,$secondPageName"
            it.isDoublePage = true
            it.pageNumber = "${firstPage?.pageNumber},${secondPage?.pageNumber}"
            it.pageLabel = it.pageNumber
            it.pageSection = "${firstPage?.section},${secondPage?.section}"
        }

        // Sub-issue metadata comes from the first page only; without its sub-issue id the method
        // stops here.
        val subIssueId = firstPage?.subIssueId ?: return
        fetchMetadata(wrapper, issueId, subIssueId)
    }

    /**
     * Fills the sub-issue fields from findIssue with the sub-issue id and the issue id; when
     * nothing is found the wrapper is left as it was.
     */
    private suspend fun fetchMetadata(wrapper: StatsWrapper, issueId: String, subIssueId: String?) {
        val issue = apiRepository.database.findIssue(subIssueId, issueId)

        if (issue != null) {
            wrapper.subIssueId = issue.id
            wrapper.subIssueName = issue.displayName()
            wrapper.subIssueTitle = issue.title
            issue.date?.let { date ->
                wrapper.subIssueDate = DateUtil.formatLocalDate(date, apiRepository.dateUtil.parseFormatter())
            }
        }
    }

    /**
     * Builds a wrapper for the event type and fills it by the event's subtype. Order inside each
     * branch matters, since later lookups overwrite earlier fields. Subtypes not listed get only
     * the type.
     */
    suspend fun resolveStatsWrapper(event: StatsEvent): StatsWrapper {
        val eventType = event.j()
        val wrapper = StatsWrapper(eventType)
        AppLog.logDebug("Stats -> resolveStatsWrapper for $eventType")

        when (event) {
            is AnalyticsEvent -> {
                // Set first, so the issue's display name from fetchIssueInfo replaces it when
                // found.
                wrapper.issueName = event.issueName
                fetchIssueInfo(wrapper, event.issueId)
                // The event's double-page flag may be overwritten by stored page data in
                // mergeRemoteInfo.
                wrapper.isDoublePage = event.isDoublePage
                event.pageName?.let {
                    mergeRemoteInfo(wrapper, event.issueId, it, event.secondPageName)
                }
                event.articleId?.let {
                    fetchArticleDetails(wrapper, event.issueId, it)
                }
                event.origin?.let { wrapper.origin = it }
            }
            is TimedStatsEvent -> {
                fetchIssueInfo(wrapper, event.issueId)
                wrapper.isDoublePage = event.isDoublePage
                event.pageName?.let {
                    mergeRemoteInfo(wrapper, event.issueId, it, event.secondPageName)
                }
                event.articleId?.let {
                    fetchArticleDetails(wrapper, event.issueId, it)
                }
                // Example: 45 s over 1500 characters gives 45/1500 × 100 = 3.0 seconds per 100
                // characters; 10 s over 3000 gives 0.333 after flooring. Zero characters give 0.0
                // instead of dividing by zero.
                event.characterCount?.let { count ->
                    val characters = count.toInt()
                    if (characters == 0) {
                        wrapper.readingSpeed = 0.0
                    } else {
                        // seconds per 100 characters, cut to three decimals
                        val speed = event.scale / characters * 100
                        wrapper.readingSpeed = floor(speed * 1000) / 1000
                    }
                }
                event.pagePosition?.let { wrapper.pagePosition = it }
                // duration is the capped or split time set by handleTimedEvent.
                wrapper.duration = event.scale
                wrapper.contentId = event.contentId
            }
            is AudioEvent -> {
                // Audio data is copied as is, with no database lookup.
                wrapper.duration = event.scale
                wrapper.audioTitle = event.title
                wrapper.audioCategory = event.category
                wrapper.audioSource = event.source
                wrapper.audioLanguage = event.language
                wrapper.audioId = event.audioId
                wrapper.audioPosition = event.position
            }
            is SearchEvent -> {
                wrapper.searchTerm = event.term
                wrapper.searchCategory = event.category
                wrapper.searchResultCount = event.resultCount
                wrapper.searchSource = event.source
                wrapper.searchFilter = event.filter
            }
            is PurchaseEvent -> {
                // Action names are lowercased and trimmed, so " Buy " becomes buy; the two other
                // action branches below do the same.
                wrapper.action = event.action.lowercase().trim()
                wrapper.purchaseProductId = event.productId
                wrapper.purchasePrice = event.price
                wrapper.purchaseTransactionId = event.transactionId
                wrapper.purchaseStore = event.store
                wrapper.purchaseCurrency = event.currency
            }
            is DownloadEvent -> {
                wrapper.downloadType = event.downloadType
                // Progress is passed on as text.
                wrapper.downloadProgress = event.progress.toString()
                wrapper.origin = event.origin
                event.issueId?.let {
                    fetchIssueInfo(wrapper, it)
                }
            }
            is NavigationEvent -> {
                wrapper.origin = event.origin
            }
            is IssueActionEvent -> {
                wrapper.action = event.action.lowercase().trim()
                // Issue data comes from the event itself, not from the database.
                wrapper.issueId = event.issueId
                wrapper.issueDate = event.issueDate
                wrapper.issueName = event.issueName
                wrapper.issueTitle = event.issueTitle
                wrapper.issueEdition = event.edition
                wrapper.productId = event.productId
            }
            is ActionEvent -> {
                wrapper.action = event.action.lowercase().trim()
                wrapper.origin = event.origin
            }
            is SettingChangedEvent -> {
                wrapper.settingName = event.settingName
            }
            is ShareEvent -> {
                wrapper.shareTarget = event.target
            }
            is TabEvent -> {
                wrapper.tabName = event.tabName
            }
            is BookmarkEvent -> {
                wrapper.bookmarkType = event.bookmarkType
                event.issueId?.let {
                    fetchIssueInfo(wrapper, it)
                }
            }
            is LoginEvent -> {
                wrapper.loginMethod = event.method
                wrapper.loginResult = event.result
            }
            is PageEvent -> {
                fetchIssueInfo(wrapper, event.issueId)
                wrapper.origin = event.origin
                wrapper.pageName = event.pageName
            }
            is ReadingModeEvent -> {
                // Reads the current preferred reader type from settings rather than from the
                // event.
                wrapper.readingMode = settings.getPreferredReaderType().name
            }
            is ArticleEvent -> {
                fetchIssueInfo(wrapper, event.issueId)
                fetchArticleDetails(wrapper, event.issueId, event.articleId)
                wrapper.contentId = event.contentId
            }
            is TrackedEvent -> {
                wrapper.url = event.url
            }
            is PushNotificationEvent -> {
                wrapper.message = event.message
                wrapper.issueId = event.issueId
                wrapper.imagePush = event.hasImage.toString()
                wrapper.url = event.url
            }
            is DashboardUrlActionEvent -> {
                wrapper.widgetName = event.widgetName
                wrapper.url = event.url
            }
            is AppStartEvent -> {
            }
            is app.region.RegionChangeEvent -> {
                wrapper.region = event.region
            }
        }

        return wrapper
    }

    /**
     * Sets one identifier on every registered tracker and does nothing before initTrackers.
     * setProperty calls this with true or false.
     */
    fun updateTrackerParam(param: String, value: String) {
        for ((token, tracker) in this.trackers ?: return) {
            tracker.setIdentifier(param, value.toString())
        }
    }
}
