/*
 * Lazily opens PageData and runs content blocks against a LiveContentFragment built on it. A
 * fragment already bound in the caller's coroutine context is reused; otherwise a new one is made
 * and the block runs under a context that binds it, so nested calls share that fragment.
 */
package app.issue.ads

import app.continuation.IssueDownloadTask
import app.coroutines2.CoroutineLauncher
import kotlin.coroutines.Continuation
import lambdas.LazyInitializer
import pages.PageData
import pages.PageDataSource

class LazyDbProvider(
    val source: PageDataSource,
    val name: String,
    val callback: Function2<*, *, *>
) : ActivityState {

    val pageData = lazy(LazyInitializer(20, this))

    override fun close() {
        // Closes only what was opened, so close never triggers the lazy creation.
        if (pageData.isInitialized()) {
            (pageData.value as PageData).close()
        }
    }

    override fun withContent(
        flag: Boolean,
        block: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>
    ): Any? {
        // Reuse the fragment already bound to the calling coroutine, if any.
        val holder = completion.context[IssueDetailsContinuation]
        val existingHolder = holder?.contentFragment

        return if (existingHolder != null) {
            block.invoke(existingHolder, completion)
        } else {
            // First use here opens the PageData; later calls reuse it.
            val dbProvider = pageData.value as PageData
            val contentFragment = LiveContentFragment(callback, dbProvider)

            CoroutineLauncher.runWithContext(
                IssueDetailsContinuation(contentFragment),
                IssueDownloadTask(block, contentFragment, null),
                completion
            )
        }
    }
}
