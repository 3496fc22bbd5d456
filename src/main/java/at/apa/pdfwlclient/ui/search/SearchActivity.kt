/*
 * Runs the search screen: onCreate builds the view binding by hand from the inflated layout, works
 * out the content padding, reads the query and issue from the intent extras, and attaches the
 * activity to a SearchPresenter. setSearchScope then sets up texts, the results adapter, paging
 * and the query listener for one scope. Local results come back through showLocalSearchResult.
 * Archive pages are asked for by the scroll listener through loadArchivePage and
 * performArchiveSearch. A tapped result goes to the presenter and comes back in openSearchResult.
 * searchQuery, currentFilter, searchScope and archiveResponse are the shared state, and every
 * method that touches binding needs onCreate to have assigned it.
 */
package at.apa.pdfwlclient.ui.search

import search.SearchQueryListener
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import app.base2.BaseActivity
import search.SearchResult
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.ChipGroup
import core.ActivitySearchBinding
import app.data.DataManager
import app.calvitra.SnapItemDecoration
import errors.ErrorReporter
import search.LoadMoreState
import androidx.core.graphics.ColorUtils
import app.issue.DownloadRepository
import app.issue.IssueOpener
import app.util3.AppUiHelper
import kotlinx.coroutines.launch
import logging.AppLog
import search.CurrentFilter
import app.model2.RegionGroupWithRegions
import search.LoadMoreScrollListener
import search.searchFilterJob
import search.SearchPresenter
import search.searchRefreshJob
import search.SearchResultListAdapter
import search.SearchScope
import search.searchSetupJob
import search.runArchiveSearch
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsEventType
import app.model2.ArchiveItem

class SearchActivity : BaseActivity() {

    /**
     * Assigned only in onCreate, and only when every looked-up child view was found; reading it
     * before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivitySearchBinding

    /**
     * Read from R.bool.isTablet in onCreate; it picks between centred tablet padding and the plain
     * card padding.
     */
    var isTablet = false
    /**
     * Replaced by a new adapter for that scope on every setSearchScope call; its items decide
     * whether onInternetConnectionChanged runs a refresh.
     */
    var searchAdapter: SearchResultListAdapter? = null
    /**
     * Starts as the BUNDLE_SEARCH_QUERY extra. Archive paging, applyFilter and the filter menu's
     * visibility all stop at null.
     */
    var searchQuery: String? = null
    var issueId: String? = null
    var issueName: String? = null
    /**
     * Set by showFilter and applyFilter. While it is null the filter menu entry is hidden and
     * loadArchivePage loads nothing.
     */
    var currentFilter: CurrentFilter? = null
    /**
     * In the code shown it is set only by showFilter, to the same filter as currentFilter.
     */
    var previousFilter: CurrentFilter? = null
    /** Whether the semantic search is on (the toggle's [searchModeToggled]). */
    val pendingRefresh: Boolean get() = searchModeToggled
    /**
     * Flipped by SearchClickListener's toggle click; each flip clears the query, the results and the header.
     */
    var searchModeToggled: Boolean = false
    /**
     * The region groups handed over by showFilter.
     */
    var pendingResults: List<RegionGroupWithRegions>? = null
    var searchRequest: ArchiveItem? = null
    /**
     * A plain property setter would compile to setSearchScope(SearchScope), clashing on the JVM
     * with the fun of that name below, so the setter is renamed.
     */
    @set:JvmName("assignSearchScope")
    var searchScope: SearchScope = SearchScope.LOCAL_ALL
    /**
     * Created only for GLOBAL_ARCHIVE in setSearchScope; it routes page requests to
     * loadArchivePage and is dropped in onDestroy.
     */
    var loadMoreHelper: LoadMoreState? = null

    /** The last page of archive results; its psSearchId identifies the search for the following pages. */
    var archiveResponse: app.model2.ArchiveCriteriaResponse? = null

    /**
     * These five are fetched from the DI components in onCreate before any other method uses them.
     */
    lateinit var statsManager: StatisticsManager
    lateinit var searchRepository: DownloadRepository
    lateinit var issueRepository: IssueOpener
    lateinit var preferences: DataManager
    lateinit var searchPresenter: SearchPresenter
    /**
     * Kept so that a later setSearchScope call can remove it before adding a new one; otherwise
     * two listeners would ask for the same pages.
     */
    var pagingScrollListener: LoadMoreScrollListener? = null

    /**
     * Runs the refresh job only while the list shows nothing, so a connection change never throws
     * away results already on screen.
     */
    override fun onInternetConnectionChanged(hasInternetConnection: Boolean, hasServerConnection: Boolean) {
        super.onInternetConnectionChanged(hasInternetConnection, hasServerConnection)
        // The nullable cast makes a missing adapter and a null item list both count as empty.
        val hasResults = (searchAdapter?.items as List<*>?)?.isNotEmpty() == true
        if (!hasResults) {
            lifecycleScope.launch { searchRefreshJob(this@SearchActivity, hasInternetConnection, hasServerConnection) }
        }
    }

    /**
     * Held as an item decoration so that setSearchScope can remove the previous one before adding
     * another.
     */
    var resultScrollListener: SnapItemDecoration? = null
    /**
     * basePadding, rightPadding and leftPadding are set once in onCreate from the display width
     * and dimension resources.
     */
    var basePadding: Int = 0
    var rightPadding: Int = 0
    var leftPadding: Int = 0

    /**
     * A positive count shows the list and the region chips and hides both empty states. Zero shows
     * only the no-result state, with the chips hidden.
     */
    fun updateResultVisibility(resultCount: Int) {
        if (resultCount > 0) {
            binding.noResult.visibility = View.GONE
            binding.noContent.visibility = View.GONE
            binding.resultRegionchipScrollview.visibility = View.VISIBLE
            binding.recyclerview.visibility = View.VISIBLE
        } else {
            binding.noResult.visibility = View.VISIBLE
            binding.resultRegionchipScrollview.visibility = View.GONE
            binding.noContent.visibility = View.GONE
            binding.recyclerview.visibility = View.GONE
        }
    }

    /**
     * Dependency lookup must come first, because the presenter is attached and used further down
     * in this method.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activityComponent = this.activityComponent
        val appComponent = activityComponent.appComponent
        dateUtil = appComponent.dateUtilProvider.get()
        loginHelper = appComponent.loginHelperProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        viewUtil = appComponent.viewUtilProvider.get()
        searchPresenter = activityComponent.screenComponent.searchPresenterProvider.get() as SearchPresenter
        appComponent.configProvider.get()
        statsManager = appComponent.statsManagerProvider.get()
        searchRepository = appComponent.downloadRepositoryProvider.get()
        issueRepository = activityComponent.issueOpenerProvider.get()
        preferences = appComponent.dataManagerProvider.get()

        // Inflated without a parent so that the root can become the content view after every child
        // has been checked.
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        // Every required child view must exist; id keeps the one looked up last
        var id = R.id.appbar
        val inflated = run bind@{
            // appbar, maintenance_snack, no_internet_snack and progress_loading are only checked
            // for existence; they are not passed to the binding.
            ViewBindings.findChildViewById<AppBarLayout>(view, id) ?: return@bind null
            id = R.id.maintenance_snack
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.no_content
            val noContent = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.no_content_firstparagraph
            val noContentFirstparagraph = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.no_content_header
            val noContentHeader = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.no_content_secondparagraph
            val noContentSecondparagraph = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.no_internet_snack
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.no_result
            val noResult = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.no_result_firstparagraph
            val noResultFirstparagraph = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.no_result_secondparagraph
            val noResultSecondparagraph = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.progress_loading
            ViewBindings.findChildViewById<TintedProgressBar>(view, id) ?: return@bind null
            id = R.id.recyclerview
            val recyclerview = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind null
            id = R.id.result_header
            val resultHeader = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.result_regionchip_scrollview
            val resultRegionchipScrollview =
                ViewBindings.findChildViewById<HorizontalScrollView>(view, id) ?: return@bind null
            id = R.id.result_regionchipgroup
            val resultRegionchipgroup = ViewBindings.findChildViewById<ChipGroup>(view, id) ?: return@bind null
            id = R.id.searchView
            val searchView = ViewBindings.findChildViewById<SearchView>(view, id) ?: return@bind null
            id = R.id.semantic_search_button
            val semanticSearchButton = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
            id = R.id.semantic_search_button_icon
            val semanticSearchButtonIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.semantic_search_button_text
            val semanticSearchButtonText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id) ?: return@bind null
            // The layout root must be a ConstraintLayout, or this cast throws.
            ActivitySearchBinding(
                view as ConstraintLayout, noContent, noContentFirstparagraph, noContentHeader,
                noContentSecondparagraph, noResult, noResultFirstparagraph, noResultSecondparagraph,
                recyclerview, resultHeader, resultRegionchipScrollview, resultRegionchipgroup, searchView,
                semanticSearchButton, semanticSearchButtonIcon, semanticSearchButtonText, toolbar
            )
        }
        // On a missing view the error is reported and onCreate returns without setting a content
        // view, so binding stays unassigned.
        if (inflated == null) {
            ErrorReporter.nullValue("Missing required view with ID: " + view.resources.getResourceName(id))
            return
        }
        binding = inflated
        setContentView(binding.root)
        applyStatusBarStyle(binding.toolbar)

        isTablet = resources.getBoolean(R.bool.isTablet)

        // Index 0 of the display size is the width in pixels.
        val screenWidth = AppUiHelper.getDisplaySize(this)[0]
        val tabletWidth = resources.getDimension(R.dimen.search_tablet_content_width).toInt()
        // This local shadows the field; the next line copies it over.
        val basePadding = resources.getDimension(R.dimen.cardview_padding).toInt()
        this.basePadding = basePadding
        
        if (isTablet) {
            // The tablet content is centred: with a 1600 px screen and a 1000 px content width,
            // each side gets (1600 - 1000) / 2 = 300 px.
            val side = (screenWidth - tabletWidth) / 2
            leftPadding = side
            rightPadding = side
        } else {
            leftPadding = basePadding
            rightPadding = basePadding
        }
        
        AppLog.logger.log("calculateContentPadding: mScreenWidth=$screenWidth, tabletWidth=$tabletWidth, " +
                "mLeftPadding=$leftPadding, mRightPadding=$rightPadding")

        // Any of these three extras may be null; start() puts all three, whether null or not.
        searchQuery = intent.getStringExtra("BUNDLE_SEARCH_QUERY")
        issueId = intent.getStringExtra("BUNDLE_SEARCH_ISSUEID")
        issueName = intent.getStringExtra("BUNDLE_SEARCH_ISSUENAME")

        // The view is attached before the job is registered. onDestroy detaches it again.
        searchPresenter.apply {
            attachView(this@SearchActivity)
            registerJob("IssueEvent", SearchIssueEventsJob(this))
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        // The SearchView's inner EditText, found by appcompat's search_src_text id. The safe calls
        // leave the colours unchanged if it is missing.
        val searchText: TextView? = binding.searchView.findViewById<EditText>(R.id.search_src_text)
        searchText?.setTextColor(getColor(R.color.search_searchview_text))
        // The hint uses the text colour at alpha 160 of 255, so it is drawn lighter than typed
        // text.
        val hintColor = ColorUtils.setAlphaComponent(getColor(R.color.search_searchview_text), 160)
        searchText?.setHintTextColor(hintColor)
    }

    /**
     * Reconfigures the whole screen for one scope: texts and empty states, the query listener, a
     * new adapter, archive paging, the snap decoration, and for LOCAL_ALL the initial query.
     * binding must be assigned before it is called.
     */
    fun setSearchScope(scope: SearchScope) {
        searchScope = scope
        // Expands the SearchView right away, so the user can type without tapping the search icon.
        binding.searchView.onActionViewExpanded()

        when (scope) {
            SearchScope.LOCAL_ISSUE -> {
                binding.searchView.queryHint = getString(R.string.search_hint_in_issue, issueName)
                binding.noContentFirstparagraph.text = getString(R.string.search_nocontent_firstparagraph_issue)
                binding.noContentSecondparagraph.text = getString(R.string.search_nocontent_secondparagraph_issue)
                binding.noResultFirstparagraph.text = getString(R.string.search_noresults_firstparagraph_issue)
                binding.noResultSecondparagraph.text = getString(R.string.search_noresults_secondparagraph_issue)
                binding.noContent.visibility = View.VISIBLE
                binding.noResult.visibility = View.GONE
                binding.semanticSearchButton.visibility = View.GONE
            }
            SearchScope.LOCAL_ALL -> {
                binding.searchView.queryHint = getString(R.string.search_hint_shelf)
                binding.noContentFirstparagraph.text = getString(R.string.search_nocontent_firstparagraph_allissues)
                binding.noContentSecondparagraph.text = getString(R.string.search_nocontent_secondparagraph_allissues)
                binding.noResultFirstparagraph.text = getString(R.string.search_noresults_firstparagraph_allissues)
                binding.noResultSecondparagraph.text = getString(R.string.search_noresults_secondparagraph_allissues)
                binding.noContent.visibility = View.VISIBLE
                binding.noResult.visibility = View.GONE
                binding.semanticSearchButton.visibility = View.GONE
            }
            // The archive branch sets no hint, empty-state visibility or semantic-button
            // visibility; it hands setup to searchSetupJob with mode 1 and only prepares the
            // no-result texts.
            SearchScope.GLOBAL_ARCHIVE -> {
                lifecycleScope.launch { searchSetupJob(1, this@SearchActivity) }
                binding.noResultFirstparagraph.text = getString(R.string.search_noresults_firstparagraph_archive)
                binding.noResultSecondparagraph.text = getString(R.string.search_noresults_secondparagraph_archive)
                binding.noResult.visibility = View.GONE
            }
        }

        // The listener is built for this scope, so changing scope means building a new one.
        binding.searchView.setOnQueryTextListener(SearchQueryListener(this@SearchActivity, scope))

        // A new adapter per scope; the old adapter and its items are dropped.
        searchAdapter = SearchResultListAdapter(scope)
        binding.recyclerview.apply {
            val llm = LinearLayoutManager(context)
            layoutManager = llm
            setHasFixedSize(true)
            adapter = searchAdapter
            // The tapped position is ignored. The presenter loads the issue details in a
            // coroutine, and their result arrives in openSearchResult.
            searchAdapter?.onItemClickListener = { result: SearchResult, _: Int -> lifecycleScope.launch { searchPresenter.loadIssueDetails(result) } }
        }

        if (scope == SearchScope.GLOBAL_ARCHIVE) {
            pagingScrollListener?.let { binding.recyclerview.removeOnScrollListener(it) }
            val listener = LoadMoreState { page -> loadArchivePage(page) }
            loadMoreHelper = listener
            // Built with the layout manager set just above, so the layoutManager assignment must
            // come before this line.
            pagingScrollListener = LoadMoreScrollListener(binding.recyclerview.layoutManager as LinearLayoutManager, listener, 4)
            binding.recyclerview.addOnScrollListener(pagingScrollListener!!)
        } else {
            pagingScrollListener?.let { binding.recyclerview.removeOnScrollListener(it) }
        }

        // Removing the old decoration first keeps repeated setSearchScope calls from stacking
        // decorations.
        resultScrollListener?.let { binding.recyclerview.removeItemDecoration(it) }
        resultScrollListener = SnapItemDecoration(2, this)
        binding.recyclerview.addItemDecoration(resultScrollListener!!)

        // Only the all-issues scope submits the query from the intent; submit = true passes it to
        // the query listener as a submitted search.
        if (scope == SearchScope.LOCAL_ALL && searchQuery != null) {
            binding.searchView.setQuery(searchQuery!!, true)
        }
    }

    /**
     * Requests page [page] of the archive results for the current query and filter (the scroll
     * listener asks for it as the list nears its end). Without a query or filter nothing is loaded.
     */
    fun loadArchivePage(page: Int) {
        val query = searchQuery ?: return
        val filter = currentFilter ?: return
        // Until the first archive page has arrived there is no search id and "0" is sent. The
        // semantic toggle is passed as showArchive.
        performArchiveSearch(archiveResponse?.psSearchId ?: "0", query, page, filter, pendingRefresh)
    }

    /**
     * Binds the results list to the current scope's adapter (the setup job calls it once the
     * search scope, and with it a new adapter, is set).
     */
    fun bindSearchResultRecyclerView() {
        // The identity check skips the assignment when this adapter is already bound, so the list
        // is not rebound for nothing.
        if (binding.recyclerview.adapter !== searchAdapter) {
            binding.recyclerview.adapter = searchAdapter
        }
    }

    fun scrollToTop() {
        binding.recyclerview.scrollToPosition(0)
    }

    /**
     * Caps local results at max_search_results. With a limit of 100, 150 results show the too-many
     * snackbar, the first 100 are listed and the header reads 100; 40 results list all 40 and the
     * header reads 40. Exactly 100 also shows the snackbar.
     */
    fun showLocalSearchResult(results: ArrayList<Any>) {
        AppLog.logger.log("showLocalSearchResult")
        var count = resources.getInteger(R.integer.max_search_results)
        val size = results.size
        if (size >= count) {
            showSnackbar(R.string.search_msg_too_many_results)
            searchAdapter?.let {
                it.items = ArrayList(results.take(count))
                // The adapter gets the query for highlighting, and an empty string when there is
                // none.
                it.query = searchQuery ?: ""
            }
        } else {
            searchAdapter?.let {
                it.items = results
                it.query = searchQuery ?: ""
            }
            count = size
        }
        // A full refresh, because the whole item list was replaced.
        searchAdapter?.notifyDataSetChanged()
        binding.resultHeader.text = if (searchScope == SearchScope.LOCAL_ISSUE) {
            getString(R.string.search_results_local_issue_count, count.toString())
        } else {
            getString(R.string.search_results_local_allissues_count, count.toString())
        }
        binding.resultHeader.visibility = View.VISIBLE
        binding.resultRegionchipScrollview.visibility = View.GONE
        // The count comes from the adapter's items, so a null adapter counts as no results.
        updateResultVisibility((searchAdapter?.items as List<*>?)?.size ?: 0)
        if (searchScope == SearchScope.LOCAL_ALL) {
            // Only the all-issues scope runs searchSetupJob, with mode 3, after showing results.
            lifecycleScope.launch { searchSetupJob(3, this@SearchActivity) }
        }
    }

    /**
     * The filter is always stored, but a search runs only once there is a query.
     */
    fun applyFilter(filter: CurrentFilter) {
        AppLog.logger.log("Search -> onFilterChanged: $filter")
        currentFilter = filter
        searchQuery?.let { lifecycleScope.launch { searchFilterJob(0, this@SearchActivity, it, filter) } }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        // Returning true shows the inflated menu; onPrepareOptionsMenu then decides whether the
        // filter item is visible.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in onCreate.
        searchPresenter.detachView()
        loadMoreHelper = null
    }

    /**
     * Home closes the screen. The filter item runs searchSetupJob with mode 2 only when online and
     * otherwise shows an offline snackbar. Both fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_searchfilter -> {
                if (!hasInternetConnection) {
                    showSnackbar(R.string.search_offline_try_later)
                } else {
                    lifecycleScope.launch { searchSetupJob(2, this@SearchActivity) }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Shown only when both a filter and a query exist; showFilter calls invalidateOptionsMenu
        // so this runs again.
        AppUiHelper.setMenuItemVisible(menu.findItem(R.id.menu_searchfilter), currentFilter != null && searchQuery != null)
        AppUiHelper.tintToolbarIcons(this, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // The issue variant is counted only when both the issue id and the issue name are
        // non-empty.
        val isInIssue = (!issueId.isNullOrEmpty()) && (!issueName.isNullOrEmpty())
        // Sent on every resume, so returning to the screen counts again.
        statsManager.sendEvent(StatsEvent().also {
            if (isInIssue) {
                it.type = StatsEventType.SearchInIssue
            } else {
                it.type = StatsEventType.Search
            }
        })
    }

    fun hideEmptyState() { binding.noContent.visibility = View.GONE }

    /**
     * Opens the issue of a search hit once its details came back from the backend: the issue
     * download sheet titled with the hit's title (without its <hl> marks), opened at the hit's news
     * item (or, without one, at its page id). A failed lookup is only logged. The progress indicator
     * is reset either way.
     */
    fun openSearchResult(result: app.bookmark.Result<Any>, searchResult: search.SearchResult) {
        if (result is app.bookmark.SuccessResult) {
            // The cast assumes a successful lookup always carries an IssueResponse.
            val issue = result.data as app.model2.IssueResponse
            AppLog.logger.debug("Search -> getIssueFromBackendById: $issue")
            // Removes the highlight tags: "<hl>Stadt</hl>rat" becomes "Stadtrat".
            val title = searchResult.searchHeader.replace("<hl>", "").replace("</hl>", "")
            val sheet = app.issue.bottomsheet.IssueBottomSheetFragment()
            sheet.arguments = Bundle().apply {
                putParcelable("BUNDLE_CALLER", app.issue.bottomsheet.IssueCaller.SEARCH)
                putParcelable("BUNDLE_ISSUERESPONSE", issue)
                putString("BUNDLE_ARTICLETITLE", title)
                putString("BUNDLE_PAGE_ID", searchResult.pageId)
                putString("BUNDLE_NEWSITEM_ID", searchResult.newsItemId)
                // -1 passes no page position, leaving the sheet to rely on the page and news item
                // ids.
                putInt("BUNDLE_PAGE_POSITION", -1)
            }
            sheet.showBottomSheet(supportFragmentManager)
        } else if (result is app.bookmark.ErrorResult) {
            AppLog.logger.error(result.error, "Search -> Error while getIssueFromBackendById")
        }
        // Runs after both outcomes, and also for a result that is neither success nor error.
        hideProgress()
    }

    /**
     * Takes the archive search's default filter and the region groups it can choose from: the
     * filter becomes the current one and the one the filter sheet resets to; the filter menu entry
     * is updated.
     */
    fun showFilter(filter: CurrentFilter, regions: List<RegionGroupWithRegions>) {
        currentFilter = filter
        previousFilter = filter
        pendingResults = regions
        // Makes onPrepareOptionsMenu run again, so the filter item appears now that a filter
        // exists.
        invalidateOptionsMenu()
    }

    /**
     * Searches the server archive for [query] with [filter]: page [page] of the results for the
     * saved search [psSearchId]; [showArchive] is passed on to the archive request.
     */
    fun performArchiveSearch(psSearchId: String, query: String, page: Int, filter: CurrentFilter, showArchive: Boolean) {
        // Launched in lifecycleScope, so the request is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            runArchiveSearch(filter, query, psSearchId, page, showArchive)
        }
    }


    companion object {
        /** Read by the search's Java click handlers before they act on the activity; always 0. */
        const val DEFAULT_MODE = 0

        /**
         * Opens the search; [query] is submitted when searching all local issues, [issueId] and
         * [issueName] (both non-empty) restrict it to that issue.
         */
        @JvmStatic
        fun start(context: android.content.Context, query: String?, issueId: String?, issueName: String?) {
            // The extra keys match the ones onCreate reads.
            val intent = android.content.Intent(context, SearchActivity::class.java)
            intent.putExtra("BUNDLE_SEARCH_QUERY", query)
            intent.putExtra("BUNDLE_SEARCH_ISSUEID", issueId)
            intent.putExtra("BUNDLE_SEARCH_ISSUENAME", issueName)
            context.startActivity(intent)
        }
    }
}

/** The query the results are highlighted for; the adapter keeps it in [SearchResultListAdapter.extra]. */
private var SearchResultListAdapter.query: String?
    get() = extra as String?
    set(value) {
        // The adapter's extra is untyped; the getter casts it back to String?.
        extra = value
    }

/** The edition's build-time switches ([app.di.AppComponent2.assetsHelperProvider]). */
private val app.di.AppComponent2.configProvider
    get() = assetsHelperProvider
