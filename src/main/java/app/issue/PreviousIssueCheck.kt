/*
 * Decides whether any of the given previous issues is stored locally and complete. Each id goes
 * through two database checks; a readable issue that is not fully downloaded is marked for
 * deletion through the opener. The result is null when no readable issue is complete, otherwise
 * the full input id list paired with the chosen id.
 */
package app.issue

import app.data.DbTaskCoroutine
import logging.AppLog

/**
 * Class to check if there is a downloaded (local readable) previous issue.
 */
class PreviousIssueCheck(private val previousIssueIds: List<String>, private val opener: IssueOpener) {

    suspend fun run(): Pair<List<String>, String>? {
        AppLog.debug("IssueOpen -> checkForDownloadedPreviousIssueId(previousIssueIds: $previousIssueIds)")

        // The empty string means that nothing was found yet. A later complete id overwrites an
        // earlier one, so for ids [A, B] where both are complete, B is returned.
        var oldIssueId = ""
        previousIssueIds.forEach { previousIssueId ->
            if (DbTaskCoroutine(previousIssueId, opener.database, 16).run() as Boolean) {
                AppLog.debug("IssueOpen -> checkForDownloadedPreviousIssueId() - issue $previousIssueId is readable")
                val isDownloadComplete = (
                    DbTaskCoroutine(previousIssueId, opener.database, null, 15).run() as Boolean
                )

                if (isDownloadComplete) {
                    AppLog.debug("IssueOpen -> checkForDownloadedPreviousIssueId() - issue $previousIssueId is fully downloaded, saving id")
                    oldIssueId = previousIssueId
                } else {
                    AppLog.debug("IssueOpen -> checkForDownloadedPreviousIssueId() - issue $previousIssueId is not fully downloaded, deleting issue")
                    // Only the one incomplete id is passed, as a single-element set with 0L.
                    opener.markIssuesForDeletion(0L, setOf(previousIssueId))
                }
            }
        }

        //Locally stored old issue exists, returning id with list of all ids of old issues
        return if (oldIssueId.isEmpty()) {
            AppLog.debug("IssueOpen -> checkForDownloadedPreviousIssueId() - No locally stored old issue exists, returning empty optional")
            null
        } else {
            AppLog.debug("IssueOpen -> checkForDownloadedPreviousIssueId() - Locally stored old issue with id $oldIssueId exists, returning id with list of all previous issue ids")
            // The pair holds every input id, including incomplete or deleted ones, not only the
            // chosen id.
            Pair(previousIssueIds, oldIssueId)
        }
    }
}
