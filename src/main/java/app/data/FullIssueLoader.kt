/*
 * Builds a complete issue from the database: the issue row, then its sub-issues, then resolves
 * each sub-issue through the repository. FullIssueLoader wraps that same load as a suspend
 * function object.
 */
package app.data

import app.issue2.Issue
import app.util3.AppUtils.logVerbose
import kotlin.coroutines.Continuation
import logging.AppLog.logger

suspend fun loadFullIssue(issueId: String, repo: AppRepository): Issue? {
    logVerbose(logger, "DB -> getFullIssueById(): $issueId")
    val issue = repo.userDao.getIssueById(issueId)
    // A missing issue is logged as a warning and returns null before any sub-issue query runs.
    if (issue == null) {
        logger.warn("DB -> getFullIssueById(): $issueId not found in db ")
        return null
    }

    val id = issue.id
    val subIssues = runInTransaction(repo.pageDao.database, true, false) {
        repo.pageDao.getSubIssuesForIssue(id)
    }
    issue.subIssues = subIssues

    // With no sub-issues there is nothing to resolve, so the issue is returned as is.
    if (subIssues.isEmpty()) return issue

    // Each sub-issue is resolved in turn, and each call is awaited before the next begins.
    subIssues.forEach {
        repo.runWithDispatcher {
            repo.resolveSubIssuesCoroutine(id!!, it)
        }
    }
    return issue
}

/** The full issue load as a suspend block, in the form AppRepository.loadFullIssue hands to runOnIo. */
class FullIssueLoader(
    private val issueId: String,
    private val repo: AppRepository,
    completion: Continuation<*>?,
) : suspend () -> Issue? {
    /**
     * Each call reruns the whole load, so the result reflects the database at that moment.
     */
    override suspend fun invoke(): Issue? = loadFullIssue(issueId, repo)
}
