package ads.webview

import app.statistics3.AnalyticsEvent
import at.apa.pdfwlclient.pdfreader.PdfActivity
import bb.StatsEvent

/**
 * Called with the address [PdfAdWebViewClient] opened in the browser after a link on a PDF ad
 * page was tapped: reports a PageOpenAd event for the current issue, naming the ad page by its
 * [statsId] (as its PresentAdPage event does) and the opened address.
 */
class AdPageLinkOpenedCallback(
    private val activity: PdfActivity,
    private val statsId: String,
) : (String) -> Unit {
    override fun invoke(url: String) {
        activity.statsManager.sendEvent(
            AnalyticsEvent(StatsEvent.PageOpenAd, activity.viewModel.issueId, pageName = statsId, url = url)
        )
    }
}
