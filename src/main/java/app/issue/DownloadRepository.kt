package app.issue

import app.model2.IssueResponse

/**
 * What screens see of the issue-open flow: download an issue (if needed) and open it. [IssueOpener]
 * is the one implementation; the DI graph hands it out under this type.
 */
interface DownloadRepository {

    suspend fun downloadAndOpenIssue(issue: IssueResponse, metadata: IssueOpenMetaData)
}
