/*
 * Serves as a coroutine body that collects one flow for its whole run, ProgressStateHolder.state
 * for kind 0 and EventBus.events otherwise, into an IssueEventCollector bound to the same adapter
 * and kind.
 */
package app.issues3

import app.event.EventBus
import app.event.ProgressStateHolder
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class IssueLoadCoroutine(private val kind: Int, private val presenter: IssueItemAdapter) : suspend (CoroutineScope) -> Unit {
    /** The form the adapter launches: (adapter, continuation, kind); the continuation is not used. */
    constructor(presenter: IssueItemAdapter, completion: Continuation<*>?, kind: Int) : this(kind, presenter)

    override suspend fun invoke(scope: CoroutineScope) = load()

    /**
     * Suspends until the collected flow completes or the coroutine is cancelled.
     */
    suspend fun load() {
        if (kind == 0) {
            ProgressStateHolder.state.collect(IssueEventCollector(presenter, kind))
        } else {
            EventBus.events.collect(IssueEventCollector(presenter, kind))
        }
    }
}
