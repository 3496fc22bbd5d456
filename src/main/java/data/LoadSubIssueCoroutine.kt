package data

import app.data.AppRepository
import app.data.getSubIssueWithPages
import app.issue2.SubIssue
import kotlin.coroutines.Continuation

/**
 * Loads one stored sub-issue of an issue with its pages (see getSubIssueWithPages), as a suspend
 * block in the form IssueParser hands to runWithDispatcher; null when it is not stored.
 */
class LoadSubIssueCoroutine(
    private val repo: AppRepository,
    private val subIssueId: String,
    private val issueId: String,
    completion: Continuation<*>?,
) : suspend () -> SubIssue? {
    override suspend fun invoke(): SubIssue? = getSubIssueWithPages(issueId, subIssueId, repo)
}
