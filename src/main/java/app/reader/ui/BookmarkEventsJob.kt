package app.reader.ui

import app.event.EventBus
import app.event.ReaderEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * The bookmarks screen's "IssueEvent" job (registered in onResume, cancelled in onPause): follows
 * the event bus on the main thread and reloads the local bookmark list whenever a fresh bookmark list arrived from
 * the server ([ReaderEvent]). Each invoke starts a new collecting coroutine.
 */
class BookmarkEventsJob(private val presenter: BookmarksRepository) : () -> Job {
    override fun invoke(): Job = CoroutineScope(Dispatchers.Main).launch {
        EventBus.events.collect { event ->
            if (event is ReaderEvent) {
                AppLog.logger.info("Bookmarks -> IssueEvent -> ReaderEvent -> reload bookmarks")
                presenter.loadLocalBookmarks(false)
            }
        }
    }
}
