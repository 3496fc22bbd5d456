/*
 * Starts an issue download. It opens a measurement bucket and overall timing for the issue, then
 * stores the caller's IssueOpener3 under the issue id in pendingDownloads. It lazily launches one
 * main-thread observer task that receives this downloader. Last, it maps the details to an archive
 * item and passes it to the loader by a foreground or background path, tracking a matching
 * analytics event.
 */
package app.issue

import app.data.DataManager
import app.download.IssueLoader
import logging.AppLog
import bb.StatsEvent
import app.statistics3.AnalyticsEvent
import app.statistics3.StatisticsManager
import app.util3.AppUtils
import app.util3.MeasureBucket
import app.util3.MeasureTracker
import app.util3.SyncStage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.Collections
import java.util.LinkedHashMap

class IssueDownloader(
    val dataManager: DataManager,
    val statisticsManager: StatisticsManager,
    val issueLoader: IssueLoader
) {
    /**
     * Synchronized, insertion-ordered map from issue id to the opener waiting on it; a second
     * download of the same id replaces the earlier opener.
     */
    val pendingDownloads: MutableMap<String, IssueOpener3> =
        Collections.synchronizedMap(LinkedHashMap())
    var issueEventJob: Job? = null

    suspend fun startDownload(
        downloadInfo: DownloadInfoWrapper,
        continuation: IssueOpener3
    ): Unit {
        val logger = AppLog.logger
        val wrapper = downloadInfo.issueDetailsResponseWrapper
        val isBackground = downloadInfo.fromBackgroundPush

        logger.log("IssueOpen -> download(" + wrapper.issue.issueId + ")")
        AppUtils.logDebug(logger, "IssueOpen -> download(downloadInfoWrapper: $downloadInfo)")

        val measureBuckets = MeasureTracker.measurements
        val issueId = wrapper.issue.issueId
        val bucket = MeasureBucket().apply {
            id = issueId
            values = LinkedHashMap()
        }
        // Any bucket left from an earlier download of the same issue id is replaced, so timings
        // start fresh.
        measureBuckets[issueId] = bucket

        MeasureTracker.startMeasure(SyncStage.Overall, issueId, issueId)

        pendingDownloads[wrapper.issue.issueId] = continuation

        // The job is kept once launched, so only the first download on this instance starts the
        // observer.
        if (issueEventJob == null) {
            logger.log("IssueOpen -> Start observing IssueEvents")

            issueEventJob = CoroutineScope(Dispatchers.Main).launch(
                block = { ObserveIssueEventsTask(this@IssueDownloader)(this) }
            )
        }

        val archive = dataManager.mapArchiveItems(wrapper, isBackground)
        val issue = archive.issue

        logger.log("IssueOpen -> Start download of issue: " + issue.id)

        // Foreground downloads run in a coroutine on the loader's own scope; background-push
        // downloads call the worker entry point directly, each tracked under a different event.
        if (!isBackground) {
            CoroutineScope(issueLoader.scope).launch(
                block = StartIssueDownloadTask(issueLoader, archive)
            )

            val downloadEvent = AnalyticsEvent(StatsEvent.IssueDownloadBegins, issue.id, wrapper.issue.issueName)
            statisticsManager.trackEvent(downloadEvent)
        } else {
            issueLoader.startDownloadFromBackgroundDownloadWorker(archive)

            val backgroundEvent = AnalyticsEvent(StatsEvent.IssueBackgroundDownloadBegins, archive.issue.id, wrapper.issue.issueName)
            statisticsManager.trackEvent(backgroundEvent)
        }
    }
}
