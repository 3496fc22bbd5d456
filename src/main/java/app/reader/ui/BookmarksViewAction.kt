package app.reader.ui

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loading-indicator step of [BookmarksRepository], run on the main thread: kinds 0, 2 and 3 show
 * the indicator, kind 1 hides it. The view is read when the step runs, so a view detached in
 * between is skipped (the step then returns null instead of Unit). The continuation argument is
 * not kept.
 */
class BookmarksViewAction(
    private val presenter: BookmarksRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        val view = presenter.getView() ?: return null
        if (kind == 1) {
            view.hideLoading()
        } else {
            view.showLoading()
        }
        return Unit
    }
}
