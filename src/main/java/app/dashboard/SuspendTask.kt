package app.dashboard

import app.reader.ui.BookmarksRepository
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The main-thread step of BookmarksRepository.fetchBookmarkIssue when the backend could not
 * deliver the bookmark's issue (the app builds it as kind 11 only): the error is logged, the
 * loading indicator is hidden and the "issue not available" message is shown, when the fragment
 * is still attached. The continuation argument is not kept.
 */
class SuspendTask(
    private val error: Throwable,
    private val presenter: BookmarksRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        timber.log.Timber.Forest.e(error, "Bookmarks -> getIssueFromBackendById -> Error while getIssueFromBackendById")
        presenter.getView()?.hideLoading()
        presenter.getView()?.showError(R.string.error_issuenotavailable)
    }
}
