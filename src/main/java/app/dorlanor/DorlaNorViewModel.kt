package app.dorlanor

import android.content.Context
import androidx.compose.ui.geometry.Size
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import app.ads.TileAdInfo
import app.article.rows.AdTile
import app.article.rows.ArticleTile
import app.article.rows.LargeImageRow
import app.article.rows.GroupChip
import app.article.rows.MediumImageRow
import app.article.rows.SectionGroup
import app.article.rows.SmallImageRow
import app.article.rows.TileColumn
import app.article.rows.TileRow
import app.bookmark.BookmarkHelper
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.DataManager
import app.data.loadFullIssue
import app.download.IssueLoader
import app.issue2.Issue
import app.issue2.NewsItem
import app.issue2.ArticleTag
import app.issue2.DorlaNorGroup
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.model2.AdContentInfo
import app.model2.AdPage
import app.model2.DorlaNorAdPage
import app.model2.DorlaNorAdWebView
import app.model2.ClientSettings
import app.privacy2.PrivacyManager
import app.util3.AppUiHelper
import app.util3.DateUtil
import app.util3.FileHelper
import app.util3.UrlHelper
import app.event.EventBus
import app.event.ProgressStateHolder
import app.event.SectionReady
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.io.File

class DorlaNorViewModel(
    val context: Context,
    private val fileHelper: FileHelper,
    private val adRepository: DataManager,
    private val preferenceStore: AppPreferences,
    private val articleSource: ClientSettingsHelper,
    private val imageLoader: IssueLoader,
    private val contentRouter: DateUtil,
    private val imageResolver: UrlHelper,
    private val campaignProvider: PrivacyManager,
    private val settings: AppUiHelper,
    internal val sectionFetcher: BookmarkHelper
) : ViewModel() {

    private val _uiState = MutableStateFlow<DorlaNorCurrentState>(DorlaNorCurrentState.Initial)
    val uiState = _uiState.asStateFlow()
    private val dorlaNor: ArrayList<TileAdInfo> = arrayListOf()
    private val pageAds: ArrayList<AdPage> = arrayListOf()

    private val openedGroups = LinkedHashMap<String, Boolean>()

    private val _progressState = MutableStateFlow(0.0f)
    val progressState = _progressState.asStateFlow()
    private val _loadingState = MutableStateFlow(true)
    val loadingState = _loadingState

    val _errorState = MutableStateFlow(false)
    val errorState = _errorState

    /** The app's preferences, for the screen's one-time flags such as the usage guidance. */
    val preferences: AppPreferences
        get() = preferenceStore

    /**
     * Position of each group (by id) in the issue's order; IssueOrderComparator sorts the groups
     * that are not pinned by it.
     */
    @JvmField
    val groupOrder: MutableMap<String, Int> = LinkedHashMap()

    init {
        // The flag is written as soon as the view model is constructed, before anything loads.
        preferenceStore.preferences.edit { putBoolean("ARTICLE_TILES_ALREADY_SHOWN", true) }
    }

    /**
     * Follows the download of issue [issueId]: every published download state that holds the
     * issue sets [progressState] to the issue's progress; states without it leave the progress as
     * it is. Runs until the calling scope is cancelled.
     */
    suspend fun addIssue(issueId: String) {
        ProgressStateHolder.state.filterNotNull().collect { state ->
            if (state.progressMap.containsKey(issueId)) {
                _progressState.value = state.progressMap[issueId]?.progress ?: 0.0f
            }
        }
    }

    /**
     * Keeps the shown tiles up to date while the issue downloads: each section that becomes ready
     * (SectionReady on the EventBus) refreshes the image paths of its tiles. Runs until the
     * calling scope is cancelled.
     */
    suspend fun loadLatestIssue() {
        EventBus.events.filterIsInstance<SectionReady>().collect { event ->
            notifySectionDownload(event.sectionId)
        }
    }

    /**
     * Builds the tile screen of issue [issueId]: one group per DorlaNor group of its sub issues, in
     * issue order. A group's article references become tiles of the issue's news items, laid out
     * in rows of one, two and three tiles (see [tileCountSequence]), followed by the ad tiles for
     * the group's position. The screen scrolls to the first group that holds [newsItemId]; the
     * groups pinned in the preferences come first. On phones ([isPhone]) rows of several tiles
     * are split into rows of one. Without the stored issue only the error flag is set.
     */
    suspend fun loadIssueTiles(issueId: String, isPhone: Boolean, newsItemId: String) {
        Timber.d("DorlaNorViewModel -> loadIssueTiles issueId: $issueId, isPhone: $isPhone, newsItemId: $newsItemId")
        val issue = loadFullIssue(issueId, adRepository.settingsRepository)
        if (issue == null) {
            Timber.w("DorlaNorViewModel -> loadIssueTiles: issue $issueId not found")
            _errorState.value = true
            return
        }
        loadAdCampaigns(issueId)

        val newsItems: List<NewsItem> = issue.subIssues
            .flatMap { subIssue -> subIssue.subIssueSections }
            .flatMap { section -> section.sectionPages }
        val dorlaNorGroups = issue.subIssues.flatMap { subIssue ->
            subIssue.subIssueExtras.filterIsInstance<DorlaNorGroup>().sortedBy { it.position }
        }

        groupOrder.clear()
        var scrollToGroupId: String? = null
        val groups = ArrayList<SectionGroup>()
        dorlaNorGroups.forEachIndexed { index, group ->
            val tiles = matchAdsToItems(group.articles.sortedBy { it.position }, newsItems)
            if (tiles.isEmpty()) {
                return@forEachIndexed
            }
            if (scrollToGroupId == null && tiles.any { it.id == newsItemId }) {
                scrollToGroupId = group.name
            }
            val rows: List<TileRow> = chunkBySizes(tiles, tileCountSequence(tiles.size)).map { chunk ->
                when (chunk.size) {
                    1 -> LargeImageRow(group.name, chunk)
                    2 -> MediumImageRow(group.name, chunk)
                    else -> SmallImageRow(group.name, chunk)
                }
            }
            val shownRows = if (isPhone) rows.flatMap { explodeTileItems(it) } else rows
            val ads = buildPageAds(issue, issueId, index + 1, false)
            groupOrder[group.name] = groups.size
            groups.add(
                SectionGroup(
                    id = group.name,
                    title = group.name,
                    headerImage = tiles.firstOrNull { it.imagePath != null }?.imagePath,
                    tiles = shownRows + ads,
                )
            )
        }
        if (groups.isNotEmpty()) {
            groups[groups.size - 1] = groups[groups.size - 1].copy(showDivider = false)
        }

        val subIssue = issue.subIssues.firstOrNull()
        val issueDate = subIssue?.issueDate
        val pins = preferenceStore.prefs.getString("ARTICLE_TILES_FAVOURITE_PINS", "")
        // Pins are stored as one string joined by "##"; an empty string means no pins.
        val favouritePins = if (!pins.isNullOrEmpty()) pins.split("##") else emptyList()
        val clientSettings = articleSource.clientSettings
        val state = ReadyState(
            subIssue?.issueName ?: "",
            if (issueDate != null) contentRouter.formatServerDate(issueDate) else null,
            issue.logoUrl,
            scrollToGroupId,
            clientSettings.dorlaNorShowLead,
            clientSettings.dorlaNorShowReadingTime,
            groups,
            ArrayList<GroupChip>(),
            favouritePins,
        )
        _uiState.value = rebuildTiles(state)
        _errorState.value = false
    }

    /**
     * Loads the web view ads from the client settings and the ad pages for the issue
     */
    private suspend fun loadAdCampaigns(issueId: String) {
        // Web view ads carry no label of their own; they show the DorlaNor ad label of the client
        // settings, like the ad pages in buildPageAds (empty when the settings have none).
        val adLabel = articleSource.clientSettings.adUnits?.filterIsInstance<DorlaNorAdPage>()?.firstOrNull()?.adLabel ?: ""
        val dorlaNorWebViewAds = articleSource.clientSettings.adUnits
            ?.filterIsInstance<DorlaNorAdWebView>()
            ?.map { TileAdInfo(it.url, it.index, adLabel) }
            ?: emptyList()
        Timber.d("DorlaNorViewModel -> loadAdCampaigns dorlaNorWebViewAds: $dorlaNorWebViewAds")

        // The ads of an earlier load are dropped before the ads of this issue are added.
        dorlaNor.clear()
        pageAds.clear()
        dorlaNor.addAll(dorlaNorWebViewAds)
        val keyValues = campaignProvider.disabledVendorIds
        when (val adResponse = adRepository.runSuspended { adRepository.loadAdContentForIssue(issueId, keyValues) }) {
            is SuccessResult<*> -> {
                // The cast throws if the success payload is not an AdContentInfo.
                val ads = adResponse.data as AdContentInfo
                Timber.d("DorlaNorViewModel -> loadAdCampaigns dorlaNorAdPagesAds: ${ads.pages}")
                pageAds.addAll(ads.pages)
            }

            is ErrorResult<*> -> {
                // On error, pageAds stays empty and only the web view ads from
                // client settings are added.
                Timber.e(adResponse.error, "DorlaNorViewModel -> error loading AdContentForIssue: " + adResponse.error.message)
            }
        }
    }

    /**
     * Helper to create a list of the ad tiles (Web View and Ad Page), either all of them or only those for the given page
     */
    private suspend fun buildPageAds(
        issue: Issue,
        issueId: String,
        pageNumber: Int,
        withContent: Boolean,
    ): List<AdTile> {

        val items: kotlin.collections.ArrayList<AdTile> = arrayListOf()
        val first = articleSource.clientSettings.adUnits?.filterIsInstance<DorlaNorAdPage>()?.firstOrNull()
            ?: DorlaNorAdPage() // return empty object if missing AdPage

        val firstPageAdRequired = first.firstPageAdRequired
        val adLabel = first.adLabel
        val subIssue = issue.subIssues.firstOrNull()

        if (withContent) {
            val dorlaNorWebViewAds = dorlaNor.map { tileAdInfo ->
                val imagepath = imageResolver.localImagePath(subIssue, tileAdInfo.url)
                AdTile(tileAdInfo.label, issueId, imagepath, false)
            }

            val dorlaNorAdPages =
                pageAds.map { pageAd -> AdTile(adLabel, issueId, imageResolver.fetchImagePath(pageAd.url), firstPageAdRequired) }

            items.addAll(
                dorlaNorWebViewAds + dorlaNorAdPages
            )
        } else {
            val dorlaNorAdWebView = dorlaNor.firstOrNull { it.pageNumber == pageNumber }
            if (dorlaNorAdWebView != null) {
                // The matched ad is removed so a later call for the same page cannot place it
                // again. The withContent branch takes every ad and removes none.
                dorlaNor.remove(dorlaNorAdWebView)
                val imagepath = imageResolver.localImagePath(subIssue, dorlaNorAdWebView.url)
                items.add(AdTile(dorlaNorAdWebView.label, issueId, imagepath, false))
            }

            val dorlaNorAdPage = pageAds.firstOrNull { it.pos == pageNumber }
            if (dorlaNorAdPage != null) {
                pageAds.remove(dorlaNorAdPage)
                items.add(AdTile(adLabel, issueId, imageResolver.fetchImagePath(dorlaNorAdPage.url), firstPageAdRequired))
            }
        }

        return items
    }


    /***
     * Reloads the news item and applies its bookmark state to all matching tiles
     */
    internal suspend fun updateAdImages(newsItemId: String, issueId: String) {
        val newsItem = adRepository.newsItems.getNewsItem(newsItemId, issueId)
        // If the news item cannot be found, the state is left unchanged.
        if (newsItem != null) {
            val isBookmarked = newsItem.isBookmarked
            _uiState.update { state ->
                if (state is ReadyState) {
                    ReadyState.copy(state,
                        groupsWithViews = state.groupsWithViews.map { group ->
                            (group as SectionGroup).copy(
                                tiles = group.tiles.map { tile ->
                                    when (tile) {
                                        is LargeImageRow -> LargeImageRow.copy(tile, updateBookmark(newsItemId, tile.dorlaNor as List<ArticleTile>, isBookmarked))
                                        is MediumImageRow -> MediumImageRow.copy(tile, updateBookmark(newsItemId, tile.dorlaNor as List<ArticleTile>, isBookmarked))
                                        is SmallImageRow -> SmallImageRow.copy(tile, updateBookmark(newsItemId, tile.dorlaNor as List<ArticleTile>, isBookmarked))
                                        is TileColumn -> TileColumn(tile.groupId, updateBookmark(newsItemId, tile.dorlaNor as List<ArticleTile>, isBookmarked))
                                        else -> tile
                                    }
                                }
                            )
                        }
                    , null, null, 0x180)
                } else state
            }
        }
    }

    /**
     * Splits the given count into a sequence of group sizes
     */
    private fun tileCountSequence(count: Int): List<Int> = when {
        count <= 0 -> emptyList()
        count == 1 -> listOf(1)
        count == 2 -> listOf(2)
        count == 3 -> listOf(1, 2)
        count == 5 -> listOf(1, 2, 2)
        // Larger counts peel off trailing threes until they reach a listed case, so the sizes
        // always add up to count. For example, 8 gives 5 plus 3, which is [1, 2, 2, 3], and 13
        // gives [1, 2, 2, 2, 3, 3].
        count == 10 -> listOf(1, 2, 2, 2, 3)
        else -> tileCountSequence(count - 3) + listOf(3)
    }

    // Splits the given count into a sequence of group sizes of two or three
    private fun pageCountSequence(count: Int): List<Int> = when {
        count <= 1 -> emptyList()
        count == 2 -> listOf(2)
        count == 3 -> listOf(3)
        // Without this case, 8 would become [2, 2, 2, 2]. Other counts from two up peel off
        // leading twos, so the sizes add up to count. For example, 7 gives [2, 2, 3]. A count of 1
        // gives no groups.
        count == 8 -> listOf(2, 3, 3)
        else -> listOf(2) + pageCountSequence(count - 2)
    }

    /**
     * Flattens multi-item composite tiles into tiles holding a single article each.
     */
    private fun explodeTileItems(tile: TileRow): List<TileRow> = when (tile) {
        is MediumImageRow -> tile.dorlaNor.map { MediumImageRow(tile.groupId, listOf(it)) }
        is SmallImageRow -> tile.dorlaNor.map { SmallImageRow(tile.groupId, listOf(it)) }
        is TileColumn -> tile.dorlaNor.map { TileColumn(tile.groupId, listOf(it)) }
        else -> listOf(tile)
    }

    /**
     * Splits the list into consecutive chunks of the given sizes; a size running past the end takes the rest
     */
    private fun <T> chunkBySizes(list: ArrayList<T>, sizes: List<Int>): ArrayList<List<T>> {
        val chunks = ArrayList<List<T>>()
        var start = 0
        for (size in sizes) {
            val end = size + start
            if (end <= list.size) {
                // subList returns a view backed by list, so list must not be structurally changed
                // while the chunks are in use.
                chunks.add(list.subList(start, end))
                start = end
                continue
            }
            chunks.add(list.subList(start, list.size))
        }
        return chunks
    }

    // Sets the bookmark flag on the tiles of the given news item
    private fun updateBookmark(newsItemId: String, tiles: List<ArticleTile>, isBookmarked: Boolean): List<ArticleTile> =
        tiles.map { tile ->
            if (tile.id == newsItemId && tile.isBookmarked != isBookmarked) tile.copy(isBookmarked = isBookmarked) else tile
        }

    /**
     * Maps the referenced news items to article tiles, skipping references without a matching item
     */
    private fun matchAdsToItems(
        list: List<ArticleTag>,
        items: List<NewsItem>,
    ): ArrayList<ArticleTile> {

        val mergedList: ArrayList<ArticleTile> = arrayListOf()

        // The output follows the order of the references, not of items. References with no
        // matching id are dropped.
        list.forEach { ad ->
            val articleTile = items.find { item -> item.id == ad.newsItemId }?.toArticleTile()
            articleTile?.let { tile -> mergedList.add(tile) }
        }

        return mergedList
    }

    /**
     * Refreshes the image paths of the tiles that belong to the downloaded section
     */
    private suspend fun notifySectionDownload(sId: String) {
        val now = _uiState.value
        if (now is ReadyState) {
            Timber.d("DorlaNorViewModel -> notifySectionDownload $sId")
            // The new groups are built outside update because resolveImagePaths suspends, and
            // update's lambda cannot. Only Large, Medium and Small image rows are refreshed here.
            val newGroupsWithViews = now.groupsWithViews.map { group ->
                val newDorlaNor = (group as SectionGroup).tiles.map { tile ->
                    when (tile) {
                        is LargeImageRow -> LargeImageRow.copy(tile, resolveImagePaths(tile.dorlaNor as List<ArticleTile>, sId))
                        is MediumImageRow -> MediumImageRow.copy(tile, resolveImagePaths(tile.dorlaNor as List<ArticleTile>, sId))
                        is SmallImageRow -> SmallImageRow.copy(tile, resolveImagePaths(tile.dorlaNor as List<ArticleTile>, sId))
                        else -> tile
                    }
                }
                group.copy(tiles = newDorlaNor)
            }

            // If the state changed while the paths were resolved, they are resolved again from
            // the newer state.
            if (!_uiState.compareAndSet(now, ReadyState.copy(now, newGroupsWithViews, null, null, 0x180))) {
                notifySectionDownload(sId)
            }
        }
    }


    private suspend fun resolveImagePaths(
        list: List<ArticleTile>,
        sId: String,
    ): List<ArticleTile> {

        val mutableList = arrayListOf<ArticleTile>()

        list.forEach {
            var tile = it
            // Tiles from other sections are kept as they are. A missing news item or image also
            // keeps the old path.
            if (tile.sectionId == sId) {
                val newsItem = adRepository.newsItems.getNewsItem(tile.id, tile.issueId)
                val imagePath = newsItem?.toArticleTile()?.imagePath
                if (imagePath != null && imagePath != tile.imagePath) {
                    Timber.d("DorlaNorViewModel -> notifySectionDownload ($sId) -> newsItem (${newsItem?.id}) newImagePath=$imagePath")
                    tile = tile.copy(
                        imagePath = imagePath
                    )
                }
            }
            mutableList.add(tile)
        }

        return mutableList
    }


    fun setSectionOpened(sectionId: String, isOpened: Boolean) {
        _uiState.update { state ->
            when (state) {
                is ReadyState -> {
                    val newFavouriteGroupPins = (state.favouriteGroupPins as List<String>).toMutableList()
                    if (isOpened) {
                        // An opened section is put at the front of the pins, so the most recently
                        // opened comes first.
                        newFavouriteGroupPins.add(0, sectionId)
                    } else {
                        newFavouriteGroupPins.remove(sectionId)
                    }
                    // The pin list is persisted before the rebuilt state is returned to update.
                    preferenceStore.setDorlaNorFavouritePins(newFavouriteGroupPins)
                    rebuildTiles(ReadyState.copy(state, null, null, newFavouriteGroupPins, 0xc0))
                }

                else -> state
            }
        }
    }

    /**
     * Render the news groups based on the requested order
     */
    private fun rebuildTiles(section: ReadyState): ReadyState {
        val newGroups = (section.groupsWithViews as List<SectionGroup>)
            .sortedWith(IssueOrderComparator(section, this))
            .mapIndexed { index, group ->
                group.copy(
                    opened = section.favouriteGroupPins.contains(group.id),
                    showDivider = index < section.groupsWithViews.size - 1,
                )
            }

        // The chips follow the same sorted order as the groups.
        val newSelectedGroups = newGroups.map { newsGroupWithViews ->
            GroupChip(
                newsGroupWithViews.title,
                newsGroupWithViews.id,
                newsGroupWithViews.description,
                newsGroupWithViews.opened
            )
        }

        return ReadyState.copy(section,
            groupsWithViews = newGroups,
            groupChips = ArrayList(newSelectedGroups),
            favouriteGroupPins = null, mask = 0x100,
        )
    }

    private fun NewsItem.toArticleTile(): ArticleTile {

        // Only the first media entry of type "image" supplies the path and size.
        val imageFields = media.firstOrNull { it.type == "image" }

        var imagePath: String?
        if (imageFields != null) {
            val file = File(fileHelper.getIssuesDownloadDir2(imageFields.folderId), imageFields.subfolder + File.separator + imageFields.fileName)
            // A downloaded local file wins over the remote url. If the file does not exist yet,
            // the url is used.
            imagePath = (if (file.exists()) file else null)?.absolutePath ?: imageFields.url
        } else {
            imagePath = null
        }

        val imgWidth = imageFields?.width
        val imgHeight = imageFields?.height
        // The size is set only when both width and height are known.
        val imageSize = if (imgWidth != null && imgHeight != null) Size(imgWidth.toFloat(), imgHeight.toFloat()) else null
        // This treats 1540 characters as one page. For example, 3000 gives 1.95, shown as "2";
        // 1000 gives "<1"; 15000 gives 9.74, shown as ">9". A missing textLength counts as 0,
        // which shows "<1".
        val pageRaw = (textChars ?: 0).toFloat() / 1540.0f
        val pageString =
            if (pageRaw < 1.0f) "<1" else if (pageRaw > 9.0f) ">9" else Math.round(pageRaw).toString()

        return ArticleTile(
            id = id,
            issueId = owningIssueId,
            sectionId = sectionId,
            title = title ?: "",
            lead = lead ?: "",
            author = author,
            isOpinion = type == "opinion",
            pageLabel = pageString,
            isBookmarked = isBookmarked,
            imagePath = imagePath,
            imageSize = imageSize,
        )
    }

    /**
     * The ad entries of the client settings (the list fetched from adsConfigUrl and stored as
     * [ClientSettings.ads]), among which the DorlaNor ad page and web view settings are found.
     */
    private val ClientSettings.adUnits
        get() = ads

}
