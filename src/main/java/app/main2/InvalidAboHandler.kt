/*
 * Handles an invalid-subscription error for an issue. It logs the error, then opens the auth view
 * with the issue's mutation, date and thumbnail, and passes on the error as it came or, on
 * automatic OAuth2 logout, a copy with the logout message.
 */
package app.main2

import app.issue.AboErrorWrapper
import app.model2.IssueResponse
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog

class InvalidAboHandler(val fragment: BaseIssueFragment, kind: Int) : (IssueResponse, AboErrorWrapper, Boolean) -> Unit {
    val helper: Int = kind

    override fun invoke(issue: IssueResponse, error: AboErrorWrapper, isOauth2AutoLogout: Boolean) {
        val issueId = issue.issueId
        // Kind 0 logs a warning. Any other kind logs at debug level and adds the logout flag.
        when (helper) {
            0 -> AppLog.warn("handleInvalidAboException in MainBaseFragment with issueId=$issueId")
            else -> AppLog.debug("handleInvalidAboException in MainBaseFragment with issueId=$issueId, isOauth2AutoLogout=$isOauth2AutoLogout")
        }

        // A missing mutation throws here, before any auth view opens.
        val mutation = issue.mutation!!
        fragment.authViewManager.openAuthViewForIssueAfterInvalidAbo(
            fragment, fragment.activityLauncher, fragment.getScreenName(), issueId, mutation.name, mutation.shortcut, null,
            fragment.dateUtil.formatDate(issue.issueDate), issue.firstPageThumbUrl,
            if (isOauth2AutoLogout) {
                // The result and customer codes are kept; only the message is replaced.
                AboErrorWrapper(error.resultCode, error.customerErrorCode, fragment.requireHostActivity().getString(R.string.message_automatic_oauth2_logout))
            } else {
                error
            }
        )
    }
}
