package app.issue.ads

import app.data.DataManager
import app.model2.AdContentInfo

/**
 * Loads the ad content of the issue [issueKey] without the vendors in [clientTypeFilterIds]
 * (the ones the user's consent disables); the caller wraps it in DataManager.runSuspended.
 */
class AdContentForIssueTask(
    private val issueKey: String,
    private val clientTypeFilterIds: List<String>,
    private val repository: DataManager,
) : suspend () -> AdContentInfo {
    override suspend fun invoke(): AdContentInfo =
        repository.loadAdContentForIssue(issueKey, clientTypeFilterIds)
}
