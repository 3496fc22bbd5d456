package app.pdf.view

import app.issue2.Addon
import app.issue2.Article
import app.issue2.Issue
import app.issue2.Page
import app.pdf.PdfAnnotation
import app.pdf.PdfBlock
import app.pdf2.PdfUiEvent
import app.pdf2.PdfViewModel
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import at.apa.pdfwlclient.pdfreader.PdfActivity

// Members of the reader's classes under the names the page's gesture listener
// (ViewGestureListener) uses.

/** The id of the block ([PdfBlock.blockId]), the id of its page section. */
internal val PdfBlock.id: String
    get() = blockId

/** The page's blocks (its page sections, [Page.pageSections]). */
internal val Page.articles: List<Article>
    get() = pageSections

/** The id of the block (page section). */
internal val Article.blockId: String?
    get() = id

/** The add-ons of the block (page section). */
internal val Article.addons: List<Addon>
    get() = addOns

/** The issue's number of news items; null when the issue doesn't give it. */
internal val Issue.articleCount: Int?
    get() = newsItemCount

/** Set while the reader restores a previous state ([PdfViewModel.isRestoring]); taps on blocks wait for it. */
internal val PdfViewModel.isBusy: Boolean
    get() = isRestoring

/** See [PdfViewModel.emitEvent]. */
internal fun PdfViewModel.sendEvent(event: PdfUiEvent) = emitEvent(event)

/** The ids of the visible left and right page ([PdfViewModel.currentPages]). */
internal val PdfViewModel.pageInfo: Pair<String, String?>
    get() = currentPages

/** The link areas of the page ([PdfGridRenderer.links]). */
internal val PdfGridRenderer.annotations: List<PdfAnnotation>
    get() = links

// A link area's bounds as fractions of its page, and its page (1 left, 2 right).
internal val PdfAnnotation.left: Float
    get() = relativeLeft
internal val PdfAnnotation.top: Float
    get() = relativeTop
internal val PdfAnnotation.right: Float
    get() = relativeRight
internal val PdfAnnotation.bottom: Float
    get() = relativeBottom
internal val PdfAnnotation.page: Int
    get() = pagePosition

/** The reader's statistics ([PdfActivity.statsManager]). */
internal val PdfActivity.statisticsTracker: StatisticsManager
    get() = statsManager

/** See [StatisticsManager.sendEvent]. */
internal fun StatisticsManager.track(event: StatsEvent) = sendEvent(event)

/** Shows the message [messageResId] as a snackbar. */
internal fun PdfActivity.showMessage(messageResId: Int) = showSnackbar(messageResId)
