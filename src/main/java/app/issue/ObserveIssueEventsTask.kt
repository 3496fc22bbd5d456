package app.issue

import app.event.EventBus
import kotlinx.coroutines.CoroutineScope

/**
 * Observes the app's issue events for [downloader]: each issue that becomes readable starts the
 * download continuation waiting for it.
 */
class ObserveIssueEventsTask(private val downloader: IssueDownloader) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bus = EventBus.events
        bus.collect(IssueReadableCollector(downloader))
    }
}
