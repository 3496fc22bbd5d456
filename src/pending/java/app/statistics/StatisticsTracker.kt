/*
 * Builds the tracker's Koin context from a config and forwards events to the statistics service
 * after checking their duration. The constructor must finish before trackEvent, which needs the
 * service and scope it fetches.
 */
package app.statistics

import at.apa.statistictracker.data.model.statisticevent.MpsStatisticEvent
import app.config.TrackerConfig
import app.coroutines2.r1_2
import app.coroutines3.TrackerCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nf.TrackerLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import pf.StatisticsService

class StatisticsTracker(val config: TrackerConfig) {

    companion object

    val statisticsService: StatisticsService
    val eventSender: TrackerCoroutineScope

    init {
        // Koin keeps one global context, so the old one is stopped first; otherwise a second
        // tracker would make startKoin throw.
        stopKoin()
        startKoin {
            modules(statisticsTrackerModule(config))
        }

        TrackerLogger.log("ApaStatisticsTracker", "Initializing  ApaStatisticsTracker")
        statisticsService = GlobalContext.get().get<StatisticsService>()
        eventSender = GlobalContext.get().get<TrackerCoroutineScope>()
    }

    var job: r1_2? = null

    fun trackEvent(
        event: MpsStatisticEvent
    ) {
        TrackerLogger.log("ApaStatisticsTracker", "trackStatisticEvent() with statistic event $event")

        var hasErrors = false
        // A missing duration counts as 0, so untimed page and article events are not sent.
        val eventDuration = event.duration ?: 0
        val eventName = event.name

        // Check if event has errors
        if (eventDuration >= 20 * 60) { // 20 minutes
            TrackerLogger.log("ApaStatisticsTracker", "Event $eventName is too long, 1200 seconds or more")
            hasErrors = true
        } else if (eventName == "TimedPresentPDFPage" && (event.duration ?: 0) < 3) {
            TrackerLogger.log("ApaStatisticsTracker", "Event $eventName will not be sent, duration: ${event.duration} is shorter than 3")
            hasErrors = true
            return
        } else if (eventName == "TimedPresentArticleInPDF" || eventName == "TimedPresentArticle") {
            // Duration 4 drops the event; 5 up to 1199 sends it.
            if ((event.duration ?: 0) < 5) {
                TrackerLogger.log("ApaStatisticsTracker", "Event $eventName will not be sent, duration: ${event.duration} is shorter than 5")
                hasErrors = true
            }
        }

        if (!hasErrors) {
            // Sending runs on eventSender, so trackEvent returns before the event is sent.
            eventSender.launch(Dispatchers.Default) {
                statisticsService.sendEvent(event)
            }
        }
    }

}
