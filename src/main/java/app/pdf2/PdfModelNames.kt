package app.pdf2

import app.issue2.Addon
import app.issue2.Article
import app.issue2.Issue
import app.issue2.NewsItem
import app.model2.PdfAdPage

// The model fields under the names the PDF reader's view model reads them by.

/** The id the ad page's document is built under (its MPS page id). */
internal val PdfAdPage.pdfFileIdentifier: String
    get() = mpsPageId

/** Whether the issue is fully downloaded. */
internal val Issue.isComplete: Boolean
    get() = isFullyDownloaded

/** The article's add-ons. */
internal val NewsItem.addons: List<Addon>
    get() = addOns

/** The id of the issue the news item belongs to. */
internal val NewsItem.issueId: String
    get() = owningIssueId

/** The news item's html file. */
internal val NewsItem.fileName: String?
    get() = html

/** The news item a block (page section) belongs to; null for a block of its own. */
internal val Article.newsItemId: String?
    get() = assignedNewsItem

/** The add-ons of a block (page section). */
internal val Article.blocks: List<Addon>
    get() = addOns

internal val Article.topLeftX: Float?
    get() = blockTopLeftX

internal val Article.topLeftY: Float?
    get() = blockTopLeftY

internal val Article.bottomRightX: Float?
    get() = blockBottomRightX

internal val Article.bottomRightY: Float?
    get() = blockBottomRightY

/** The add-on's icon type: the provider whose icon marks it (DEFAULT, ICON_1..., NONE, ADVT). */
internal val Addon.value: String?
    get() = iconType

/** Whether this block shows its article's add-on icons: only the article's first block does. */
internal val Article.isVisible: Boolean?
    get() = isFirstBlock
