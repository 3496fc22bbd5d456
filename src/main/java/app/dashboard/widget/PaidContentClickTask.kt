package app.dashboard.widget

import app.util3.AppUtils
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * What [WidgetView.dispatchEvent] runs for a tap on a widget's paid content: the premium content
 * check for [paidContentType]. Allowed opens the content the widget recorded for the tap
 * ([WidgetView.openPaidContent]); not logged in (or an auth error) opens the auth view for it,
 * after which the dashboard replays the tap; denied shows the "subscribers only" snackbar, as the
 * news ticker does.
 */
class PaidContentClickTask(
    private val widget: WidgetView,
    private val paidContentType: String,
) {
    suspend operator fun invoke() {
        widget.paidContentManager.checkPremiumContent(
            paidContentType,
            onAllowed = {
                withContext(Dispatchers.Main) { widget.openPaidContent() }
            },
            onDenied = {
                withContext(Dispatchers.Main) {
                    AppUtils.showSnackbarWithOk(
                        AppUtils.showSnackbarFromResource(widget, R.string.error_premiumcontent_not_allowed)
                    )
                }
            },
            openAuthView = { errorCodeString, customerErrorMessage, customErrorCode ->
                AuthWidgetTask.OnIssueViewAuth(paidContentType, widget)
                    .invoke(errorCodeString, customerErrorMessage, customErrorCode)
            },
        )
    }
}
