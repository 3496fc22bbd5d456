/*
 * Runs one download chain over an in-memory queue of issue items. Each pass picks the unpaused
 * item with the smallest priority number, then that issue's item with the smallest queuePosition.
 * It fetches that item with OkHttp, writes the zip to the download directory, unzips it into the
 * issue's directory, parses it and counts it toward the issue's progress in
 * progressTracker.downloads. The chain goes on by nested calls until no unpaused item is left or
 * isRunning is cleared. queue and pausedInFlight are guarded by lock, and stoppedGroupIds marks
 * issues whose in-flight results are dropped at each stage.
 */
package app.download

import android.app.Application
import androidx.work.WorkManager
import bb.StatsEvent
import app.event.CloseIssue
import app.event.DownloadFailed
import app.event.DownloadProgress
import app.event.EventBus
import app.event.FullyDownloaded
import app.event.IssueAction
import app.event.ProgressState
import app.event.ProgressStateHolder
import app.errors.ContentGroupWithItems as ContentGroup
import app.errors.ContentLoaderResponseException
import app.errors.Download
import app.errors.DownloadState
import app.errors.LoadableItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.issues2.AppPreferences
import app.issues2.LoginManager
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.buffer
import okio.sink
import app.statistics3.AnalyticsEvent
import app.statistics3.StatisticsManager
import app.data.AppRepository
import app.data.DataManager
import app.data.DbTaskCoroutine
import app.util3.AppUtils
import app.util3.FileHelper
import app.util3.SyncStage
import app.util3.MeasureBucket
import app.util3.MeasureTracker
import timber.log.Timber
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import download.DownloadFailedException
import download.DownloadSettings
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.ArrayList
import java.util.Hashtable
import java.util.concurrent.ConcurrentHashMap

/**
 * All queue state lives in this instance. The chain is a series of nested suspend calls
 * (processNextItem, then processItemWithHighestPriority, then processNextItem again), so it runs
 * on whatever coroutine called start or resumed it.
 */
class IssueLoader(
    private val application: Application,
    private val database: DataManager,
    private val preferences: AppPreferences,
    private val httpClient: DownloadSettings,
    private val fileStore: FileHelper,
    private val itemParser: IssueParser,
    private val loginManager: LoginManager,
    private val statisticsManager: StatisticsManager,
    private val progressTracker: DownloadTracker,
    private val workScheduler: WorkManager
) {

    /**
     * Default dispatcher used for the fire-and-forget coroutines that setGroupPaused,
     * addItemsForGroup, resumeGroup, startDownload and the issue-cancel path launch in their own
     * CoroutineScope.
     */
    val dispatcher = Dispatchers.Default

    /**
     * Guards queue, pausedInFlight and the start and resume hand-over of isRunning. Helpers such
     * as getItemsForGroup lock it again from inside locked blocks, which works because JVM
     * monitors are reentrant.
     */
    private val lock = Any()

    /**
     * Unordered: the next item is chosen by priority and queuePosition, never by list position.
     * Within one issue, ids are unique only for items added through addContentGroupToItemsQueue,
     * which checks findItem first.
     */
    private val queue = ArrayList<LoadableItem>()

    /**
     * Set when an item starts. Cleared when it ends, on most errors, on cancel, and when
     * setPauseForGroup pauses its group.
     */
    var currentItem: LoadableItem? = null
    /**
     * True while a chain is active. start only begins a chain when this is false, and
     * setPauseForGroup and handleProcessingItemError clear it so the running chain stops after its
     * current item.
     */
    var isRunning: Boolean = false
    /** The item in flight when its group was paused; its chain goes on after it if the group is resumed first. */
    private var pausedInFlight: LoadableItem? = null
    /**
     * Concurrent set of issue ids whose downloads must not be used. It is added by pause,
     * stopDownload and removeItemsFromContentLoader, and removed by resume and by re-queuing the
     * issue.
     */
    private val stoppedGroupIds = ConcurrentHashMap.newKeySet<String>()

    /**
     * Incremented on each DownloadFailedException retry and compared with retryMaxLimit. It goes
     * back to 0 when the limit is reached.
     */
    private var retryCount = 0

    /**
     * Rebuilds the queue from stored groups with fromDb = true, so stored priorities and positions
     * are kept. A group whose issue id is missing from the stored issue ids is deleted instead of
     * queued.
     */
    suspend fun resetDataFromDb() {
        Timber.i("download -> IssueLoader -> resetDataFromDb")
        val contentGroups = database.dao.getContentGroupsForReset()
        val issueIds = database.dao.getIssueIdsForReset()
        val toReset = mutableListOf<ContentGroup>()
        contentGroups.forEach { group ->
            val issueId = group.issue.id
            if (issueIds.contains(issueId)) {
                toReset.add(group)
            } else {
                Timber.w("download -> IssueLoader -> resetDataFromDb - remove contentGroup, because issue is not in db: $issueId")
                database.dao.deleteItem(issueId)
            }
        }
        toReset.forEach { group ->
            addContentGroupToItemsQueue(group, true)
        }
        progressTracker.publishProgress()
    }

    suspend fun start() {
        // Check-and-set in one locked block. If two callers race, only the one that flips
        // isRunning from false to true runs processNextItem, so two chains never start together
        // here.
        val starting = synchronized(lock) { (!isRunning).also { if (it) isRunning = true } }
        if (starting) {
            Timber.i("download -> IssueLoader -> start")
            processNextItem()
        }
    }

    /**
     * The group goes in as new (fromDb = false), so it jumps ahead of every queued issue before
     * the chain starts or, if one is already running, is picked by it next.
     */
    suspend fun startDownloadFromBackgroundDownloadWorker(group: ContentGroup) {
        Timber.i("download -> IssueLoader -> startDownloadFromBackgroundDownloadWorker")
        addItemsToContentLoader(group)
        start()
    }

    /**
     * Launches in a fresh scope that is not tied to the caller, and returns the Job so the caller
     * can join or cancel it. For example, delaySeconds 3 waits 3000 ms and then refreshes each id
     * in order.
     */
    fun notifyIssueStatus(delaySeconds: Long, issueIds: List<String>): Job =
        CoroutineScope(Dispatchers.Default).launch {
            delay(delaySeconds * 1000)
            issueIds.forEach { issueId ->
                database.refreshIssue(issueId)
            }
        }

    suspend fun processNextItem() {
        val pendingItems = getPendingItems()
        // No unpaused item left in any issue, so the chain ends here and a later start is needed
        // to begin a new one.
        if (pendingItems.isEmpty()) {
            Timber.i("download -> IssueLoader -> Nothing to proceed - isRunning = false")
            isRunning = false
            return
        }
        // Both early returns leave isRunning as it is.
        val itemToProcess = getNextPendingItem() ?: return
        val issueId = itemToProcess.issueId ?: return

        processItemWithHighestPriority(issueId, itemToProcess)
    }

    /**
     * fromDb = true keeps each item's stored priority and queuePosition. fromDb = false gives new
     * items the next position in the issue and then moves the whole issue ahead of all others. In
     * both cases a DownloadState is created once per issue.
     */
    suspend fun addContentGroupToItemsQueue(
        group: ContentGroup,
        fromDb: Boolean
    ) {
        Timber.i("download -> IssueLoader -> addContentGroupToItemsQueue: Issue: ${group.issue.id}, fromDb:$fromDb")

        // Queuing an issue again lifts any stop mark, so its downloads are used again.
        removeGroupIdFromStoppedDownloadList(group.issue.id)

        // An issue without items only loses its stored row. Nothing is queued and no DownloadState
        // is made.
        if (group.items.isEmpty()) {
            database.dao.deleteItem(group.issue.id)
            return
        }

        var newItemsAdded = false
        var sumBytes = 0L
        var itemCount = 0
        var hasPaused = false

        // Items that already have a size are treated as done: they are counted into sumBytes and
        // itemCount and never queued. Only items with a null size are queued.
        group.items.forEach { item ->
            val size = item.size
            if (size != null) {
                itemCount += 1
                sumBytes += size
            } else {
                if (fromDb) {
                    AppUtils.logDebug(Timber, "download -> IssueLoader -> addAlreadyPrioritisedItem: ${item.id()}")
                    synchronized(lock) {
                        val issueId = item.issueId
                        if (issueId != null) {
                            // Duplicates are matched by issue id and item id. An already queued
                            // item keeps its own priority and position.
                            val existing = findItem(issueId, item.id)
                            if (existing == null) {
                                queue.add(item)
                            }
                        }
                    }
                } else {
                    AppUtils.logDebug(Timber, "download -> IssueLoader -> addItem: ${item.id()}")
                    synchronized(lock) {
                        val issueId = item.issueId
                        if (issueId != null) {
                            val existing = findItem(issueId, item.id)
                            if (existing == null) {
                                // The new item goes after the issue's last one: with a largest
                                // position of 4 it gets 5, and the first item of an issue gets 0 +
                                // 1 = 1. getNextPriority keeps all items of one issue on a shared
                                // priority.
                                val nextQueuePosition = getMaxQueuePosition(issueId) + 1
                                val nextPriority = getNextPriority(issueId)
                                item.queuePosition = nextQueuePosition
                                item.priority = nextPriority
                                queue.add(item)
                            }
                        }
                    }
                }
                // A paused stored item makes the issue's progress state start as paused.
                if (item.paused) {
                    hasPaused = true
                }
                // Set for every item without a size, even a duplicate that was not added, so only
                // an issue whose items all have sizes takes the cleanup branch below.
                newItemsAdded = true
            }
        }

        // Every item already had a size, so there is nothing to fetch. The download row and the
        // item row for the issue are removed and no progress state is made.
        if (!newItemsAdded) {
            database.dao.deleteDownloadFor(group.issue.id)
            database.dao.deleteItem(group.issue.id)
            return
        }

        if (!fromDb) {
            val issueId = group.issue.id
            Timber.i("download -> IssueLoader -> setHighestPriorityForGroup: Issue: $issueId")
            // Example: with queued priorities 2 and 5, getTopPriority is 2 and every item of this
            // issue gets 1, so the issue is served first. The queue cannot be empty here, because
            // this issue's items were just added.
            synchronized(lock) {
                val newHighestPriority = getTopPriority()
                val items = getItemsForGroup(issueId)
                items.forEach { item ->
                    item.priority = newHighestPriority - 1
                }
            }
            database.dao.runWithDispatcher(group)
        }

        // bytes and count hold the size and number of items already done. Together with the issue
        // size and the item total, they seed the progress state below.
        group.issue.bytes = sumBytes
        group.issue.count = itemCount
        val downloads = progressTracker.downloads
        // An existing state is left alone, so queuing an issue again, for example from
        // resetDataFromDb, does not reset its progress.
        if (!downloads.containsKey(group.issue.id)) {
            downloads.put(
                group.issue.id, DownloadState(
                    group.issue.id, group.issue.size ?: 0L, group.issue.bytes, group.items.size, group.issue.count, hasPaused
                )
            )
        }
    }

    suspend fun addItemsToContentLoader(contentGroup: ContentGroup) {
        Timber.i("download -> IssueLoader -> addItemsToContentLoader: Issue: ${contentGroup.issue.id}")

        // New items (fromDb = false), so the issue is moved ahead of the others before progress is
        // published.
        addContentGroupToItemsQueue(contentGroup, false)
        progressTracker.publishProgress()
    }

    companion object {
        private const val retryMaxLimit = 1

        /**
         * Logs the paths and hands the work to AppUtils.unzip. An IOException it throws reaches
         * the catch in processItemWithHighestPriority and ends the chain through the general error
         * branch.
         */
        @Throws(IOException::class)
        fun unzipFile(
            target: File,
            destiantion: File,
            item: LoadableItem
        ) {
            AppUtils.logDebug(
                Timber,
                "download -> IssueLoader -> ${item.id()}: Unzipping from: $target" + " to: $destiantion"
            )
            AppUtils.unzip(target, destiantion)
        }
    }

    /**
     * Streams the body into a file in the download directory, overwriting any file with the same
     * name. After each chunk it adds the bytes to the issue's bytesRead and publishes progress. It
     * returns null only if the issue is already stopped when called; a stop during the transfer
     * does not interrupt the loop.
     */
    @Throws(FileNotFoundException::class)
    fun downloadAndSaveFile(
        response: Response,
        body: ResponseBody,
        item: LoadableItem,
        groupId: String
    ): File? {
        if (stoppedGroupIds.contains(groupId)) {
            Timber.w("download -> IssueLoader -> ${item.id()}: Download paused - do not call downloadedAndSaveFile.")
            return null
        }

        // the last path segment of the request url names the zip file
        val fileName = response.request.url.pathSegments.last().replace("attachment;filename=", "")
        // Two items whose URLs end in the same segment write to the same file, because the stream
        // opens with append = false.
        val downloadedItem = File(fileStore.downloadDir(), fileName)
        AppUtils.logDebug(Timber, "download -> IssueLoader -> ${item.id()}: Saving zip to: $downloadedItem")

        val data = body.source()

        FileOutputStream(downloadedItem, false).sink().buffer().use { output ->
            while (true) {
                // Each read moves up to 8192 bytes into the sink's buffer and returns -1 at end of
                // stream. A 1 MB body therefore takes at least 128 passes, and more if reads come
                // back short.
                val read = data.read(output.buffer, 8192L)
                if (read == -1L) {
                    break
                }
                // Writes only the full segments to the file, so the buffer does not grow with the
                // body. The rest is flushed when use closes the sink.
                output.emitCompleteSegments()

                // Locks on progressTracker, as the pause and resume path does, so bytesRead and
                // paused for the same state are not changed at the same moment. Progress is
                // published once per chunk.
                synchronized(progressTracker) {
                    val state = progressTracker.downloads[groupId]
                    if (state != null) {
                        state.bytesRead += read
                    }
                    progressTracker.publishProgress()
                }
            }
        }
        return downloadedItem
    }

    /**
     * Returns a copy of the list, so callers can iterate while the queue changes. The items are
     * the same objects, so setting priority, paused or queuePosition on them changes the queued
     * items.
     */
    fun getItemsForGroup(issueId: String): ArrayList<LoadableItem> {
        synchronized(lock) {
            val list = queue.filter { loadableItem -> loadableItem.issueId == issueId }
            return ArrayList(list)
        }
    }

    fun findItem(issueId: String, itemId: String): LoadableItem? {
        synchronized(lock) {
            val item = queue.firstOrNull { item -> item.issueId == issueId && item.id == itemId }
            return item
        }
    }

    /**
     * Items that are not paused, across all issues. An empty result is what ends the chain in
     * processNextItem.
     */
    fun getPendingItems(): ArrayList<LoadableItem> {
        synchronized(lock) {
            val list = queue.filter { item -> !item.paused }
            return ArrayList(list)
        }
    }

    /**
     * Reuses the priority of the issue's first queued item. For an issue with nothing queued it
     * takes one past the largest priority, so queued priorities 1 and 3 give 4, and an empty queue
     * gives 1.
     */
    fun getNextPriority(issueId: String): Int {
        synchronized(lock) {
            return getItemsForGroup(issueId).firstOrNull()?.priority
                ?: ((queue.sortedBy { item -> item.priority }.lastOrNull()?.priority ?: 0) + 1)
        }
    }

    /**
     * The smallest priority number, which is the one served first. An empty queue gives 0.
     */
    fun getTopPriority(): Int {
        synchronized(lock) {
            return queue.sortedBy { item -> item.priority }.firstOrNull()?.priority ?: 0
        }
    }

    /**
     * Smallest queuePosition among items whose issue id equals imageUrl, or 0 when there are none.
     */
    fun getMinQueuePosition(imageUrl: String): Int {
        synchronized(lock) {
            return getItemsForGroup(imageUrl).minByOrNull { item -> item.queuePosition }?.queuePosition ?: 0
        }
    }

    /**
     * Returns null without a request if the issue is stopped. An IOException from the call becomes
     * a DownloadFailedException, which takes the retry path. A failed status or a missing body
     * closes the response and throws ContentLoaderResponseException with the HTTP code, which
     * selects the 404 and 410 paths. A returned response must be closed by the caller, and
     * processItemWithHighestPriority does that in its finally block.
     */
    @Throws(ContentLoaderResponseException::class, MalformedURLException::class, DownloadFailedException::class)
    fun getLoadableItemUrlResponse(
        issueId: String,
        item: LoadableItem
    ): Response? {
        if (stoppedGroupIds.contains(issueId)) {
            Timber.w("download -> IssueLoader -> ${item.id()}: Download paused - do not call getLoadableItemUrlResponse")
            return null
        }

        // The URL constructor throws MalformedURLException for a malformed string. That exception
        // reaches the general error branch of handleProcessingItemError.
        val url = URL(item.url).toString()
        val okHttpRequest = Request.Builder().url(url).build()
        val setting = httpClient.timeUnit
        AppUtils.logInfo(Timber, "# download() with request: $okHttpRequest and setting $setting")
        val okResponse: Response
        try {
            // execute blocks the current thread until the response headers arrive. The body is
            // read later, in downloadAndSaveFile.
            okResponse = httpClient.client.newCall(okHttpRequest).execute()
        } catch (exception: IOException) {
            Timber.tag(AppUtils.logTag()).e(
                exception,
                "OkHttp url download failed. Throwing DownloadFailedException: %s",
                exception.message
            )
            throw DownloadFailedException("OkHttp url download failed.", exception)
        }

        val body = okResponse.body
        val code = okResponse.code
        val isSuccessful = okResponse.isSuccessful
        if (!isSuccessful || body == null) {
            val error = "response null or not successful: code: ${code}, message: ${okResponse.message}, body: $body"
            Timber.e("download -> IssueLoader -> ${item.id()}: $error")
            okResponse.close()
            throw ContentLoaderResponseException(error, item, code)
        }
        Timber.i("download -> IssueLoader -> ${item.id()}: response successful: $code")
        return okResponse
    }

    /**
     * Works in two steps. The unpaused item with the smallest priority picks the issue, then that
     * issue's item with the smallest queuePosition is returned, chosen from all its queued items,
     * paused or not. Example: issue A has priority 1 at positions 3 and 4 and issue B has priority
     * 2, so A's item at position 3 is returned.
     */
    fun getNextPendingItem(): LoadableItem? {
        val items = getPendingItems()
        val item = items.sortedBy { pending -> pending.priority }.firstOrNull()
        val issueId = item?.issueId
        return if (issueId != null) {
            getItemsForGroup(issueId).minByOrNull { item -> item.queuePosition }
        } else {
            null
        }
    }

    /**
     * Largest queuePosition among items whose issue id equals imageUrl, or 0 when there are none.
     */
    fun getMaxQueuePosition(imageUrl: String): Int {
        synchronized(lock) {
            return getItemsForGroup(imageUrl).maxByOrNull { item -> item.queuePosition }?.queuePosition ?: 0
        }
    }

    suspend fun handleProcessingItemError(
        issueId: String,
        item: LoadableItem,
        e: Exception
    ) {
        Timber.i("download -> IssueLoader -> handleProcessingItemError")
        // DownloadFailed is posted for every error, before the exception type is looked at.
        EventBus.post(DownloadFailed(issueId))

        // Every error stops the processing chain. Only the retry path below starts it again,
        // through start.
        isRunning = false
        when (e) {
            is ContentLoaderResponseException -> {
                val itemId = item.id()
                Timber.e(
                    e,
                    "download -> IssueLoader -> $itemId: ContentLoaderResponseException: ${e.message}"
                )
                // An issue-level failure cancels the whole issue in a separate coroutine and drops
                // the current item. A 404 also puts a DownloadProgress of -99.0 for this issue
                // alone into ProgressStateHolder.
                if (e.source.type == "issue") {
                    CoroutineScope(dispatcher).launch {
                        cancelIssueDownload(issueId, e.source.background)
                    }
                    currentItem = null
                    if (e.errorCode == 404) {
                        synchronized(progressTracker) {
                            val hashTable = Hashtable<String, DownloadProgress>()
                            hashTable.put(issueId, DownloadProgress(-99.0f, false))
                            ProgressStateHolder.updateState(ProgressState(hashTable))
                        }
                    }
                    // For a background download, all work tagged BackgroundPushWorker is cancelled
                    // too.
                    if (e.source.background) {
                        val workManager = WorkManager.getInstance(application)
                        workManager.cancelAllWorkByTag("BackgroundPushWorker")
                    }
                } else {
                    // For other sources, only code 410 gets handling beyond logging. It reloads
                    // the issue details through onInvalidUrl, and other codes just end the chain.
                    if (e.errorCode == 410) {
                        onInvalidUrl(issueId, e.source)
                        return
                    }
                }
            }
            is DownloadFailedException -> {
                Timber.e(
                    e,
                    "download -> IssueLoader -> ${item.id()}: DownloadFailedException: ${e.message}"
                )
                // With retryMaxLimit at 1, the first failure calls start again (isRunning was just
                // cleared, so start does begin a new chain). The second failure posts
                // IssueAction.Cancel and sets the counter back to 0.
                if (retryCount < retryMaxLimit) {
                    ++retryCount
                    Timber.d("download -> IssueLoader -> Retrying after exception... try: $retryCount out of $retryMaxLimit")
                    start()
                } else {
                    Timber.d("download -> IssueLoader -> Retry limit reached. Canceling downloads")
                    EventBus.post(IssueAction.Cancel)
                    currentItem = null
                    retryCount = 0
                }
                return
            }
            else -> {
                val itemId = item.id()
                Timber.e(
                    e,
                    "download -> IssueLoader -> ${itemId}: ${e.message}"
                )
                currentItem = null
            }
        }
    }

    /**
     * Reloads the details for the issue id passed as version. If the user is not authorized, or
     * the fetch returns an error, the issue's download is cancelled. On success, the old queued
     * items are dropped, the rebuilt group is queued ahead of the others and processing continues.
     */
    suspend fun onInvalidUrl(
        version: String,
        item: LoadableItem
    ) {
        Timber.w("download -> IssueLoader -> onInvalidUrl for ${item.id()}")

        EventBus.post(CloseIssue(version))

        val issueDetailsResult = database.fetchIssueDetails(loginManager, version)
        if (issueDetailsResult is SuccessResult) {
            val detailsResponseWrapper = (issueDetailsResult.value)
            if (!detailsResponseWrapper.isAuthorized) {
                Timber.w("download -> IssueLoader -> onInvalidUrl: issueDetails not Authorized, remove download $version")
                cancelIssueDownload(version, item.background)
                return
            }
            Timber.w("download -> IssueLoader -> onInvalidUrl: issueDetailsResponseWrapper=$detailsResponseWrapper")
            // This marks version as stopped. The addContentGroupToItemsQueue below clears the mark
            // only if the rebuilt issue has the same id.
            removeItemsFromContentLoader(version)
            val contentGroup = database.buildContentGroup(detailsResponseWrapper, item.background)
            addContentGroupToItemsQueue(contentGroup, false)
            progressTracker.publishProgress()
            processNextItem()

            // The details came back under another issue id, so the old id is refreshed after 3 s.
            if (detailsResponseWrapper.issue.id != version) {
                notifyIssueStatus(3L, listOf(version))
            }
        }
        if (issueDetailsResult is ErrorResult) {
            val error = issueDetailsResult.error
            Timber.e(
                error, "download -> IssueLoader -> onInvalidUrl error: ${error.message}"
            )
            cancelIssueDownload(version, item.background)
        }
    }

    /**
     * Stores the item's byte count, removes the item from the queue and counts it in the issue's
     * state. Once bytesRead reaches bytes, it ends the measurement, tracks the end event, removes
     * the progress state and stored rows, posts FullyDownloaded and raises the downloaded-issue
     * counter.
     */
    suspend fun onItemDownloaded(download: Download) {
        AppUtils.logDebug(Timber, "download -> IssueLoader -> ${download.item.id()}: onItemDownloaded")
        val item = download.item
        val groupId = item.issueId ?: return
        // download.bytes is the response's contentLength, which OkHttp reports as -1 when the
        // length is unknown.
        database.dao.updateLoadableItem(groupId, item.id, download.bytes)
        synchronized(lock) {
            // Items are removed by issueId and id.
            queue.removeAll { queued -> queued.issueId == groupId && queued.id == item.id }
            AppUtils.logDebug(Timber, "download -> IssueLoader -> ${item.id()}: was removed from queue")
        }
        // Without a progress state for the issue, nothing beyond the queue removal happens.
        val state = progressTracker.downloads[groupId] ?: return
        // all items are counted but the byte total is not reached: treat the issue as complete
        if (++state.count == state.total && state.bytes > state.bytesRead) {
            AppUtils.logDebug(
                Timber,
                "download -> IssueLoader -> ${download.item.id()}: setProgress - Issue-Download is finished: bytes=${state.bytesRead}/${state.bytes}, count=${state.count}/${state.total}"
            )
            AppUtils.logDebug(Timber, "download -> IssueLoader -> ${download.item.id()}: setProgress to 100.00")
            state.bytesRead = state.bytes
            progressTracker.publishProgress()
        } else {
            AppUtils.logDebug(
                Timber,
                "download -> IssueLoader -> ${download.item.id()}: overallProgress: bytes=${state.bytesRead}/${state.bytes}, count=${state.count}/${state.total}"
            )
        }
        // Finishing depends on bytes alone, so an issue also finishes before every item is counted
        // once bytesRead reaches bytes.
        if (state.bytesRead < state.bytes) {
            return
        }
        Timber.i("download -> IssueLoader -> ${download.item.id()}: Issue-Download is finished")

        val measuredId = state.issueId
        MeasureTracker.endMeasure(SyncStage.Overall, measuredId, measuredId)
        val measures = MeasureTracker.measurements
        val bucket = measures[measuredId] as MeasureBucket?
        if (bucket != null) {
            val times = bucket.times
            val overallTime = times.filter { entry -> entry.key.second == SyncStage.Overall }
                .values.sumOf { time -> time.endSplitInMs - time.startSplitInMs }
            val downloadTime = times.filter { entry -> entry.key.second == SyncStage.Download }
                .values.sumOf { time -> time.endSplitInMs - time.startSplitInMs }
            // The times are Long values turned into Double, so an overall time of 0 gives NaN or
            // Infinity text instead of throwing. An overall time of 2000 with a download time of
            // 500 gives 25.00.
            val downloadPercent = "%.2f".format(downloadTime / overallTime.toDouble() * 100)
            val zipTime = times.filter { entry -> entry.key.second == SyncStage.Zip }
                .values.sumOf { time -> time.endSplitInMs - time.startSplitInMs }
            val zipPercent = "%.2f".format(zipTime / overallTime.toDouble() * 100)
            val parsingTime = times.filter { entry -> entry.key.second == SyncStage.Parsing }
                .values.sumOf { time -> time.endSplitInMs - time.startSplitInMs }
            val parsingPercent = "%.2f".format(parsingTime / overallTime.toDouble() * 100)
            val databaseTime = times.filter { entry -> entry.key.second == SyncStage.Database }
                .values.sumOf { time -> time.endSplitInMs - time.startSplitInMs }
            val databasePercent = "%.2f".format(databaseTime / overallTime.toDouble() * 100)
            Timber.v(
                "\nMeasure -> time (in ms) for issue: $measuredId \n" +
                    "--------------------------------------------------------------\n" +
                    "overall    $overallTime\n" +
                    "download   $downloadTime\t\t\t$downloadPercent % of overallTimeInMs\n" +
                    "zip        $zipTime\t\t\t$zipPercent % of overallTimeInMs\n" +
                    "parsing    $parsingTime\t\t\t$parsingPercent % of overallTimeInMs\n" +
                    "database   $databaseTime\t\t\t$databasePercent % of overallTimeInMs" +
                    "\n--------------------------------------------------------------\n"
            )
        }
        // The measurements for the issue are dropped whether or not a bucket was found.
        measures.remove(measuredId)

        if (!download.item.background) {
            statisticsManager.trackEvent(AnalyticsEvent(StatsEvent.IssueDownloadEnds, groupId))
        } else {
            statisticsManager.trackEvent(AnalyticsEvent(StatsEvent.IssueBackgroundDownloadEnds, groupId))
        }

        // Cleanup comes after the analytics event, and FullyDownloaded is posted last, once the
        // state, rows and queue entries are gone.
        progressTracker.downloads.remove(groupId)

        database.dao.deleteDownloadFor(groupId)
        database.dao.deleteItem(state.issueId)
        DbTaskCoroutine(groupId, database.database, 21).run()

        EventBus.post(FullyDownloaded(groupId))

        // Increase number of downloaded issues
        val prefs = preferences.prefs
        val editor = prefs.edit()
        // Read-modify-write with a default of 0, so the first finished issue stores 1.
        editor.putInt(
            "RATINGDIALOG_DOWNLOADED_ISSUES_COUNT",
            prefs.getInt("RATINGDIALOG_DOWNLOADED_ISSUES_COUNT", 0) + 1
        )
        editor.apply()
    }

    /**
     * Returns at once; the pause or resume runs later on dispatcher.
     */
    fun setGroupPaused(
        groupId: String,
        paused: Boolean
    ) {
        CoroutineScope(dispatcher).launch {
            pauseOrResumeItemsForContentGroup(groupId, paused)
        }
    }

    /**
     * Pausing marks the issue stopped, flags its state, stores the pause flag and pauses its
     * queued items, which ends the chain if it is fetching one of them. Resuming lifts the mark,
     * clears the flag, unpauses the items and moves them ahead of every other issue.
     */
    suspend fun pauseOrResumeItemsForContentGroup(
        issueId: String,
        pause: Boolean
    ) {
        Timber.i("download -> IssueLoader -> pauseOrResumeItemsForContentGroups: Issue: $issueId, pause:$pause")

        if (pause) {
            AppUtils.logDebug(Timber, "download -> IssueLoader -> addGroupIdToStoppedDownloadList: $issueId")
            stoppedGroupIds.add(issueId)
            synchronized(progressTracker) {
                val downloadState = progressTracker.downloads[issueId]
                if (downloadState != null) {
                    downloadState.paused = true
                    progressTracker.publishProgress()
                }
            }
        } else {
            removeGroupIdFromStoppedDownloadList(issueId)
            synchronized(progressTracker) {
                val downloadState = progressTracker.downloads[issueId]
                if (downloadState != null) {
                    downloadState.paused = false
                    progressTracker.publishProgress()
                }
            }
        }

        // The stored flag is written in both directions before the queued items change in memory.
        database.dao.setPauseFlag(issueId, pause)

        if (pause) {
            setPauseForGroup(issueId)
        } else {
            Timber.i("download -> IssueLoader -> resumeGroupWithPriority: $issueId")
            val items = synchronized(lock) {
                // Example: with a top priority of 3, the issue's items get 2. This holds even if 3
                // is the issue's own priority, so each resume lowers the number by one more.
                val highestPriority = getTopPriority()

                val groupItems = getItemsForGroup(issueId)
                groupItems.forEach { item ->
                    item.priority = highestPriority - 1
                    item.paused = false
                }
                groupItems
            }
            // Only the first item's priority is stored, which is enough because the loop above
            // gave all of the issue's items the same value.
            if (items.isNotEmpty()) {
                val priority = items[0].priority
                if (priority != null)
                    database.dao.updatePriority(issueId, priority)
            }
        }
    }

    /**
     * Appends on a background coroutine without checking for duplicates. The items may not be
     * queued yet when this returns.
     */
    fun addItemsForGroup(imageUrl: String, itemsByGroupInMemory: ArrayList<LoadableItem>) {
        CoroutineScope(dispatcher).launch {
            synchronized(lock) {
                queue.addAll(itemsByGroupInMemory)
            }
        }
    }

    /**
     * Runs one item through download, unzip and parse, each under a MeasureTracker stage, and
     * checks the stop mark between stages because a pause can arrive while earlier stages run. On
     * success it counts the item and continues the chain. Any exception goes to
     * handleProcessingItemError, and the response is closed on every path.
     */
    suspend fun processItemWithHighestPriority(
        issueId: String,
        item: LoadableItem
    ) {
        Timber.d("download -> IssueLoader -> ${item.id()} -----" + " start/highest priority: ${item.url}")
        currentItem = item

        // Every item of an issue unzips into the same directory returned for the issue id.
        val unzipTo: File = fileStore.getFile(issueId)
        var download: Download? = null

        var okResponse: Response? = null
        try {
            MeasureTracker.startMeasure(SyncStage.Download, issueId, item.id)
            // A null response means the issue was stopped before the request. Both download and
            // downloaded then stay null, and no item is counted.
            okResponse = getLoadableItemUrlResponse(issueId, item)
            val body = okResponse?.body
            var downloaded: File? = null
            if (okResponse != null && body != null) {
                downloaded = downloadAndSaveFile(okResponse, body, item, issueId)
                download = Download(
                    item = item, bytes = body.contentLength(), code = okResponse.code
                )
            }
            MeasureTracker.endMeasure(SyncStage.Download, issueId, item.id)

            MeasureTracker.startMeasure(SyncStage.Zip, issueId, item.id)
            // Checked again after the transfer, because a pause during it does not stop
            // downloadAndSaveFile.
            if (stoppedGroupIds.contains(issueId)) {
                Timber.w("download -> IssueLoader -> ${item.id()}: Download stopped - do not unzipFile.")
            } else if (downloaded != null) {
                if (downloaded.exists()) {
                    unzipFile(downloaded, unzipTo, item)
                    val target = downloaded
                    // The zip is deleted on an IO coroutine after unzipping, and the result of the
                    // delete is not checked.
                    CoroutineScope(Dispatchers.IO).launch {
                        target.delete()
                    }
                } else {
                    Timber.w("download -> IssueLoader -> ${item.id()}: File does not exist: $downloaded")
                }
            }
            MeasureTracker.endMeasure(SyncStage.Zip, issueId, item.id)

            if (stoppedGroupIds.contains(issueId)) {
                Timber.w("download -> IssueLoader -> ${item.id()}: Download stopped - do not parse xml of item.")
            } else {
                itemParser.parseItem(item, unzipTo)
            }

            currentItem = null
            val finishedDownload = download
            // A stopped item is not counted or removed. It stays queued as paused and is fetched
            // again after a resume.
            if (!stoppedGroupIds.contains(issueId) && finishedDownload != null) {
                onItemDownloaded(finishedDownload)
            }

            AppUtils.logInfo(Timber, "download -> IssueLoader -> ${item.id()} ----- processItemWithHighestPriority END")
            // Clearing pausedInFlight and reading isRunning in one locked step pairs with
            // resumeGroup. Either resumeGroup still sees the item in flight and sets isRunning, so
            // this chain goes on, or it sees pausedInFlight cleared and starts a new chain while
            // this one stops.
            val goOn = synchronized(lock) {
                if (pausedInFlight === item) pausedInFlight = null
                isRunning
            }
            if (goOn) {
                processNextItem()
            }
        } catch (e: Exception) {
            // Cleared on error as well, so resumeGroup does not count on a chain that has already
            // ended.
            synchronized(lock) { if (pausedInFlight === item) pausedInFlight = null }
            handleProcessingItemError(issueId, item, e)
        } finally {
            okResponse?.close()
        }
    }

    /**
     * The contains check only limits the log line; removing an absent id would change nothing.
     */
    fun removeGroupIdFromStoppedDownloadList(groupId: String) {
        if (stoppedGroupIds.contains(groupId)) {
            AppUtils.logDebug(Timber, "download -> IssueLoader -> removeGroupIdFromStoppedDownloadList: $groupId")
            stoppedGroupIds.remove(groupId)
        }
    }

    /**
     * Drops the issue's queued items and state, then refreshes the issue after 3 s. For a
     * background download it also cancels all work tagged BackgroundPushWorker.
     */
    suspend fun cancelIssueDownload(
        groupId: String,
        background: Boolean
    ) {
        removeItemsFromContentLoader(groupId)
        currentItem = null
        notifyIssueStatus(3L, listOf(groupId))
        if (background) {
            val workManager = WorkManager.getInstance(application)
            workManager.cancelAllWorkByTag("BackgroundPushWorker")
        }
    }

    suspend fun removeItemsFromContentLoader(imageUrl: String) {
        Timber.i("download -> IssueLoader -> removeItemsFromContentLoader: Issue: $imageUrl")

        AppUtils.logDebug(Timber, "download -> IssueLoader -> addGroupIdToStoppedDownloadList: $imageUrl")
        // The id stays stopped until the issue is queued again or resumed, so a request or file
        // already in flight for it is discarded.
        stoppedGroupIds.add(imageUrl)

        // Pausing runs before the queue removal so setPauseForGroup can still find the item in
        // flight and end the chain after it.
        setPauseForGroup(imageUrl)

        progressTracker.downloads.remove(imageUrl)
        synchronized(lock) {
            queue.removeAll { item: LoadableItem -> item.issueId == imageUrl }
        }

        database.dao.deleteItem(imageUrl)
        progressTracker.publishProgress()
    }

    /**
     * Goes on with the paused download of [groupId]: an item still in flight since the pause goes
     * on in its own chain, so no second chain fetches it; otherwise a new chain starts.
     */
    fun resumeGroup(groupId: String) {
        // The resume is awaited first, so the issue's items are unpaused and at top priority
        // before either chain looks for the next item.
        CoroutineScope(dispatcher).launch {
            pauseOrResumeItemsForContentGroup(groupId, false)
            val inFlight = synchronized(lock) {
                (pausedInFlight?.issueId == groupId).also { if (it) isRunning = true }
            }
            if (!inFlight) start()
        }
    }

    /**
     * If a chain is already running, start does nothing, and that chain takes this issue next
     * because the resume gave it the top priority.
     */
    suspend fun resumeDownloadFromIssueDownloadWorker(groupId: String) {
        Timber.i("download -> IssueLoader -> resumeDownloadFromIssueDownloadWorker (issueId=$groupId)")
        pauseOrResumeItemsForContentGroup(groupId, false)
        start()
    }

    /** The item being downloaded right now ([currentItem]); null when none is. */
    fun currentDownload(): LoadableItem? = currentItem

    /** The WorkManager that runs the background download jobs ([workScheduler]). */
    val workManager: WorkManager
        get() = workScheduler

    /**
     * Stops the in-process download of the issue [issueId] before it goes on as an
     * IssueDownloadWorker job: the group is marked stopped, so the item in flight is not used
     * (processItemWithHighestPriority's checks), and its items are paused in memory, so the chain
     * ends after that item. The chain counts as running until then, so no second chain fetches the
     * same item; [resumeDownloadFromIssueDownloadWorker] clears the mark and goes on with the
     * download, in the running chain or a new one. [flag] is not read here.
     */
    fun stopDownload(issueId: String, flag: Boolean) {
        AppUtils.logDebug(Timber, "download -> IssueLoader -> addGroupIdToStoppedDownloadList: $issueId")
        stoppedGroupIds.add(issueId)
        synchronized(lock) {
            // Only the queued items are paused; isRunning and currentItem are left unchanged.
            getItemsForGroup(issueId).forEach { item -> item.paused = true }
        }
    }

    /**
     * Pauses every queued item of the issue. If one of them is in flight (matched by item id
     * only), it is kept in pausedInFlight, currentItem is cleared and isRunning is set false, so
     * the chain ends once that item returns.
     */
    fun setPauseForGroup(groupId: String) {
        Timber.i("download -> IssueLoader -> setPauseForGroup: $groupId")
        synchronized(lock) {
            val items = getItemsForGroup(groupId)
            items.forEach { item ->
                if (currentItem?.id == item.id) {
                    pausedInFlight = currentItem
                    currentItem = null
                    isRunning = false
                }
                item.paused = true
            }
        }
    }

    /** The context the loader's download coroutines run on ([dispatcher]). */
    val scope
        get() = dispatcher

    /**
     * Goes on with the queued downloads. With [resetFromDb] set and no chain running, the queue is
     * first filled again from the database ([resetDataFromDb]).
     */
    suspend fun resumeDownloads(resetFromDb: Boolean) {
        // isRunning is read without the lock. A reload from the database only happens when no
        // chain seems active, then start begins a chain if none is running.
        if (resetFromDb && !isRunning) resetDataFromDb()
        start()
    }

    /**
     * Goes on with the download of the issue [issueId], ahead of the other queued issues (as
     * [resumeDownloadFromIssueDownloadWorker] does), without waiting for it. An issue without an
     * id has nothing queued, so nothing happens then.
     */
    fun startDownload(issueId: String?) {
        if (issueId == null) return
        CoroutineScope(dispatcher).launch {
            resumeDownloadFromIssueDownloadWorker(issueId)
        }
    }

    /**
     * Fetches the items [itemIds] (sub-issue and section ids) of the issue [issueId] first: they
     * move before the issue's other queued items, and the issue goes on ahead of the others.
     * Ids that are not queued are skipped, and so is an issue without an id.
     */
    fun downloadItems(issueId: String?, itemIds: List<String?>) {
        if (issueId == null) return
        Timber.i("download -> IssueLoader -> downloadItems: Issue: $issueId, items: $itemIds")
        synchronized(lock) {
            // Example: with a smallest position of 5 and itemIds [a, b], the loop runs b then a,
            // so b gets 4 and a gets 3, and a is fetched first, then b, then the rest. Null or
            // unknown ids are skipped and use up no position.
            var position = getMinQueuePosition(issueId)
            for (itemId in itemIds.reversed()) {
                if (itemId == null) continue
                val item = findItem(issueId, itemId) ?: continue
                position -= 1
                item.queuePosition = position
            }
        }
        // The reordering is done under the lock before the resume is launched, so the chain sees
        // the new positions when it next picks an item.
        startDownload(issueId)
    }

    /** [downloadItems] under the name the PDF reader asks for its nearby pages by. */
    fun resortDownloads(issueId: String?, itemIds: List<String?>) = downloadItems(issueId, itemIds)
}
