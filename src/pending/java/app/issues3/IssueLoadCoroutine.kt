package app.issues3

import app.event.EventBus
import app.event.ProgressStateHolder

class IssueLoadCoroutine(private val kind: Int, private val presenter: IssueItemAdapter) {
    suspend fun load() {
        // The collector receives the same kind, so its casts match this source.
        if (kind == 0) {
            ProgressStateHolder.state.collect(IssueEventCollector(presenter, kind))
        } else {
            EventBus.events.collect(IssueEventCollector(presenter, kind))
        }
    }
}
