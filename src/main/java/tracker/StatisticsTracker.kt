package tracker

import app.config.ConfigurationBuilder
import app.layout.StatisticTrackerDatabase
import at.apa.statistictracker.data.model.statisticevent.MpsStatisticEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import trackerlog.StatsLog

/**
 * The APA statistics tracker client: tracked events are checked, stamped with the stored user
 * properties and queued in its database ([repository]); [eventDispatcher] sends the queue to the
 * backend of [configuration]. The host starts and stops the periodic sending ([dispatchJob]) in
 * [scope].
 */
class StatisticsTracker(val configuration: ConfigurationBuilder) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val repository = StatisticEventRepository(StatisticTrackerDatabase(configuration.sqlDriver))

    val eventDispatcher = StatisticEventDispatcher(configuration.endpointConfig, repository)

    /** The running periodic sending, null while stopped. */
    var dispatchJob: Job? = null

    /**
     * Queues [event] unless its retention time is out of range: 1200 s (20 minutes) or more is
     * dropped, as are PDF pages shown under 3 s and articles under 5 s. A missing retention time
     * counts as 0.
     */
    fun trackEvent(event: MpsStatisticEvent) {
        StatsLog.log(TAG, "trackStatisticEvent() with statistic event $event")
        val duration = event.retentionTime ?: 0
        val name = event.eventName
        if (duration >= 20 * 60) {
            StatsLog.log(TAG, "Event $name is too long, 1200 seconds or more")
            return
        }
        if (name == "TimedPresentPDFPage" && duration < 3) {
            StatsLog.log(TAG, "Event $name will not be sent, duration: $duration is shorter than 3")
            return
        }
        if ((name == "TimedPresentArticleInPDF" || name == "TimedPresentArticle") && duration < 5) {
            StatsLog.log(TAG, "Event $name will not be sent, duration: $duration is shorter than 5")
            return
        }
        scope.launch {
            repository.insertEvent(event)
        }
    }

    private companion object {
        const val TAG = "ApaStatisticsTracker"
    }
}
