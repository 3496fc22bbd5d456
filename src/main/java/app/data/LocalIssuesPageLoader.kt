/*
 * Loads the issues from ActiveIssuesQuery and gives each one at most its first sub-issue and that
 * sub-issue's first page. Every lookup is a read-only call to performSuspending outside a
 * transaction, made one issue at a time. The loaded Issue objects are changed in place.
 */
package app.data

import app.data.dao.SectionPageQuery
import app.issue2.Issue
import app.issue2.Page
import app.issue2.SubIssue
import app.ui.animation.ActionDispatcher
import androidx.room.util.performSuspending
import logging.AppLog

/**
 * Fetch the first page of each issue; return a list of partial local issues.
 */
object LocalIssuesPageLoader {

    suspend fun load(arg: AppRepository): List<Issue>? {
        AppLog.logger.info("DB -> getPartialLocalIssuesWithFirstPage")
        val issueDao = arg.issueDao
        val issues = performSuspending(issueDao.db, true, false, ActiveIssuesQuery()) as List<Issue>
        // An empty result is returned as it is, and no per-issue lookups run.
        if (issues.isEmpty()) {
            return issues
        } else {
            for (issueToUpdate in issues) {
                val subIssueDao = arg.subIssueDao
                val firstSubIssue = performSuspending(
                    subIssueDao.db, true, false, ActionDispatcher(28, subIssueDao, issueToUpdate.id)
                ) as SubIssue?
                if (firstSubIssue != null) {
                    // If no first sub-issue is found, the issue keeps the subIssues it was loaded
                    // with, and the check below tests those.
                    issueToUpdate.subIssues = listOf(firstSubIssue)
                }
                if (issueToUpdate.subIssues.isNotEmpty()) {
                    // The query is keyed by the first sub-issue's id and the owning issue id. A
                    // null result leaves subIssuePages unchanged.
                    val firstPage = performSuspending(
                        arg.pageDao.db, true, false,
                        SectionPageQuery(issueToUpdate.subIssues.get(0).id, issueToUpdate.id, 7)
                    ) as Page?
                    if (firstPage != null) {
                        issueToUpdate.subIssues.get(0).subIssuePages = listOf(firstPage)
                    }
                }
            }
        }
        return issues
    }
}
