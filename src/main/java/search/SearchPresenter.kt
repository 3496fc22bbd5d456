/*
 * Runs the search screen's logic. It picks the search scope from the feature flags and
 * connectivity. It runs a local full-text search over downloaded article files and turns archive
 * responses into result rows. It also builds the time-range filter. A local search loads news
 * items through the settings repository and reads each item's text file. It cuts a snippet around
 * the first case-insensitive hit and resolves the sub-issue name and date through the section and
 * sub-issue DAOs. Results are sorted by date and handed to the attached view, then a statistics
 * event is tracked.
 */
package search

import app.data.runWithDispatcher
import android.text.TextUtils
import sorting.ItemDateComparator
import app.data.DataManager
import app.data.FilterIssuesLoader
import app.data.IssueDetailsLoader
import app.data.LocalIssueSearch
import app.data.LocalIssuesAll
import app.data.LocalIssuesPageLoader
import app.data.dao.DaoHolder11
import app.data.dao.DaoHolder9
import logging.AppLog
import app.model2.ArchiveCriteriaResponse
import app.issue2.NewsItem
import app.pdf2.issueId
import app.statistics3.StatisticsEvent
import app.statistics3.StatisticsManager
import bb.StatsEvent
import app.ui.BasePresenter
import app.util3.AppUtils
import app.util3.DateUtil
import app.util3.FileHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.search.SearchActivity
import java.io.File
import java.io.IOException
import java.time.LocalDate
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The view is myView from BasePresenter, and every UI call goes through ?. on it. The client
 * supplies the repository and the loaders. fileReader locates issue directories, scope and storage
 * resolve sections and sub-issues, and eventBus records statistics.
 */
class SearchPresenter @Inject constructor(val client: DataManager, val dateUtils: DateUtil, private val fileReader: FileHelper,
                                          private val scope: DaoHolder9, private val storage: DaoHolder11, val eventBus: StatisticsManager) : BasePresenter<SearchActivity>() {


    /**
     * Shows at most one snackbar, and only when at least one locally stored issue is not fully
     * downloaded.
     */
    suspend fun warnIfIncompleteResults() {
        checkViewAttached()
        // The loader lambda asserts the load result with !!, so a null list from the repository
        // throws here instead of counting as no issues.
        val cachedIssues = client.settingsRepository.runWithDispatcher(LocalIssuesPageLoader(client.settingsRepository, null))

        if (!cachedIssues.isEmpty()) {
            for (issue in cachedIssues) {
                if (!issue.isComplete) {
                    myView?.apply {
                        AppUtils.showSnackbar(AppUtils.createSnackbar(this, R.string.search_msg_not_all_results))
                    }
                    // Stops at the first incomplete issue, so several incomplete issues still give
                    // a single snackbar.
                    break
                }
            }
        }
    }

    /**
     * The order is hideProgress on the main thread, then the blocking issue load, then opening the
     * hit on the main thread.
     */
    suspend fun loadIssueDetails(searchResult: SearchResult) {
        checkViewAttached()
        withContext(Dispatchers.Main) {
            myView?.hideProgress()
        }

        // The issue is looked up by the result's issueId. The loaded issue and the original result
        // are passed on together so the view can jump to the hit.
        val issue = client.execute(IssueDetailsLoader(searchResult.issueId, client, null))

        withContext(Dispatchers.Main) {
            myView?.openSearchResult(issue, searchResult)
        }
    }

    /**
     * Maps each archive article to one SearchResult and keeps the order of the response. A null
     * article list gives an empty list.
     */
    fun toSearchResults(response: ArchiveCriteriaResponse): ArrayList<SearchResult> {
        val results = response.results ?: return ArrayList()

        val items = results.map {
            // Page 0 counts as no page. For example, page 3 gives "3" with no alternative, and
            // page 0 with pdfPage 5 gives null with alternative "5". When both are 0, both are
            // null.
            val page = if (it.page == 0) {
                null
            } else {
                it.page.toString()
            }
            val searchResult = SearchResult(it.id.toString(),
                    it.issueName ?: "",
                    if (null != it.date) {
                        // The date is parsed with parseFormatter and written again with
                        // displayFormatter. A null date becomes an empty string.
                        DateUtil.format(DateUtil.parseDate(it.date, dateUtils.parseFormatter()), dateUtils.displayFormatter)
                    } else {
                        ""
                    },
                    page,
                    // The alternative page is only used when no page is set
                    if (page == null && it.pdfPage != 0) {
                        it.pdfPage.toString()
                    } else {
                        null
                    },
                    it.title ?: "",
                    it.text ?: "")
            // Archive hits keep the accessibility flag from the server, while local hits are
            // always set to true.
            searchResult.isAccessible = it.isAccessible
            searchResult
        }

        return ArrayList(items)
    }

    /**
     * Only sets the scope and does no searching itself. hideProgress comes before the scope choice
     * and showProgress after it.
     */
    suspend fun initSearchType(issueId: String?, issueName: String?, isConnected: Boolean, isServerReachable: Boolean) {
        AppLog.d("Search -> initSearchType issueId=$issueId, issueName=$issueName, isCurrentlyConnected=$isConnected, isServerReachable=$isServerReachable")

        checkViewAttached()
        myView?.hideProgress()

        // Both values must be non-empty to search a single issue. For example, issueId "12" with
        // an empty issueName still leads to the global or all-local branch.
        if (issueName.isNullOrEmpty() || issueId.isNullOrEmpty()) {
            var isPowerSearchEnabled = false
            // A missing features model or a null powerSearchEnabled counts as disabled.
            val featuresModel = client.settingsRepository.getFeatures()
            if (featuresModel != null) {
                isPowerSearchEnabled = featuresModel.powerSearchEnabled ?: false
            }

            AppLog.d("Search -> initSearchType isPowerSearchEnabled=$isPowerSearchEnabled")
            // The global archive is chosen only when power search is enabled, the device is
            // connected and the server is reachable. Failing any one of these falls back to
            // searching all local issues.
            if (isPowerSearchEnabled && isConnected && isServerReachable) {
                // Global OS Archive Search
                myView?.setSearchScope(SearchScope.GLOBAL_ARCHIVE)
            } else {
                // Local Phone Storage Search
                myView?.setSearchScope(SearchScope.LOCAL_ALL)
            }
        } else {
            myView?.setSearchScope(SearchScope.LOCAL_ISSUE)
        }

        myView?.showProgress()
    }

    /**
     * Each item's file is found at issue directory / item directory / item text file. Line
     * separators become spaces, and the leading title plus the whitespace after it is removed so
     * the snippet starts with the body.
     */
    suspend fun searchFiles(newsItems: List<NewsItem>, searchText: String): List<SearchResult> {
        val result = ArrayList<SearchResult>()

        for (listItem in newsItems) {
            val issueDir = listItem.issueId

            val title = listItem.title ?: ""
            val epaper = fileReader.getIssueDirectory(issueDir).toString()
            val entityName = listItem.entityName
            val filePath = "$epaper${File.separator}$entityName${File.separator}${listItem.fileName}"
            var fileContent = ""

            try {
                // If reading fails, fileContent stays empty, so the item is logged and then
                // skipped by the emptiness check below.
                fileContent = FileHelper.readFile(filePath)
                val lineSep = System.getProperty("line.separator")

                if (null != lineSep) {
                    lineSep.let {
                        val pattern = Pattern.compile(lineSep)
                        fileContent = pattern.matcher(fileContent).replaceAll(" ")
                    }
                }

                // For example, title "Rain" and content "Rain   Heavy rain" leave "Heavy rain". An
                // empty title also matches here, which only strips leading whitespace.
                if (fileContent.startsWith(title)) {

                    val rest = fileContent.substring(title.length, fileContent.length)

                    if (rest.isNotEmpty()) {
                        val space = Pattern.compile("^\\s+")
                        rest.let{
                            fileContent = space.matcher(it).replaceFirst("")
                        }
                    }
                }
            } catch (ioException: IOException) {
                AppLog.e(ioException, "Search -> IO Exception reading File: $filePath")
            }

            // Check whether file content matches requested searchText
            if (!TextUtils.isEmpty(fileContent)) {
                // Matching ignores case by upper-casing both texts in the default locale. The
                // first occurrence is the only one used. Letters such as ß upper-case to more than
                // one character, so the index in the upper-cased text is mapped back to the
                // original text.
                val upperContent = fileContent.uppercase(Locale.getDefault())
                val upperIndex = upperContent.indexOf(searchText.uppercase(Locale.getDefault()))
                var indexOfMatch = upperIndex
                // Index mapping is needed only for a hit after position 0 when upper-casing
                // changed the length. A miss stays -1 and a hit at 0 needs no mapping.
                if (upperIndex > 0 && upperContent.length != fileContent.length) {
                    var upperLength = 0
                    indexOfMatch = 0
                    // Advances through the original characters until their upper-cased lengths add
                    // up to upperIndex. For example, "ßa b" searched for "b" gives "SSA B" with
                    // upperIndex 4. The loop adds 2, 3 and 4 and stops at original index 3, which
                    // is the 'b'.
                    while (indexOfMatch < fileContent.length && upperLength < upperIndex) {
                        upperLength += fileContent[indexOfMatch].toString().uppercase(Locale.getDefault()).length
                        indexOfMatch++
                    }
                }

                if (indexOfMatch != -1) {
                    // The snippet reaches up to 90 characters on each side of the hit. For
                    // example, a hit at 40 in 300 characters gives the range 0 to 130, with no
                    // leading ellipsis but a trailing " ...".
                    val startIndex = max(indexOfMatch - 90, 0)
                    val stopIndex = min(indexOfMatch + 90, fileContent.length)

                    var content = ""

                    if (startIndex != 0) {
                        content += "... "
                    }

                    content += fileContent.substring(startIndex, stopIndex)

                    if (stopIndex < fileContent.length) {
                        content += " ..."
                    }

                    var title = listItem.title ?: ""

                    // Long titles are cut to 80 characters plus " ...". This only changes the
                    // result title, not the file stripping above, which used the full title.
                    if (title.length > 80) {
                        title = title.substring(0, 80) + " ..."
                    }

                    // A hit becomes a result only when the sectionId, the section and the
                    // sub-issue all resolve. Otherwise it is silently dropped.
                    val sectionId = listItem.sectionId
                    if (sectionId != null) {
                        val section = scope.getSection(sectionId, listItem.issueId)
                        if (section != null) {
                            val subIssue = storage.getSubIssue(section.subIssueId, section.issueId)
                            if (subIssue != null) {
                                // The name and date come from the sub-issue. A missing publication
                                // date falls back to today in DateUtil.VIENNA_ZONE.
                                val searchResult = SearchResult(listItem.issueId,
                                        subIssue.displayName() ?: "",
                                        dateUtils.formatDate(subIssue.publicationDate ?: LocalDate.now(DateUtil.VIENNA_ZONE)),
                                        listItem.page,
                                        null,
                                        title,
                                        content)
                                searchResult.isAccessible = true
                                result.add(searchResult)
                            }
                        }
                    }
                }
            }
        }

        // Sort the results by date
        Collections.sort(result, ItemDateComparator(dateUtils, 1))
        return result
    }

    /**
     * Searches the news items of the named issue. hideProgress and hideEmptyState run before the
     * search, and the results, showProgress and scrollToTop come after it.
     */
    suspend fun startLocalIssueSearch(term: String, issueName: String) {
        checkViewAttached()
        myView?.hideProgress()
        myView?.hideEmptyState()

        val newsItems = client.settingsRepository.runWithDispatcher(LocalIssueSearch(issueName,client.settingsRepository, null))
        val results = searchFiles(newsItems, term)
        AppLog.d("Search -> startLocalIssueSearch: result=$results")

        // Update result ui
        myView?.showLocalResults(results.toMutableList())
        myView?.showProgress()
        myView?.scrollToTop()

        // Tracked after the results are shown, with the term and the issue name, even when there
        // are no hits.
        eventBus.track(StatisticsEvent(StatsEvent.SearchPerformSearchIssue, term, issueName))
    }

    /**
     * Same flow as the single-issue search, but over the news items of every local issue. The
     * event carries no issue name.
     */
    suspend fun startLocalAllIssuesSearch(term: String) {
        checkViewAttached()
        myView?.hideProgress()
        myView?.hideEmptyState()

        val newsItems = client.settingsRepository.runWithDispatcher(LocalIssuesAll(client.settingsRepository, null))
        val results = searchFiles(newsItems, term)
        AppLog.d("Search -> startLocalAllIssuesSearch: result=$results")

        // Update result ui
        myView?.showLocalResults(results.toMutableList())
        myView?.showProgress()
        myView?.scrollToTop()

        eventBus.track(StatisticsEvent(StatsEvent.SearchPerformSearchLocal, term, null))
    }

    /**
     * Returns without a word when no view is attached. Otherwise it builds a CurrentFilter from
     * the oldest search date for the given flag and from a range chosen by the publication
     * interval. It loads the filter issues and shows both on the main thread.
     */
    suspend fun applyTimeRangeFilter(result: Boolean) {
        if (!isViewAttached()) {
            return
        }

        withContext(Dispatchers.Main) {
            myView?.hideProgress()
        }

        val region = client.settingsRepository.getRegion()
        val startDate = dateUtils.getStartDate(result)
        val currentFilter = client.settingsRepository.getFilter()

        var fromDate: LocalDate
        var text: String
        // Missing settings or a null interval default to 1 day, which picks the last-week range.
        val dateItem: Int = currentFilter?.searchTimeRange ?: 1

        // The shortest range covering the interval is chosen. For example, 14 days falls in 8..30,
        // so fromDate is today minus one month with the last-month label.
        when (dateItem) {
            in 0..7 -> {
                fromDate = LocalDate.now(DateUtil.VIENNA_ZONE).minusWeeks(1)
                text = myView?.getString(R.string.search_filter_timerange_lastweek) ?: ""
            }
            in 8..30 -> {
                fromDate = LocalDate.now(DateUtil.VIENNA_ZONE).minusMonths(1)
                text = myView?.getString(R.string.search_filter_timerange_lastmonth) ?: ""
            }
            in 31..90 -> {
                fromDate = LocalDate.now(DateUtil.VIENNA_ZONE).minusMonths(3)
                text = myView?.getString(R.string.search_filter_timerange_lastquartal) ?: ""
            }
            in 91..Int.MAX_VALUE -> {
                fromDate = LocalDate.now(DateUtil.VIENNA_ZONE).minusYears(1)
                text = myView?.getString(R.string.search_filter_timerange_lastyear) ?: ""
            }
            else -> {
                // Only negative intervals reach this branch: the range starts today and the label
                // is empty.
                fromDate = LocalDate.now(DateUtil.VIENNA_ZONE)
                text = ""
            }
        }

        // The filter offers either the single stored region or none. The selected region id is
        // that region's short cut, or null.
        val regions = if (region != null) arrayListOf(region) else ArrayList()
        val filter = CurrentFilter(startDate, text, fromDate, LocalDate.now(DateUtil.VIENNA_ZONE)!!, regions, region?.regionId)

        val issues = client.settingsRepository.runWithDispatcher(FilterIssuesLoader(client.settingsRepository, null))

        withContext(Dispatchers.Main) {
            myView?.showFilter(filter, issues)
        }
    }

    /**
     * Does no checks of its own and forwards all arguments to the view's archive search on the
     * main thread.
     */
    suspend fun launchSearch(term: String, issueId: String, sourceId: Int, filter: CurrentFilter, result: Boolean){
        withContext(Dispatchers.Main){
            myView?.performArchiveSearch(term, issueId, sourceId, filter, result)
        }
    }

}

/** The articles of the archive response ([ArchiveCriteriaResponse.archiveArticleList]). */
@Suppress("UNCHECKED_CAST")
private val ArchiveCriteriaResponse.results: List<app.model2.ResponseArchiveArticle>?
    get() = archiveArticleList as List<app.model2.ResponseArchiveArticle>?

/** Whether the result is accessible; shown by the adapter's status icon ([SearchResult.selected]). */
private var SearchResult.isAccessible: Boolean
    get() = selected
    set(value) {
        selected = value
    }

/** The news item's folder inside the issue directory ([NewsItem.directory]). */
private val NewsItem.entityName: String?
    get() = directory

/** The news item's plain-text file, which starts with its title ([NewsItem.text]). */
private val NewsItem.fileName: String?
    get() = text

/** The news item's id, which a hit hands on as its newsItemId ([NewsItem.id]). */
private val NewsItem.page: String?
    get() = id

/** The section by id within the issue ([DaoHolder9.getSectionById]). */
private suspend fun DaoHolder9.getSection(sectionId: String, issueId: String): app.issue2.Section? =
    getSectionById(sectionId, issueId)

/** The sub-issue by id within the issue ([DaoHolder11.getPlainSubIssueById]). */
private suspend fun DaoHolder11.getSubIssue(subIssueId: String, issueId: String): app.issue2.SubIssue? =
    getPlainSubIssueById(subIssueId, issueId)

/** The id of the issue the section belongs to ([app.issue2.Section.owningIssueId]). */
private val app.issue2.Section.issueId: String
    get() = owningIssueId

/** The sub-issue's publication date ([app.issue2.SubIssue.issueDate]). */
private val app.issue2.SubIssue.publicationDate: LocalDate?
    get() = issueDate

/** The oldest date the search covers ([DateUtil.getOldestSearchDate]). */
private suspend fun DateUtil.getStartDate(isHeadline: Boolean): LocalDate = getOldestSearchDate(isHeadline)

/** The region's short cut, which the filter keeps as the selected region ([app.model2.Region.shortCut]). */
private val app.model2.Region.regionId: String
    get() = shortCut

/** Shows the local results ([SearchActivity.showLocalSearchResult]). */
private fun SearchActivity.showLocalResults(results: MutableList<SearchResult>) =
    showLocalSearchResult(ArrayList<Any>(results))

/**
 * The block that loads the local issues, each with its first sub-issue and page
 * ([app.data.LocalIssuesPageLoader.load]; never null there).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
private fun LocalIssuesPageLoader(repository: app.data.AppRepository, continuation: Nothing?): suspend () -> List<app.issue2.Issue> =
    { app.data.LocalIssuesPageLoader.load(repository)!! }

/** Whether the issue is fully downloaded ([app.issue2.Issue.isFullyDownloaded]). */
private val app.issue2.Issue.isComplete: Boolean
    get() = isFullyDownloaded

/** The stored application settings, which hold the search's time-range setting ([app.data.AppRepository.getApplicationSettings]). */
private suspend fun app.data.AppRepository.getFilter(): app.model2.ApplicationSettings? = getApplicationSettings()

/**
 * The publication interval in days ([app.model2.ApplicationSettings.publicationInterval]); the
 * default time range of the search filter is the shortest range that covers it.
 */
private val app.model2.ApplicationSettings.searchTimeRange: Int?
    get() = publicationInterval
