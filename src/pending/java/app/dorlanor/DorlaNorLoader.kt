/*
 * Builds the tile screen state for one issue and publishes it into the view model's UI state. It
 * reads the issue from the view model's repository. Sections that only have pages become thumbnail
 * entries. Each article group becomes a header item and a list of tile rows merged with ad items.
 * Articles are split into large, medium and other tiles by priority, image flag and configured
 * limits, then chunked into rows. Sections without articles are collected into one trailing group.
 * After the state update, an unfinished issue download is reordered and resumed.
 */
package app.dorlanor

import android.graphics.BitmapFactory
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.flow.update
import app.issue2.ArticleTag
import app.issue2.NewsItem
import app.article.rows.LargeImageRow
import app.article.rows.ListHeader
import app.article.rows.MediumImageRow
import app.article.rows.OtherArticlesRow
import app.article.rows.SectionGroup
import app.article.rows.SectionHeaderItem
import app.article.rows.SmallImageRow
import app.article.rows.ThumbnailItem
import app.article.rows.TileColumn
import app.article.rows.TileGroupComparator
import app.article.rows.TileRow
import app.article.rows.TileSortComparator
import timber.log.Timber
import java.io.File

/**
 * forceRefresh decides whether large and medium rows are split further. sourceTag is compared with
 * article ids to pick the group to preselect.
 */
class DorlaNorLoader(
    private val viewModel: DorlaNorViewModel,
    private val issueId: String,
    private val forceRefresh: Boolean,
    private val sourceTag: String,
) {
    suspend fun run() {
        val headerItems = mutableListOf<SectionHeaderItem>()
        val sectionGroups = mutableListOf<SectionGroup>()
        viewModel.loadAdCampaigns(issueId)
        // Ad campaigns have already been requested when a missing issue makes run return here.
        val issue = viewModel.repository.issues.getIssue(issueId) ?: return
        val sectionsWithArticles = issue.sections.filter { it.groups.isNotEmpty() }
        val sectionsWithoutArticles = issue.sections.filter { it.groups.isEmpty() }
        // Verwende die erste Seite einer Section/Beilage als Vorschaubild.
        val tqHeaderItems = sectionsWithoutArticles.map { section ->
            val pageObj = section.pages.first()
            val pagePath = viewModel.imageResolver.resolve(section.id).toString() + File.separator + pageObj.directory + File.separator + pageObj.pdf
            // inJustDecodeBounds reads only the dimensions without decoding pixels, so scaling is
            // width over height; for example, 800x1200 gives about 0.67.
            val opt = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(pagePath, opt)
            val scaling = opt.outWidth.toFloat() / opt.outHeight.toFloat()
            ThumbnailItem(name = section.name.orEmpty(), pageNumber = pageObj.number, thumbPath = pagePath, scaling = scaling)
        }

        val firstSection = issue.sections.firstOrNull()
        // The label is only added when the pages string contains "ABEND". Without a date on the
        // first section, attachment stays null even for that case.
        val abe = if (issue.pages?.contains("ABEND") == true) {
            ": " + viewModel.resources.getString(R.string.issue_type_abendausgabe)
        } else
            ""
        val date = firstSection?.date
        val formattedDate = if (date != null) viewModel.dateFormatter.format(date) else null
        val attachment: String? = formattedDate?.plus(abe)

        // If several groups contain the source article, the last one visited wins.
        var selectedGroupId: String? = null
        // Die Artikel von allen SubIssues nehmen.
        for (sectArt in sectionsWithArticles) {
            // Items from all subsections are pooled so headers and tiles can look up articles by
            // id.
            val categories = mutableListOf<NewsItem>()
            for (section in sectArt.sections) {
                categories.addAll(section.items)
            }
            sectArt.groups.forEachIndexed { index, group ->
                viewModel.sectionPositions[group.title] = index
                val groupId = group.id + "_" + group.name
                // The header image comes from the item matching the group's first article. It is
                // null for an empty group or when no item matches.
                val header = SectionHeaderItem(
                    4,
                    groupId,
                    group.title,
                    categories.firstOrNull { it.id == group.articles.firstOrNull()?.id }?.imageUrl
                )
                if (group.articles.any { it.id == sourceTag }) {
                    selectedGroupId = groupId
                }
                headerItems.add(header)
                val tiles = mutableListOf<TileRow>()
                val settingsHelper = viewModel.clientSettingsHelper
                // Artikel nach Priorität und Bild auf große, mittlere und übrige Kacheln verteilen.
                val large = mutableListOf<ArticleTag>()
                val medium = mutableListOf<ArticleTag>()
                val other = mutableListOf<ArticleTag>()
                for (article in group.articles) {
                    val priority = article.priority
                    val hasImage = article.hasImage
                    // Null priority counts as 0, so such articles never become large. With limits
                    // of 2 large and 4 medium, the first two prioritised articles with images are
                    // large, the next four image articles are medium, and the rest fall to other.
                    if ((priority ?: 0) > 0 && hasImage == true && large.size < settingsHelper.settings.maxLargeTiles) {
                        large.add(article)
                    } else if (hasImage == true && medium.size < settingsHelper.settings.maxMediumTiles) {
                        medium.add(article)
                    } else {
                        other.add(article)
                    }
                }
                // Eine einzelne mittlere Kachel wird zu den übrigen Artikeln verschoben.
                if (medium.size == 1) {
                    other.addAll(0, medium)
                    medium.clear()
                }
                val (largeArticles, mediumArticles, otherArticles) = listOf(large, medium, other)
                val largeItems = viewModel.toTileItems(largeArticles, categories)
                val mediumItems = viewModel.toTileItems(mediumArticles, categories)
                // largeRowSizes decides the chunk sizes. A chunk of 1 becomes a LargeImageRow, 2 a
                // TileColumn, and any other size a SmallImageRow.
                val largeRows = DorlaNorViewModel.chunkBySizes(largeItems, DorlaNorViewModel.largeRowSizes(largeItems.size)).map { chunk ->
                    when (chunk.size) {
                        1 -> LargeImageRow(groupId, chunk)
                        2 -> TileColumn(groupId, chunk)
                        else -> SmallImageRow(groupId, chunk)
                    }
                }
                val mediumRows = DorlaNorViewModel.chunkBySizes(mediumItems, DorlaNorViewModel.mediumRowSizes(mediumItems.size)).map { chunk ->
                    MediumImageRow(groupId, chunk)
                }
                // On forceRefresh every row is passed through the split helpers; otherwise rows
                // are added whole.
                if (forceRefresh) {
                    tiles.addAll(
                        largeRows.flatMap { DorlaNorViewModel.splitLargeRow(it) } +
                            mediumRows.flatMap { DorlaNorViewModel.splitMediumRow(it) }
                    )
                } else {
                    tiles.addAll(largeRows + mediumRows)
                }
                if (otherArticles.isNotEmpty()) {
                    tiles.add(OtherArticlesRow(groupId, viewModel.toTileItems(otherArticles, categories)))
                }
                // True only for the last group of the last section with articles, and never
                // when the supplement group follows.
                val isLast = sectArt === sectionsWithArticles.last() && index == sectArt.groups.lastIndex && tqHeaderItems.isEmpty()
                val adItems = viewModel.loadAdItems(issue, groupId, index, isLast)
                // Only groups that are not last are sorted here. The last group is sorted with
                // TileGroupComparator further down.
                val groupTiles = if (!isLast) (tiles + adItems).sortedWith(TileSortComparator(groupId)) else tiles + adItems
                sectionGroups += SectionGroup(id = groupId, title = group.title, headerImage = header.imageUrl, tiles = groupTiles)
            }
        }

        if (tqHeaderItems.isNotEmpty()) {
            val otherId = issueId + "_Weitere_Beilagen"
            val otherTitle = viewModel.resources.getString(R.string.dorlanor_other_issues_group_title)
            headerItems.add(SectionHeaderItem(12, otherId, otherTitle, null))
            val adItems = viewModel.loadAdItems(issue, otherId, -1, true)
            val otherTiles = listOf(ListHeader(otherId, tqHeaderItems)) + adItems
            sectionGroups += SectionGroup(id = otherId, title = otherTitle, headerImage = null, tiles = otherTiles)
            // This stores the group count after adding, for example 3 when the supplement group is
            // the third group.
            viewModel.sectionPositions[otherTitle] = sectionGroups.size
        }

        // last() throws if the issue produced no groups at all.
        val lastGroup = sectionGroups.last()
        val sortedTiles = lastGroup.tiles.sortedWith(TileGroupComparator(lastGroup.id))
        // The final group is drawn without a divider and gets its own tile order.
        sectionGroups[sectionGroups.size - 1] = lastGroup.copy(showDivider = false, tiles = sortedTiles)

        viewModel._uiState.update {
            // Pins are stored as one string joined by "##". A missing or empty value yields no
            // pins and skips applyFavouritePins.
            val pins = viewModel.preferences.sharedPreferences.getString("ARTICLE_TILES_FAVOURITE_PINS", "")
            val favouritePins = if (!pins.isNullOrEmpty()) pins.split("##") else emptyList()
            val settings = viewModel.clientSettingsHelper.settings
            val loaded = DorlaNorLoaded(
                issue.sections[0].name ?: "",
                attachment,
                issue.label,
                selectedGroupId,
                settings.tileLayout,
                settings.tileStyle,
                sectionGroups,
                headerItems,
                favouritePins
            )
            if (favouritePins.isEmpty()) loaded else viewModel.applyFavouritePins(loaded)
        }
        Timber.d("DorlaNorViewModel -> ui state set")
        val downloadManager = viewModel.downloadManager
        if (!issue.downloadCompleted) {
            Timber.d("DorlaNorViewModel (${issue.id}) -> resumeDownloadForIssue")
            // Subsection ids of every section are handed to resortSectionDownload before
            // resumeDownloadForIssue runs. An empty list skips the resort call but still resumes.
            val loadableItemIds = issue.sections.flatMap { section -> section.sections.map { it.id } }
            if (loadableItemIds.isNotEmpty()) {
                Timber.d("DorlaNorViewModel -> resortSectionDownload loadableItemIds: $loadableItemIds")
                downloadManager.resortSectionDownload(issue.id, ArrayList(loadableItemIds))
            }
            downloadManager.resumeDownloadForIssue(issue.id)
        }
    }
}
