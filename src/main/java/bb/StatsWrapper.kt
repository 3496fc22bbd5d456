package bb

/**
 * The details of one statistics event, handed to every tracking provider's [StatsEventHandler].
 * Only [event] is set on creation; the event source and the statistics manager fill in the
 * details that belong to the event, the rest stay null (or false).
 */
class StatsWrapper(@JvmField val event: StatsEvent) {

    // Issue
    @JvmField var issueId: String? = null
    @JvmField var issueDate: String? = null
    @JvmField var issueName: String? = null
    @JvmField var issueTitle: String? = null
    @JvmField var issueEdition: String? = null
    @JvmField var issueMutation: String? = null
    @JvmField var issueMutationName: String? = null
    @JvmField var issueContentType: String? = null
    @JvmField var bezugsart: String? = null
    @JvmField var statsId: String? = null
    @JvmField var productId: String? = null
    @JvmField var productName: String? = null
    @JvmField var productType: String? = null
    @JvmField var shelf: String? = null
    @JvmField var region: String? = null

    // Sub-issue
    @JvmField var subIssueId: String? = null
    @JvmField var subIssueDate: String? = null
    @JvmField var subIssueName: String? = null
    @JvmField var subIssueTitle: String? = null
    @JvmField var subissueId: String? = null
    @JvmField var subissueMutation: String? = null
    @JvmField var subissueMutationName: String? = null

    // Page
    @JvmField var pageId: String? = null
    @JvmField var pageCid: String? = null
    @JvmField var pageNr: String? = null
    @JvmField var pageNrShort: String? = null
    @JvmField var pageName: String? = null
    @JvmField var pageNumber: String? = null
    @JvmField var pageLabel: String? = null
    @JvmField var pageSection: String? = null
    @JvmField var pagePosition: String? = null
    @JvmField var isDoublePage: Boolean = false
    @JvmField var isAdPage: Boolean = false
    @JvmField var pageIsAdPage: Boolean = false
    @JvmField var sectionName: String? = null
    @JvmField var sectionTitle: String? = null
    @JvmField var ressortTitle: String? = null

    // Article
    @JvmField var articleId: String? = null
    @JvmField var articleCid: String? = null
    @JvmField var articleTitle: String? = null
    @JvmField var articleTitleOnly: String? = null
    @JvmField var articleOwner: String? = null
    @JvmField var articlePageIndex: Int = 0
    @JvmField var articleCharacterCount: Number? = null
    @JvmField var articleReadingRate: Number? = null
    @JvmField var contentId: String? = null
    @JvmField var contentOwner: String? = null
    @JvmField var readingMode: String? = null
    @JvmField var readingSpeed: Double? = null

    // Duration or amount of a timed event (seconds)
    @JvmField var value: Number? = null
    @JvmField var duration: Double? = null

    // Links, widgets, pushes
    @JvmField var url: String? = null
    @JvmField var widgetName: String? = null
    @JvmField var message: String? = null
    @JvmField var imagePush: String? = null
    @JvmField var origin: String? = null
    @JvmField var action: String? = null
    @JvmField var tabName: String? = null
    @JvmField var shareTarget: String? = null
    @JvmField var settingName: String? = null
    @JvmField var preferredReader: String? = null
    @JvmField var voucherCode: String? = null
    @JvmField var bookmarkType: String? = null
    @JvmField var progressLabel: String? = null
    @JvmField var downloadType: String? = null
    @JvmField var downloadProgress: String? = null

    // Feeds
    @JvmField var rssFeedUrl: String? = null
    @JvmField var rssFeedTitle: String? = null
    @JvmField var rssItemId: String? = null
    @JvmField var rssItemUrl: String? = null
    @JvmField var rssItemTitle: String? = null
    @JvmField var newsTickerFeedUrl: String? = null
    @JvmField var newsTickerFeedTitle: String? = null
    @JvmField var newsTickerItemId: String? = null
    @JvmField var newsTickerItemUrl: String? = null
    @JvmField var newsTickerItemTitle: String? = null
    @JvmField var podcastFeedUrl: String? = null
    @JvmField var podcastFeedTitle: String? = null
    @JvmField var podcastItemId: String? = null
    @JvmField var podcastItemUrl: String? = null
    @JvmField var podcastItemTitle: String? = null
    @JvmField var podcastDuration: Number? = null

    // Audio
    @JvmField var audioId: String? = null
    @JvmField var audioTitle: String? = null
    @JvmField var audioCategory: String? = null
    @JvmField var audioSource: String? = null
    @JvmField var audioLanguage: String? = null
    @JvmField var audioPosition: Number? = null

    // Search
    @JvmField var searchTerm: String? = null
    @JvmField var searchCategory: String? = null
    @JvmField var searchSource: String? = null
    @JvmField var searchFilter: String? = null
    @JvmField var searchResultCount: Int? = null

    // Login and purchase
    @JvmField var loginMethod: String? = null
    @JvmField var loginResult: String? = null
    @JvmField var purchaseProductId: String? = null
    @JvmField var purchaseTransactionId: String? = null
    @JvmField var purchaseStore: String? = null
    @JvmField var purchaseCurrency: String? = null
    @JvmField var purchasePrice: Number? = null

    // The names the statistics-server tracker reads; each is the same value as the field it names.

    /** The event itself, as [event]. */
    val statsEvent: StatsEvent get() = event

    var articleCID: String?
        get() = articleCid
        set(value) { articleCid = value }

    var pageCID: String?
        get() = pageCid
        set(value) { pageCid = value }

    var subissueDate: String?
        get() = subIssueDate
        set(value) { subIssueDate = value }

    /** The article's chapter: the section it stands in ([sectionName]). */
    var articleChapter: String?
        get() = sectionName
        set(value) { sectionName = value }

    /** The page's chapter: the section of the page ([pageSection]). */
    var pageChapter: String?
        get() = pageSection
        set(value) { pageSection = value }

    /** Used where a chapter is empty, and as the sub-issue name: the sub-issue's name. */
    var fallbackName: String?
        get() = subIssueName
        set(value) { subIssueName = value }

    /** Where the event was started from ([origin]). */
    var caller: String?
        get() = origin
        set(value) { origin = value }

    /** How long the content was shown, in seconds ([duration]). */
    var retentionTime: Double?
        get() = duration
        set(value) { duration = value }

    /** Seconds per 100 characters ([readingSpeed]). */
    var readingRate: Double?
        get() = readingSpeed
        set(value) { readingSpeed = value }

    override fun toString(): String =
        "StatsWrapper(event=$event, issueId=$issueId, pageId=$pageId, articleId=$articleId, url=$url, widgetName=$widgetName)"
}
