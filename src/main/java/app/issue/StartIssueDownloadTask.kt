package app.issue

import app.download.IssueLoader
import app.errors.ContentGroupWithItems
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the foreground download of an issue (IssueDownloader): hands the issue's [archive] to the
 * [issueLoader]'s queue and starts the loader, which does nothing more when it is already running.
 */
class StartIssueDownloadTask(
    private val issueLoader: IssueLoader,
    private val archive: ContentGroupWithItems,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        issueLoader.addItemsToContentLoader(archive)
        issueLoader.start()
    }
}
