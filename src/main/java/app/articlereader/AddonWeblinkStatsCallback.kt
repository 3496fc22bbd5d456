package app.articlereader

import app.issue2.Addon
import app.statistics3.AnalyticsEvent
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity

/**
 * Called when a web-link add-on of the current article is opened: sends the "article add-on
 * weblink opened" statistics event with the add-on's url (its file name when it has none).
 * Nothing is sent when the reader shows no article.
 */
class AddonWeblinkStatsCallback(
    private val activity: ArticleReaderActivity,
    private val addon: Addon,
) : () -> Any? {
    override fun invoke(): Any? {
        val article = activity.getCurrentNewsItem()
        if (article != null) {
            activity.statsManager.sendEvent(
                AnalyticsEvent(
                    (bb.StatsEvent.ArticleOpenAddonWeblink),
                    activity.currentIssueId, null, null, null, false,
                    article.id,
                    null,
                    addon.url ?: addon.filename,
                )
            )
        }
        return Unit
    }
}
