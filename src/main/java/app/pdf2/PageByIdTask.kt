package app.pdf2

import app.data.AppRepository
import app.data.getPageById
import app.issue2.Page

/**
 * Loads the stored page with its news items and blocks for [PdfViewModel.loadIssue]; null when
 * it is not stored. [pageId] is the id of the page to load and [issueId] the id of the issue it
 * belongs to.
 */
class PageByIdTask(
    private val pageId: String,
    private val issueId: String,
    private val repository: AppRepository,
) : suspend () -> Page? {
    override suspend fun invoke(): Page? = repository.getPageById(pageId, issueId)
}
