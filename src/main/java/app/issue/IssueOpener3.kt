/*
 * Marks a downloaded issue as readable once it is no longer among the manager's requested ids. An
 * issue matching the configured current issue, or one without stored bookmarks, goes straight to
 * onIssueReadable; otherwise it is handed to changeBookmarksIfIssueIsUpdated.
 */
package app.issue

import app.issue2.Issue
import logging.AppLog
import app.model2.IssueDetailsResponseWrapper

class IssueOpener3(val issueId: String, val issueManager: IssueOpener,
                   val config: IssueDetailsResponseWrapper, val callback: IssueOpenMetaData) {

    suspend fun startDownload(issue: Issue) {
        AppLog.info("IssueOpen -> startDownload($issueId) - onIssueReadable")
        issueManager.requestedIssueIds.remove(issueId)
        val currentIssue = config.issue
        if (issueId == currentIssue.issueId) {
            issueManager.onIssueReadable(issue, callback, issueId)
        } else {
            // Only reached for an issue other than the configured current one, so the bookmark
            // lookup is skipped for the current issue.
            val oldBookmarks = issueManager.loadOldBookmarks(issueId)
            if (oldBookmarks.isNotEmpty()) {
                AppLog.info("IssueOpen -> startDownload($issueId) - There exist bookmarks for an outdated issue with the id $issueId")
                issueManager.changeBookmarksIfIssueIsUpdated(issue, issueId, callback)
            } else {
                issueManager.onIssueReadable(issue, callback, issueId)
            }
        }

    }
}
