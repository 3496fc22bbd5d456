/*
 * Drives the PDF reader for one issue. It looks the issue up through the data manager, builds the
 * reader's page items and can insert ad pages returned by an ad task. It then publishes the items
 * and progress and error events on a shared flow. The cover is always its own first item; the
 * remaining pages become one item each, or two-page spreads on a tablet when grid mode is off. The
 * page items, the current index and the visible page ids are shared state for the page selection,
 * statistics and crash-report methods. Those methods index the page items, so setPages (through
 * initIssue or prepareLoadPdfIssue) or loadTestPdf must run before them. Many properties are
 * aliases that expose the same few fields under the names the activity and the debug dialog use.
 */
package app.pdf2

import android.content.Context
import android.content.res.TypedArray
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.DataManager
import app.data.SettingsRepository
import app.download.IssueLoader
import app.issue.ads.AdContentForIssueTask
import app.issue2.ContentType
import app.issue2.Issue
import app.issue2.NewsItem
import app.issue2.Page
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.model2.PdfAdPage
import app.pdf.PageData
import app.pdf.PdfAdDocument
import app.pdf.PdfBlock
import app.pdf.PdfPageDocument
import app.pdf.PdfViewDefaults
import app.pdf.PageDocumentBase
import app.bookmark.Result
import app.bookmark.SuccessResult
import app.bookmark.ErrorResult
import app.privacy2.PrivacyManager
import app.statistics3.AnalyticsEvent
import app.statistics3.StatisticsManager
import app.statistics3.TimedArticleKey
import app.statistics3.TimedStatsEvent
import app.util3.AppUtils
import app.util3.UrlHelper
import app.util3.CrashlyticsReporter
import app.util3.DeviceHelper
import app.util3.FileHelper
import app.audioui.AudioUiUtils as TabletUtils
import logging.AppLog
import bb.StatsEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.io.File
import java.util.HashSet
import kotlin.math.ceil

/**
 * All collaborators come in through the constructor. The context is kept for strings, resources,
 * connectivity and building page documents.
 */
class PdfViewModel(
    val context: Context,
    private val appSettings: AppPreferences,
    private val tenantRepository: AssetsHelper,
    private val providerRepository: ClientSettingsHelper,
    val pdfRepository: DataManager,
    private val fileStorage: FileHelper,
    private val downloadManager: IssueLoader,
    private val crashlyticsHelper: CrashlyticsReporter,
    private val statsTracker: StatisticsManager,
    private val adRepository: UrlHelper,
    private val configProvider: DeviceHelper,
    private val adContentProvider: PrivacyManager
    ) : ViewModel() {

    /**
     * No replay is set, so an event emitted while nothing collects is lost. The 7 extra slots let
     * emit return without suspending while collectors are slow.
     */
    private val eventBuffer = MutableSharedFlow<PdfUiEvent>(extraBufferCapacity = 7)
    /**
     * Read-only view of the event buffer, for the screen to collect.
     */
    val eventFlow = eventBuffer.asSharedFlow()

    /** The stored reader preferences (night mode, blocks, scale to width) PdfActivity reads at start. */
    val preferencesHelper: AppPreferences get() = appSettings

    /** The client settings PdfActivity copies into PdfViewDefaults. */
    val settingsStore: AssetsHelper get() = tenantRepository

    /** Tells PdfActivity whether it runs on a phone, for the landscape scaling. */
    val deviceInfo: DeviceHelper get() = configProvider

    /** The client settings ([providerRepository]), as the reader menu reads them. */
    val settings: ClientSettingsHelper get() = providerRepository

    /**
     * Written by the caller; read back through sendTimedStatsFlag.
     */
    var isRestoring: Boolean = false

    var isBookmarksVisible: Boolean = false

    /** Set once the minified audio player is attached to the PDF screen; PdfActivity.onResume reads it. */
    var miniPlayerActive: Boolean = false

    /**
     * Empty until initIssue or an alias setter assigns it; loadTestPdf resets it to empty.
     */
    var issueId = ""
    /**
     * Null until initIssue finds the issue; the statistics, crash-key and download methods read
     * through it.
     */
    var currentIssue: Issue? = null
    /**
     * Index into pageItems of the item shown; setPages derives it and the aliases below write it.
     */
    var currentIndex: Int = 0

    /** Ids of the currently visible left and right page; the right one may be null. */
    @get:JvmName("getCurrentPageIds")
    var currentPages = Pair<String, String?>("", null)

    /** [issueId] under the name PdfActivity uses for the issue shown. */
    var loadedIssueId: String
        get() = issueId
        set(value) { issueId = value }

    /** [currentIndex] under the name PdfActivity uses. */
    var currentPagePosition: Int
        get() = currentIndex
        set(value) { currentIndex = value }

    /** [currentPages] (the ids of the visible pages) under the name PdfActivity uses. */
    var currentPageInfo: Pair<String, String?>
        get() = currentPages
        set(value) { currentPages = value }

    /** Pure e-paper mode: the pages without addon icons, switched from the reader's menu. */
    var isPureEPaperEnabled: Boolean = false

    /** Whether the addon media are shown, the opposite of [isPureEPaperEnabled]. */
    val showMedia: Boolean
        get() = !isPureEPaperEnabled

    /** The page items shown in the reader (pages, spreads and ad pages), in pager order. */
    val pdfItems: List<PageDocumentBase>
        get() = pageItems

    /** The issue downloader ([downloadManager]); the page pager moves the downloads of the pages around the shown one to the front through it. */
    val issueLoader: IssueLoader
        get() = downloadManager

    // The state under the names the reader's debug dialog (pdfreader.controls) uses.

    /** The issue shown ([currentIssue]). */
    val issue: Issue?
        get() = currentIssue

    /** The id of the issue shown ([issueId]); the debug dialog reloads the issue by it. */
    var filePath: String
        get() = issueId
        set(value) { issueId = value }

    /** The index of the page item shown ([currentIndex]). */
    var pageIndex: Int
        get() = currentIndex
        set(value) { currentIndex = value }

    /** The ids of the visible left and right page ([currentPages]). */
    var currentPage: Pair<String, String?>
        get() = currentPages
        set(value) { currentPages = value }

    /** The id of the page the navigation selects: see [getCurrentPageId]. */
    val currentPageId: String
        /**
         * The JVM name is changed because this getter would otherwise get the same signature,
         * getCurrentPageId(), as the function getCurrentPageId below.
         */
        @JvmName("getCurrentPageIdValue") get() = getCurrentPageId()

    /**
     * Set while the reader restores a previous state ([isRestoring]); the page set-up then skips
     * the article reader tip.
     */
    val sendTimedStatsFlag: Boolean
        get() = isRestoring

    /**
     * Loads issue [issueId] into the reader (see [initIssue]), telling it whether the device has
     * a validated internet connection now.
     */
    suspend fun prepareLoadPdfIssue(issueId: String) {
        // getSystemService can return null, and so can getNetworkCapabilities when there is no
        // active network; either case makes isOnline false.
        val connectivityManager = context.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only a validated network counts, so a connection without verified internet access
        // reports offline.
        val isOnline = capabilities?.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        initIssue(issueId, isOnline)
    }

    val pageCache = LinkedHashMap<String, Any>()
    /**
     * Page id to page number, counted from 1 within each sub issue. Example: sub issues of 3 and 2
     * pages give 1, 2, 3 and 1, 2. The statistics methods read it.
     */
    val pageNumberById = LinkedHashMap<String, Int>()
    /** Addon icon bitmaps by drawable id, drawn on the PDF pages; null when an icon could not be loaded. */
    val pageStates = HashMap<Int, android.graphics.Bitmap?>()
    /**
     * Set only by setPages and loadTestPdf; indexed by currentIndex in the statistics and
     * crash-key methods.
     */
    private var pageItems: List<PageDocumentBase> = emptyList()

    /**
     * Shows the spinner, finds the issue and numbers its pages. It builds the cover item plus
     * single-page or spread items, then inserts ad pages when ads are on. The list reaches
     * setPages, which hides the spinner again. The two failure paths hide the spinner themselves
     * and set no pages.
     */
    suspend fun initIssue(issueId: String, isOnline: Boolean) {
        emitEvent(TriggerProgressSpinner(true))

        this.issueId = issueId

        // A non-empty emergency URL counts as maintenance and suppresses ad pages below.
        val maintenanceActive = appSettings.maintenanceEmergencyUrl.isNotEmpty()

        // A null result from refreshAll is read as ads off.
        val settingsResult = pdfRepository.settingsRepository.refreshAll()
        val pdfAdContent: Boolean = settingsResult?.pdfAdContent == true

        AppLog.logger.debug(
            "PDF/PdfViewModel -> initPdfIssue ($issueId) -> pdfAdContent=$pdfAdContent, maintenanceActive=$maintenanceActive, serverReachable: $isOnline"
        )

        // When no issue matches the key, the error message is emitted, the spinner stops and no
        // page list is set.
        val issue = pdfRepository.settingsRepository.findByKey(issueId)

        if (issue != null) {
            currentIssue = issue
        } else {
            AppLog.logger.warn("PDF/PdfViewModel -> initPdfIssue ($issueId) -> loadIssue issue=null")
            val errorMessage = context.getString(R.string.pdf_viewer_error_open_pdf)
            emitEvent(ShowErrorMessage(errorMessage))
            emitEvent(TriggerProgressSpinner(false))
            return
        }

        AppLog.logger.debug("PDF/PdfViewModel -> initPdfIssue ($issueId) -> issue=$issue")

        // page numbers are counted per sub issue, starting at 1
        for (sub in issue.subIssues) {
            // The counter restarts for each sub issue, so page numbers are per sub issue, not
            // across the whole issue.
            var pageCount = 0
            for (page in sub.subIssuePages) {
                pageCount++
                pageNumberById[page.id] = pageCount
            }
        }
        // All pages of all sub issues in order, flattened into one list.
        val allPages = ArrayList<Page>()
        for (sub in issue.subIssues) {
            allPages.addAll(sub.subIssuePages)
        }
        val pages = ArrayList(allPages)
        // The first page becomes the stand-alone cover item; removeAt(0) throws when the issue has
        // no pages at all.
        val coverPage = pages.removeAt(0)

        // The cover is built with mode 2 in both layouts and is not passed through
        // resolveSpreadMode.
        val coverPageData = createPageData(coverPage, 2)

        val coverPageItem = PdfPageDocument(context, Pair(coverPageData, null))

        val isTablet = TabletUtils.isTablet(context)
        val showGrid = PdfViewDefaults.showGrid

        // Spreads are used only on a tablet with grid mode off; phones and grid mode get one page
        // per item.
        val isBigScreen = isTablet && !showGrid
        var previousPageLayout: String

        val pageItems = ArrayList<PageDocumentBase>()
        if (!isBigScreen) {
            // one page per item
            previousPageLayout = ""
            for (page in pages) {
                // The mode is computed against the previous page's pdf before previousPageLayout
                // is moved on; swapping these two lines would compare each page with itself.
                val pageMode = resolveSpreadMode(page, previousPageLayout)
                previousPageLayout = page.pdf ?: ""
                val pageData = createPageData(page, pageMode)

                AppLog.logger.debug("PDF/PdfViewModel -> initPdfIssue ($issueId) -> PageData -> $pageData")
                val pageDocument = PdfPageDocument(context, Pair(pageData, null))
                pageItems.add(pageDocument)
            }
        } else {
            // spreads of 2 pages
            previousPageLayout = ""
            // Pairs the pages after the cover. Example: 5 pages give [1,2], [3,4], [5], and the
            // last, lone page takes the single-page branch.
            val pairs = pages.chunked(2)

            for (pair in pairs) {
                val pageItem: PdfPageDocument
                if (pair.size < 2) {
                    previousPageLayout = pair[0].pdf ?: ""
                    // A lone page can only be the last chunk; it is built with mode 3 and gets no
                    // partner.
                    val pageData = createPageData(pair[0], 3)

                    pageItem = PdfPageDocument(context, Pair(pageData, null))
                } else {
                    // Both halves of a spread go through resolveSpreadMode in page order, each
                    // against the pdf of the page before it.
                    val mode1 = resolveSpreadMode(pair[0], previousPageLayout)
                    previousPageLayout = pair[0].pdf ?: ""
                    val pageData1 = createPageData(pair[0], mode1)

                    val mode2 = resolveSpreadMode(pair[1], previousPageLayout)
                    previousPageLayout = pair[1].pdf ?: ""
                    val pageData2 = createPageData(pair[1], mode2)

                    pageItem = PdfPageDocument(context, Pair(pageData1, pageData2))
                }

                pageItems.add(pageItem)
            }
        }

        // The cover item always sits at index 0, ahead of every page item.
        val allPageItems = listOf<PageDocumentBase>(coverPageItem) + pageItems

        // With ads off or maintenance active, the pages are published without an ad request.
        if (!pdfAdContent || maintenanceActive) {
            setPages(allPageItems)
            return
        }

        // The vendor ids from the privacy manager are passed on as the ad task's client type
        // filter.
        val clientTypeFilterIds = adContentProvider.getDisabledVendorIds()

        val adPagesResult =
            pdfRepository.runSuspended(
                AdContentForIssueTask(
                    issueKey = issueId,
                    clientTypeFilterIds = clientTypeFilterIds,
                    repository = pdfRepository
                )
            )

        // The task result can be null as well as success or error; null is handled like a missing
        // issue.
        when (adPagesResult) {
            is SuccessResult -> {
                val ad = adPagesResult.data

                // map server to client values
                val adPages = ArrayList<PdfAdPage>()
                // withIndex supplies the list position that is added to each ad's pos below.
                for ((index, adPageSourceData) in ad.pages.withIndex()) {
                    // first throws NoSuchElementException when an ad page names a campaign id that
                    // the result does not contain.
                    val campaign = ad.campaigns.first {
                        it.id == adPageSourceData.campaignId
                    }

                    // The ad's URL is passed through getRegionScopedUrl before it is stored in the
                    // ad page.
                    val scopedUrl = adRepository.getRegionScopedUrl(adPageSourceData.url)

                    // The suffix shifts by the ad's position in the list. Two ads with pos 3 get
                    // "_3" and "_4", which also become their pageIndexAfterSorting values.
                    val statsId = adPageSourceData.statsId + "_" + (adPageSourceData.pos + index)
                    val adPage = PdfAdPage(statsId, campaign.id, campaign.providerId, campaign.contentTtl,
                        campaign.startDate,campaign.endDate,campaign.contentType,
                        adPageSourceData.pos, adPageSourceData.pos + index, adPageSourceData.statsId,
                        scopedUrl
                    )
                    adPages.add(adPage)
                }

                AppLog.logger.debug("PDF/PdfViewModel -> initPdfIssue ($issueId) -> loadIssue with adPages=$adPages")
                // A missing issue width or height gives 0 for the ad documents.
                val maxWidth = issue.width?.toInt() ?: 0
                val maxHeight = issue.height?.toInt() ?: 0

                // An empty ad list publishes the plain page list.
                if (adPages.isEmpty()) {
                    setPages(allPageItems)
                } else {
                    val finalPageItems = allPageItems.toMutableList()
                    // Ads are inserted from the end of the list backwards. With ascending indices,
                    // each index then counts positions in the list without ads. Example: indices 2
                    // and 5 insert at 5 first, then at 2; the later ad is pushed to 6 and lands
                    // before the same page as planned. add throws when an index exceeds the
                    // current list size.
                    for (adPage in adPages.reversed()) {
                        val pdfAdDocument = PdfAdDocument(
                            maxWidth, maxHeight,
                            adPage.pdfFileIdentifier,
                            adPage.statsId ?: adPage.pdfFileIdentifier,
                            adPage.url,
                            adPage.providerId
                        )
                        if (TabletUtils.isTablet(context) && !PdfViewDefaults.showGrid) {
                            // spreads hold two pages each
                            val index = ceil(adPage.pageIndexFromServer / 2.0).toInt()
                            finalPageItems.add(index, pdfAdDocument)
                        } else {
                            // In single-page layout the server index is used directly as the list
                            // position.
                            finalPageItems.add(adPage.pageIndexFromServer, pdfAdDocument)
                        }
                    }
                    setPages(finalPageItems)
                }
            }
            is ErrorResult -> {
                // An ad request error is logged and the reader opens without ads rather than
                // failing.
                AppLog.logger.error(adPagesResult.error,
                    "PDF/PdfViewModel -> initPdfIssue -> initPdfIssue ($issueId) -> loadIssue without adPages due to error=" +
                            adPagesResult.error.message
                )

                setPages(allPageItems)
            }
            null -> {
                AppLog.logger.warn("PDF/PdfViewModel -> initPdfIssue ($issueId) -> loadIssue issue=null")
                val errorMessage = context.getString(R.string.pdf_viewer_error_open_pdf)
                emitEvent(ShowErrorMessage(errorMessage))
                emitEvent(TriggerProgressSpinner(false))
                return
            }
        }

    }

    /**
     * Stores the items and works out which item to show. On the first load this is the first
     * item's left page; otherwise it is the page remembered in currentPages, for example when
     * pages are set again. It then publishes the list, starts issue syncing and the download, and
     * hides the spinner.
     */
    fun setPages(pageItems: List<PageDocumentBase>) {
        this.pageItems = pageItems
        // An empty left id means no page has been shown yet, as after construction or loadTestPdf.
        val isInitialLoad = currentPages.first.isEmpty()

        val firstPageId = if (isInitialLoad) {
            // first() throws on an empty list. The left id of the first item is cast to String.
            this.pageItems.first().pair.first as String
        } else {
            currentPages.first
        }
        // indexOfPage returns -1 when no item holds the id.
        currentIndex = indexOfPage(firstPageId) // index of current page 0-based

        // Only the left id changes here; the right id from before is kept.
        currentPages = Pair(firstPageId, currentPages.second)

        // Has to follow the currentIndex update, because the keys are read from
        // pageItems[currentIndex].
        updateCrashlyticsKeys(false)

        emitEvent(IssueIsReady(currentIndex, this.pageItems))

        // The id is copied so the launched coroutine syncs the issue that was current when the
        // pages were set.
        val issueId = issueId
        viewModelScope.launch {
            ObserveIssuesCoroutine(issueId, this@PdfViewModel).sync()
        }

        resumeIssueDownload()
        emitEvent(TriggerProgressSpinner(false))
    }

    /**
     * Resumes the download of the current [Issue] if it is not complete yet.
     */
    public fun resumeIssueDownload() {
         // Does nothing while currentIssue is null or already complete; the !! throws if the issue
         // id is null.
         currentIssue?.let { myIssue ->
             val issueKey = myIssue.id
             if (!myIssue.isComplete) {
                AppLog.logger.debug("PDF/PdfViewModel -> resumeDownloadForIssue $issueKey")
                downloadManager.resumeGroup(issueKey!!)
            }
        }
    }

    /**
     * Emits [event] to the observers of [eventFlow].
     */
    fun emitEvent(event: PdfUiEvent) {
        // Each event is emitted from its own coroutine in viewModelScope, so callers need not
        // suspend.
        viewModelScope.launch {
            eventBuffer.emit(event)
        }
    }

    /**
     * With endEvent false, or when the current item is an ad, it sends the page and article timed
     * events with only the issue id and a false flag. Otherwise it sends a full page event and,
     * when any qualify, one article event with the unique articles of the visible pages, both with
     * a true flag. Nothing is sent while the page list is empty.
     */
    fun sendTimedStats(endEvent: Boolean) {
        if (pageItems.isEmpty()) {
            AppLog.logger.warn("PDF/PdfViewModel -> Stats -> sendOldAndAddNewTimedEvent -> apaDocuments is empty")
            return
        }

        // Uses currentIndex, so that index must be valid for the current pageItems.
        val document = pageItems[currentIndex]
        val timedActionPresentArticleInPDF = StatsEvent.TimedPresentArticleInPDF
        val timedActionPresentPDFPage = StatsEvent.TimedPresentPDFPage
        val statsTracker = statsTracker

        if (!endEvent || document is PdfAdDocument) {
            statsTracker.handleTimedEvent(TimedStatsEvent(timedActionPresentPDFPage, issueId), false)
            statsTracker.handleTimedEvent(TimedStatsEvent(timedActionPresentArticleInPDF, issueId), false)

        } else {
            // Page numbers come from pageNumberById and are turned into page identifiers; an
            // unknown id or a missing right page gives null.
            val leftPage = document.pair.first as String?
            val rightPage = document.pair.second as String?
            statsTracker.handleTimedEvent(TimedStatsEvent(
                timedActionPresentPDFPage, issueId, leftPage, rightPage,
                leftPage?.let { pageNumberById[it] }?.let { AppUtils.toPageIdentifier(it) },
                rightPage?.let { pageNumberById[it] }?.let { AppUtils.toPageIdentifier(it) }, rightPage != null),true)

            // add timed PresentNewsItem event per NewsItem
            val pages = getCurrentPages()
            // Articles from the left and the right page are combined, so one spanning both pages
            // appears twice here.
            val newsItems = mutableListOf<NewsItem>()
            pages.first?.pageFragments?.let { newsItems.addAll(it) }
            pages.second?.pageFragments?.let { newsItems.addAll(it) }

            // filter duplicates by id
            val uniqueItems = mutableListOf<TimedArticleKey>()
            val seenIds = HashSet<String>()
            for (item in newsItems) {
                // HashSet.add returns false for an id already seen, so only the first occurrence
                // of each article is kept.
                if (seenIds.add(item.id)) {
                    val ti = item.textChars
                    // The article's tag is looked up as a page id to find its page number.
                    val pageNumber = pageNumberById[item.tag]

                    val id = pageNumber?.let { AppUtils.toPageIdentifier(it) }
                    // An article without textChars or without a known page number is left out of
                    // the event.
                    if (ti != null && id != null) {
                        uniqueItems.add(TimedArticleKey(item, ti.toInt(), id))
                    }
                }
            }

            // When no article qualifies, only a debug line is logged and no article event is sent.
            if (uniqueItems.isNotEmpty()) {
                statsTracker.handleTimedEvent(TimedStatsEvent(timedActionPresentArticleInPDF,
                    issueId, null, null, null, null, rightPage != null, null, null, uniqueItems, null),true)
            } else {
                AppUtils.logDebug(AppLog.logger,"PDF/PdfViewModel -> Stats -> TimedPresentArticleInPDF - there are no newsItems where textChars != null. Not tracking TimedPresentArticleInPDF")
            }
        }
    }

    /**
     * With true, every reader key is reset to empty or false. With false, the keys are filled from
     * the current issue, the current item and the visible pages. Both paths write only when crash
     * reporting is enabled in the preferences and Firebase is initialized.
     */
    public fun updateCrashlyticsKeys(constructor: Boolean) {
        if (constructor) {
            if (crashlyticsHelper.preferences.isCrashReportingEnabled() && CrashlyticsReporter.isFirebaseInitialized) {
                AppUtils.logDebug(AppLog.logger, "Firebase -> Crashlytics -> resetPDFReaderCustomKeys")
                FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("PDF_issueId", "")
                    setCustomKey("PDF_issueFullyDownloaded", false)

                    setCustomKey("PDF_pageIdLeft", "")
                    setCustomKey("PDF_pageNumberLeft", "")
                    setCustomKey("PDF_pageLeftFullyDownloaded", false)

                    setCustomKey("PDF_pageIdRight", "")
                    setCustomKey("PDF_pageNumberRight", "")
                    setCustomKey("PDF_pageRightFullyDownloaded", false)

                    setCustomKey("PDF_currentIndex", "")
                    setCustomKey("PDF_numberOfPages", "")

                    setCustomKey("PDF_libraryVersion", "")
                    setCustomKey("PDF_chromiumVersion", "")
                    setCustomKey("PDF_landscapeWidthOptimized", false)
                }
            }
        } else {
            // Reads pageItems[currentIndex], so the list must be set and the index valid; the left
            // id is cast to a non-null String.
            val pageIdLeft = pageItems[currentIndex].pair.first as String
            // A missing right page is reported as "not set".
            val pageIdRight = pageItems[currentIndex].pair.second as String? ?: "not set"

            val currentIssue = currentIssue

            val isFullyDownloaded = currentIssue?.isComplete ?: false

            // -1 marks that no issue is loaded; otherwise it is the total page count over all sub
            // issues.
            val numberOfPages = currentIssue?.subIssues?.flatMap { it.subIssuePages }?.size ?: -1

            // Each getCurrentPages call searches all pages again; a page not found gives false and
            // "not set".
            val isLeftPageItemComplete = getCurrentPages().first?.isComplete ?: false
            val leftPageNr = getCurrentPages().first?.number ?: "not set"

            val isRightPageItemComplete = getCurrentPages().second?.isComplete ?: false
            val rightPageNr = getCurrentPages().second?.number ?: "not set"

            val localCurrentIndex = currentIndex

            val issueId = issueId

            // The values are gathered before this check; nothing is written to Crashlytics when
            // the check fails.
            if (crashlyticsHelper.preferences.isCrashReportingEnabled() && CrashlyticsReporter.isFirebaseInitialized) {
                AppUtils.logDebug(AppLog.logger,"Firebase -> Crashlytics -> setPDFReaderCustomKeys  issueId: $issueId, " +
                        "isFullyDownloaded=$isFullyDownloaded, pageIdLeft: $pageIdLeft, pageNumberLeft: $leftPageNr, " +
                        "pageLeftFullyDownloaded: $isLeftPageItemComplete, pageIdRight: $pageIdRight, " +
                        "pageNumberRight: $rightPageNr, pageRightFullyDownloaded: $isRightPageItemComplete, " +
                        "currentIndex: $localCurrentIndex, numberOfPages: $numberOfPages"
                )
                 FirebaseCrashlytics.getInstance().apply {
                    setCustomKey("PDF_issueId", issueId)
                    setCustomKey("PDF_issueFullyDownloaded", isFullyDownloaded)

                    setCustomKey("PDF_pageIdLeft", pageIdLeft)
                    setCustomKey("PDF_pageNumberLeft", leftPageNr)
                    setCustomKey("PDF_pageLeftFullyDownloaded", isLeftPageItemComplete)

                    setCustomKey("PDF_pageIdRight", pageIdRight)
                    setCustomKey("PDF_pageNumberRight", rightPageNr)
                    setCustomKey("PDF_pageRightFullyDownloaded", isRightPageItemComplete)

                    setCustomKey("PDF_currentIndex", localCurrentIndex)
                    setCustomKey("PDF_numberOfPages", numberOfPages)

                    setCustomKey("PDF_libraryVersion", "1.0.1")
                    setCustomKey("PDF_chromiumVersion", "148.0.7763.0")
                    // The landscape key takes the grid setting from PdfViewDefaults.
                    setCustomKey("PDF_landscapeWidthOptimized", PdfViewDefaults.showGrid)
                }
            }
        }
    }

    fun createPageData(page: Page, pageMode: Int): PageData {
        val blocks = buildPageItems(page)

        val pdfFile = File(
            fileStorage.getDownloadDir2(page.owningIssueId),
            "${page.directory}${File.separator}${page.pdf}"
        )

        val preview = File(
            fileStorage.getDownloadDir2(page.owningIssueId),
            "${page.directory}${File.separator}${page.thumbnail}"
        )

        val data = PageData(page.id, pageMode, pdfFile, preview, page.width?.toInt() ?: 0, page.height?.toInt() ?: 0)
        data.blocks = blocks
        return data
    }

    /**
     * "NONE" as provider gives null, meaning no icon; "ADVT" gives the advertisement drawable for
     * any content type. Otherwise a typed array is picked by content type and indexed by the
     * upper-cased provider key, with "DEFAULT" for a null provider and index 0 for an unknown key.
     * The result is null when no array exists for the content type, and 0 when the slot holds no
     * resource.
     */
    private fun getPlaceholderResId(contentType: ContentType, providerName: String?): Int? {
        if (providerName?.uppercase() == "NONE")
            return null

        val attrId: Int?

        if (providerName?.uppercase() == "ADVT") {
            attrId = R.drawable.ic_addon_advertisement
        } else {
            val arrayResId = (IconCatalog.addonIconSet as Map<*, *>)[contentType] as Int?
            val attrArray: TypedArray? = if (arrayResId != null) {
                context.resources.obtainTypedArray(arrayResId)
            } else {
                null
            }
            val providerKey = providerName?.uppercase() ?: "DEFAULT"
            val index = (IconCatalog.iconSet as Map<*, *>)[providerKey] as Int? ?: 0
            attrId = attrArray?.getResourceId(index, 0)
            // The typed array is recycled after the one read, as TypedArray requires.
            attrArray?.recycle()
        }
        return attrId
    }

    /**
     * Groups addons by page section in two passes, articles first and then stand-alone blocks.
     * Each section becomes a PdfBlock with its bounds and the list of icon drawables for its
     * addons, or null when there are none.
     */
    private fun buildPageItems(page: Page): List<PdfBlock> {
        val BlockWithAddonsList = ArrayList<BlockWithAddons>()

        // Article addons
        for (NewsItem in page.pageFragments) {
            if (NewsItem.addons.isNotEmpty()) {
                // An article's addons go to the first section that belongs to it and is visible;
                // an article with no visible section gets no icons.
                val visibleSection = page.pageSections.firstOrNull { PageSection ->
                    NewsItem.id == PageSection.newsItemId && PageSection.isVisible == true
                }
                if (visibleSection != null) {
                    BlockWithAddonsList.add(
                        BlockWithAddons(
                            contentType = ContentItemType.NEWSITEM,
                            block = visibleSection,
                            addOns = NewsItem.addons
                        ))
                }
            }
        }

        // block addons
        for (PageSection in page.pageSections) {
            // is an individual Block?
            if (PageSection.newsItemId == null && PageSection.blocks.isNotEmpty()) {
                // A section outside any article with blocks counts as a block group, and only its
                // first block is used as the addon.
                BlockWithAddonsList.add(BlockWithAddons(
                    contentType = ContentItemType.BLOCK,
                    block = PageSection,
                    addOns = listOf(PageSection.blocks[0])
                ))
            }
        }

        val blocks = page.pageSections.map { PageSection ->
            val pageSectionGroup = BlockWithAddonsList.firstOrNull { it.block.id == PageSection.id }
            val addonIconRes = pageSectionGroup?.let { group ->
                val addOns = group.addOns
                // addon markers are only shown if the alpha channel of the configured color is set
                if ((PdfViewDefaults.colorOrangeHighlight shr 24 and 0xff) != 0) {
                    var lastType = ""
                    var position = 1
                    buildList<Int> {
                        for (addOn in addOns) {
                            // When showPageNumbers is set, only the first addon that reaches the
                            // type check is used. Addons skipped by the continue lines do not
                            // advance position.
                            if (PdfViewDefaults.showPageNumbers && position > 1)
                                break
                            val currentType = addOn.type
                            val currentValue = addOn.value

                            // lastType is set only when an icon branch runs. A run of addons of
                            // one type yields one icon: image, image, video gives one image icon
                            // and one video icon.
                            if (currentType == lastType) continue

                            // A "NONE" value hides that addon without changing lastType.
                            if (currentValue?.uppercase() == "NONE") continue

                            val resId: Int? = when (currentType) {
                                "slideshow" -> {
                                    if (PdfViewDefaults.showLabels) {
                                        getPlaceholderResId(ContentType.slideshow, currentValue).also {
                                            lastType = "slideshow"
                                        }
                                    } else null
                                }
                                "image" -> {
                                    // Counts image addons across the whole group, not only this
                                    // run. Example: maxTiles 3 and 4 images give the slideshow
                                    // icon instead of the image icon; a maxTiles of 0 turns this
                                    // off.
                                    val pageContentCount = addOns.count { it.type == "image" }
                                    val maxImageCount: Int = PdfViewDefaults.maxTiles

                                    if (maxImageCount != 0 && pageContentCount >= maxImageCount) {
                                        getPlaceholderResId(ContentType.slideshow, currentValue).also {
                                            lastType = "image"
                                        }
                                    } else if (PdfViewDefaults.showFooters) {
                                        getPlaceholderResId(ContentType.image, currentValue).also {
                                            lastType = "image"
                                        }
                                    } else null
                                }
                                "video" -> {
                                    if (PdfViewDefaults.showScrollbars) {
                                        getPlaceholderResId(ContentType.video, currentValue).also {
                                            lastType = "video"
                                        }
                                    } else null
                                }
                                "weblink" -> {
                                    // Weblinks of articles are gated by showToolbar, and those of
                                    // stand-alone blocks by showStatusBar.
                                    if (group.contentType == ContentItemType.NEWSITEM) {
                                        if (PdfViewDefaults.showToolbar) {
                                            getPlaceholderResId(ContentType.weblink, currentValue).also {
                                                lastType = "weblink"
                                            }
                                        } else null
                                    } else {
                                        if (PdfViewDefaults.showStatusBar) {
                                            getPlaceholderResId(ContentType.weblink, currentValue).also {
                                                lastType = "weblink"
                                            }
                                        } else null
                                    }
                                }
                                else -> null
                            }
                            // Flags that are off and unknown types give null; they add no icon but
                            // still advance position.
                            resId?.let { add(it) }
                            position++
                        }
                    }
                } else {
                    emptyList<Int>()
                }.takeIf { it.isNotEmpty() }
            }

            // The section id is force-unwrapped; a section without an id throws here.
            PdfBlock(PageSection.id!!, PageSection.topLeftX, PageSection.topLeftY, PageSection.bottomRightX, PageSection.bottomRightY, addonIconRes)
        }

        return blocks
    }

    /**
     * Uses the given index, not currentIndex. A page item sends PresentPDFPage with both page ids
     * and marks a double page when a right id exists. An ad sends PresentAdPage with its stats id,
     * and any other item type sends nothing.
     */
    public fun logPageStats(index: Int) {
        val document = pageItems[index]
        if (document is PdfPageDocument) {
            val statsLeftId = document.pair.first as String?
            val statsRightId = document.pair.second as String?

            AppLog.logger.debug("PDF/PdfViewModel -> Stats -> analyseAndLogPageEvents for leftPage=$statsLeftId and rightPage=$statsRightId")

            statsTracker.sendEvent(
                AnalyticsEvent(StatsEvent.PresentPDFPage,
                issueId,
                pageName = statsLeftId,
                secondPageName = statsRightId,
                isDoublePage = statsRightId != null)
            )
        } else if (document is PdfAdDocument) {
            val statsAdId = document.statsId
            AppLog.logger.debug("PDF/PdfViewModel -> Stats -> analyseAndLogPageEvents (PresentAdPage) with statsId=$statsAdId " )

            statsTracker.sendEvent(
                AnalyticsEvent(StatsEvent.PresentAdPage, issueId, pageName = statsAdId)
            )
        }
    }

    fun indexOfPage(pageId: String): Int {
        // Matches the left or the right page of an item and returns the first match, or -1 when no
        // item holds the id.
        return pageItems.indexOfFirst { it.pair.first == pageId || it.pair.second == pageId }
    }

    /**
     * Searches every page of every sub issue for the two visible ids. An id not found, or a
     * missing issue, gives null on that side.
     */
    fun getCurrentPages(): Pair<Page?, Page?> {
        val subIssues = currentIssue?.subIssues

        if (subIssues != null) {
            val issuePages = ArrayList<Page>()
            for (sub in subIssues) { issuePages.addAll(sub.subIssuePages) }

            val leftPage = issuePages.firstOrNull { page ->
                page.id == currentPages.first
            }
            val rightPage = issuePages.firstOrNull { page ->
                page.id == currentPages.second
            }
            return Pair(leftPage, rightPage)
        }
        return Pair(null, null)
    }

    /**
     * Loads the page with [pageId], updates the cached page of the current issue
     * and returns the blocks of the loaded page.
     */
    suspend fun loadIssue(pageId: String): List<PdfBlock>? {
        val settingsRepository = pdfRepository.settingsRepository
        // The page is fetched fresh through a PageByIdTask; a null result returns null and changes
        // nothing.
        val page = SettingsRepository.runSuspended(
            PageByIdTask(
                pageId = pageId,
                issueId = issueId,
                repository = settingsRepository
            )
        )
        if (page == null) return null

        // update current page object
        currentIssue?.subIssues?.let { subIssues ->
            val currentPages = ArrayList<Page>()
            for (sub in subIssues) { currentPages.addAll(sub.subIssuePages) }
            val existingPage = currentPages.firstOrNull {
                it.id == page.id
            }
            if (existingPage != null) {
                existingPage.pageSections = page.pageSections
                existingPage.pageFragments = page.pageFragments
            }
        }

        // The blocks are built from the fetched page, not from the cached copy.
        val blocks = buildPageItems(page)
        return blocks
    }

    /**
     * Returns the left page id of the last non-ad item up to the current index,
     * or the id of the currently visible left page.
     */
    fun getCurrentPageId(): String {
        val restored = currentPages.first

        // Ad items are skipped. Example: items [cover, spread 2-3, ad, spread 4-5] with
        // currentIndex 2 give the left id of spread 2-3. When no item qualifies, the left id in
        // currentPages is returned.
        val lastVisibleItem =
            pageItems.slice(0..currentIndex)
                .lastOrNull { it !is PdfAdDocument }

        val foundPageId = lastVisibleItem?.pair?.first as String?
        return foundPageId ?: restored
    }

    /**
     * Reloads the page's blocks, stores them in the left or right PageData of the first page item
     * holding the id, and returns that item with its index. Returns null when loading fails or no
     * page item holds the id.
     */
    suspend fun selectPage(pageId: String): Pair<Int, PageDocumentBase>? {
        // load page first, to guarantee valid blocks
        val pageBlocksPdf = loadIssue(pageId)
        if (pageBlocksPdf == null) {
            return null
        }
        for ((i, document) in pageItems.withIndex()) {
            // Non-page items that match the id are passed over and the scan goes on.
            if (document.pair.first == pageId || document.pair.second == pageId) {
                if (document is PdfPageDocument) {
                    if (document.pair.first == pageId) {
                        document.pagePair.first.blocks = pageBlocksPdf
                    } else {
                        document.pagePair.second?.blocks = pageBlocksPdf
                    }
                    return Pair(i, document)
                }
            }
        }
        return null
    }

    /**
     * Replaces the reader state with a single 400 by 600 item for the given file and publishes it
     * like setPages. The spinner and the crash keys are left untouched.
     */
    fun loadTestPdf(file: File) {
        issueId = ""
        currentIndex = 0
        currentPages = Pair("", null)

        val data = PageData("testPage_1", 1, file, null, 400, 600)
        val pageItem = PdfPageDocument(context, Pair(data, null))

        pageItems = listOf(pageItem)
        emitEvent(IssueIsReady(currentIndex, pageItems))
        val issueId = issueId
        viewModelScope.launch {
            ObserveIssuesCoroutine(issueId, this@PdfViewModel).sync()
        }
        resumeIssueDownload()
    }

    companion object {
        /**
         * A double page gets mode 4 when its pdf differs from the previous page's pdf and mode 5
         * when it is the same; any other page gets mode 1, including a null isDoublePage. Example:
         * double pages A and B sharing pdf x, then single page C, give 4, 5, 1.
         */
        fun resolveSpreadMode(page: Page, previousPageLayout: String): Int {
            if (page.isDoublePage == true && previousPageLayout != page.pdf) {
                return 4
            }
            if (page.isDoublePage == true && previousPageLayout == page.pdf) {
                return 5
            }
            return 1
        }
    }
}
