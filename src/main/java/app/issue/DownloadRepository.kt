package app.issue

import app.model2.IssueResponse

/**
 * What screens see of the issue-open flow: download an issue (if needed) and open it. [IssueOpener]
 * is the one implementation; the DI graph hands it out under this type.
 */
interface DownloadRepository {

    /**
     * Downloads [issue] and opens it from the screen [view] (its messages and the reader start);
     * an issue the user may not read goes to [onUpdate], or without one to [view]'s message.
     */
    suspend fun downloadAndOpenIssue(
        issue: IssueResponse,
        metadata: IssueOpenMetaData,
        view: IssueOpener2,
        onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?
    )
}
