/*
 * Shows one shelf row of issues as a grid that can page through results, refresh by pull or on a
 * timer, and filter by date. onCreate takes its dependencies from fragmentComponent and builds the
 * paginator. onCreateView binds the required views, reads the row settings and attaches the
 * presenter. onViewCreated and configuration changes build the grid, and onResume starts event
 * collection and reloads when the data is stale. The view binding exists only between onCreateView
 * and onDestroyView, and every binding!! call needs to run inside that window.
 */
package app.valraro

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import at.apa.pdfwlclient.ui.main.MainActivity
import at.apa.pdfwlclient.views.ApaSwipeToRefresh
import at.apa.pdfwlclient.views.TintedProgressBar
import app.main2.BaseIssueFragment
import app.di.AppComponent
import app.di.AppComponent2
import app.reader.ui.ReaderMenuJob
import androidx.viewbinding.ViewBindings
import app.ui.binding.InAppWebViewBinding
import app.ui.binding.StatusViewBinding
import app.collections.GridSpacingDecoration as GridSpacingItemDecoration
import app.event.GeneralEvent
import app.event.GeneralEvents
import app.event.RegionChanged
import grid.HighlightSpanSizeLookup
import app.issues2.AssetsHelper
import app.issues3.IssueItemAdapter
import app.issues3.IssueListener
import app.issues3.IssueScreen
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLog
import app.factory.MediaRequestFactory
import app.dashboard.DashboardMenuProvider
import app.model2.IssueResponse
import app.model2.ShelfIssuesResponse
import search.LoadMoreState
import search.LoadMoreScrollListener
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsType
import app.util3.AppUtils
import app.util3.OfflineMessageType
import widget.model.WidgetConfig
import app.util3.getDisplaySize

class FenlaTroFragment : BaseIssueFragment(), IssueListener {
    lateinit var fenlaTroPresenter: FenlaTroPresenter
    private lateinit var assetsHelper: AssetsHelper
    lateinit var issueItemAdapterFactory: MediaRequestFactory
    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! access after that throws
     * NullPointerException.
     */
    private var binding: InAppWebViewBinding? = null

    /**
     * Starts at DEFAULT_INT (0), but onCreateView always overwrites it: from the bundle with a
     * default of -1, and under MainActivity from the navigation saved state, also with a default
     * of -1.
     */
    var rowConfigId = DEFAULT_INT
    var pageSize = 0
    var isOpenedFromDashboard = false
    private var openDatePicker = false
    private var shelfTitle: String? = null
    /**
     * Read from R.bool.isTablet in onCreateView; only tablets rebuild the grid in
     * onConfigurationChanged.
     */
    private var isTablet = false
    var columnCount = 0
    /**
     * Kept so that setupRecyclerView can remove the previous decoration before it adds a new one.
     */
    private var itemDecoration: GridSpacingItemDecoration? = null
    /**
     * Created in onCreate with loadMoreIssues as its page callback and set to null in
     * onDestroyView, which stops later loadMoreIssues calls from updating it.
     */
    private var paginator: LoadMoreState? = null
    /**
     * Holds the current event collector so that onResume can cancel it before starting another.
     */
    private var eventsJob: Job? = null
    var filterFrom: String = ""
    var filterTo: String = ""
    /**
     * Built on first access, so it needs issueItemAdapterFactory, which onCreate sets; an earlier
     * access throws UninitializedPropertyAccessException.
     */
    val issueAdapter: IssueItemAdapter by lazy { issueItemAdapterFactory.createWithDefaults(IssueScreen.FENLATRO) }

    override fun getScreenName(): String = "FenlaTroFragment"

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onInternetConnected() {
        super.onInternetConnected()
        binding!!.noConnectionBinding.rootView.visibility = View.GONE
        binding!!.recyclerView.visibility = View.VISIBLE
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        // A shelf that already shows issues keeps them visible when offline; the offline view
        // replaces the list only when nothing is loaded.
        if (issueAdapter.items.size == 0) {
            viewUtil.showNoConnectionState(OfflineMessageType.OFFLINE_FENLATRO, binding!!.noConnectionBinding.rootView)
            binding!!.noConnectionBinding.rootView.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.INVISIBLE
        }
    }

    /** Shows the loaded list in place of the offline view ([onInternetConnected]). */
    fun showContent() = onInternetConnected()

    /** Shows the offline message when the shelf is empty ([onNoInternetConnection]). */
    fun updateEmptyState() = onNoInternetConnection()

    override fun getTitle(): String { return shelfTitle ?: "" }

    /**
     * Handled the same way as a long click: both call onIssueClick with true and pass
     * shouldNavigate through.
     */
    override fun onShelfItemChanged(position: Int, issue: IssueResponse, config: WidgetConfig, shouldNavigate: Boolean) {
        AppLog.log.debug("FenlaTroFragment -> IssueViewHolder -> onIssueClick $position")
        onIssueClick(issue, true, shouldNavigate)
    }

    /**
     * Opens the debug info screen for the issue and passes its isActive flag.
     */
    override fun onIssueTapped(issue: IssueResponse) { DebugInfoScreenActivity.start(requireActivity(), issue, issue.isActive) }

    override fun handleEvent(event: GeneralEvent) {
        // Only RegionChanged triggers a reload, with shouldReload false; every other event is
        // ignored.
        if (event is RegionChanged) {
            AppLog.log.info("GeneralEvent -> collect RegionChanged in FenlaTroFragment")
            loadIssues(false)
        }
    }

    /**
     * Collects the app's general events while the calling coroutine runs and hands each to
     * [handleEvent]. This screen is an IssueListener, so the base presenter does not subscribe it.
     */
    suspend fun collectGeneralEvents() {
        // Suspends for as long as the collection runs; the caller ends it by cancelling its
        // coroutine, as onResume does through eventsJob.
        GeneralEvents.events.collect { event -> handleEvent(event) }
    }

    /**
     * Any call to onHidden reloads the shelf with shouldReload false.
     */
    override fun onHidden() { loadIssues(false) }

    fun loadIssues(shouldReload: Boolean) {
        // Runs in the fragment's lifecycleScope rather than the view's, so the job outlives
        // onDestroyView and is cancelled only when the fragment is destroyed.
        lifecycleScope.launch { ReaderMenuJob(this@FenlaTroFragment, shouldReload, 4).run() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inject the dependencies from the fragment's component
        val component = fragmentComponent
        // Both components are cast to concrete types; a component of another type throws
        // ClassCastException here.
        val appComponent = component.subtitleStyle as AppComponent2
        viewUtil = appComponent.viewUtilProvider.get()
        mainBaseFragmentPresenter = component.deepLinkHandlerProvider.get()
        // These helpers are created directly instead of being taken from a component, so each
        // fragment gets its own instances.
        issueModelManager = app.issue.IssueModelManager()
        preferencesHelper = appComponent.preferencesHelperProvider.get()
        statsManager = appComponent.statsManagerProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        linkHelper = app.util3.PushNotificationLinkHelper()
        bottomSheetHelper = app.data.BottomSheetHelper()
        issueOpenActivityHandler = component.issueOpenerProvider.get()
        issueOpenManager = appComponent.issueOpenerProvider.get()
        urlHelper = appComponent.urlHelperProvider.get()
        issueItemAdapterFactory = component.issueItemAdapterFactory
        fenlaTroPresenter = (component.bodyStyle as AppComponent).fenlaTroPresenterProvider.get() as FenlaTroPresenter
        assetsHelper = appComponent.assetsHelperProvider.get()
        // The paginator calls back with a page number; loadMoreIssues later sets its next argument
        // and its finished flag.
        paginator = LoadMoreState { page -> loadMoreIssues(page) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_fenlatro, container, false)
        // Bind the layout's views; each of them is required
        var missingId = R.id.no_connection_layout
        val noConnectionView = ViewBindings.findChildViewById<View>(rootView, R.id.no_connection_layout)
        if (noConnectionView != null) {
            val noConnectionBinding = StatusViewBinding.bindNoConnection(noConnectionView)
            val noContentView = ViewBindings.findChildViewById<View>(rootView, R.id.no_content_layout)
            if (noContentView != null) {
                val noContentBinding = StatusViewBinding.bindNoContent(noContentView)
                // Set before the lookup so that a missing progress bar is the id reported.
                missingId = R.id.progress_loading
                if (ViewBindings.findChildViewById<TintedProgressBar>(rootView, R.id.progress_loading) != null) {
                    missingId = R.id.recyclerview
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerview)
                    if (recyclerView != null) {
                        missingId = R.id.swiperefresh
                        val swipeRefresh = ViewBindings.findChildViewById<ApaSwipeToRefresh>(rootView, R.id.swiperefresh)
                        if (swipeRefresh != null) {
                            val newBinding = InAppWebViewBinding()
                            // The root of fragment_fenlatro must be a FrameLayout, or this cast
                            // throws ClassCastException.
                            newBinding.root = rootView as FrameLayout
                            newBinding.noConnectionBinding = noConnectionBinding
                            newBinding.noContentBinding = noContentBinding
                            newBinding.recyclerView = recyclerView
                            newBinding.swipeRefresh = swipeRefresh
                            binding = newBinding
                            isTablet = resources.getBoolean(R.bool.isTablet)
                            // The number of issues requested per page in loadMoreIssues.
                            pageSize = 15

                            // Arguments are optional; missing keys keep the defaults passed to
                            // each getter.
                            arguments?.let {
                                rowConfigId = it.getInt("BUNDLE_FENLATRO_ROWCONFIGID", -1)
                                shelfTitle = it.getString("BUNDLE_FENLATRO_TITLE", null)
                                isOpenedFromDashboard = it.getBoolean("BUNDLE_FENLATRO_ISOPENEDFROMDASHBOARD", false)
                                openDatePicker = it.getBoolean("BUNDLE_FENLATRO_OPENDATEPICKER", false)
                            }

                            // Opened through navigation: take over the row config id handed over and consume it
                            if (requireActivity() is MainActivity) {
                                // Under MainActivity the value in the navigation saved state
                                // replaces the bundle's rowConfigId, and it becomes -1 when none
                                // was handed over.
                                rowConfigId = findNavController().currentBackStackEntry?.savedStateHandle?.get<Int>("rowConfigId") ?: -1
                                // Removed once read, so a later onCreateView on the same back
                                // stack entry gets -1 unless a new value is set.
                                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>("rowConfigId")
                            }
                            AppLog.log.debug("FenlaTroFragment -> rowConfigId:$rowConfigId, shelfTitle:$shelfTitle, isOpenedFromDashboard:$isOpenedFromDashboard, openDatePicker:$openDatePicker")
                            // Attached before the view is returned and detached in onDestroyView.
                            fenlaTroPresenter.attachView(this)
                            return binding!!.root
                        }
                    }
                }
            } else {
                missingId = R.id.no_content_layout
            }
        }
        // Reached only when a required view is missing; getResourceName gives the full resource
        // name of missingId.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions and the presenter are released before binding is cleared.
        issueAdapter.unregisterSubscriptions()
        fenlaTroPresenter.detachView()
        paginator = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Cancelling first keeps a single collector when onResume runs again.
        eventsJob?.cancel()
        // Launched in the view's lifecycle scope, so destroying the view also stops the
        // collection.
        eventsJob = viewLifecycleOwner.lifecycleScope.launch { collectGeneralEvents() }
        statsManager.sendEvent(StatsEvent().apply { type = StatsType.Fenlatro })

        // Reload only when the shelf is empty or the last check is older than 15 minutes
        if (issueAdapter.items.size != 0) {
            // A missing timestamp defaults to 0, which makes diff larger than any threshold and
            // forces a reload.
            val diff: Long = System.currentTimeMillis() - preferencesHelper.prefs.getLong("LAST_CHECK_REST_FENLATRO", 0L)

            // 15 * 60 * 1000 = 900000 ms. A check 10 minutes ago gives diff 600000, so a non-empty
            // shelf returns here; an empty shelf always reloads.
            if (diff <= 15 * 60 * 1000) {
                return
            }
        }
        var currentTime_big: Long = System.currentTimeMillis()
        val editor = preferencesHelper.prefs.edit()
        // The timestamp is stored before the load starts, so a load that fails still counts as the
        // last check.
        editor.putLong("LAST_CHECK_REST_FENLATRO", currentTime_big)
        editor.apply()

        AppLog.log.debug("FenlaTroFragment -> 15 minutes passed, do call again")

        loadIssues(false)
    }

    override fun onIssueLongClicked(position: Int, issue: IssueResponse, shouldNavigate: Boolean) { AppLog.log.debug("FenlaTroFragment -> IssueViewHolder -> onIssueLongClick $position"); onIssueClick(issue, true, shouldNavigate); }

    fun setupRecyclerView() {
        // Calculate Gridview Columns (Screenwith DIV Column Width)
        val displaySizeArray = viewUtil.getDisplaySize(requireActivity());
        val screenWidth = displaySizeArray[0];
        val colWidthInPx: Int = resources.getDimension(R.dimen.issues_gridview_fixed_width).toInt();
        val colSpacingInPx: Int = resources.getDimension(R.dimen.issues_gridview_padding).toInt();
        // Integer division, for example 1080 / (300 + 2 * 20) = 1080 / 340 = 3 columns. A screen
        // narrower than one column plus its spacing gives 0, which GridLayoutManager rejects.
        columnCount = screenWidth / (colWidthInPx + (colSpacingInPx * 2));

        // Set the layout manager to GridLayoutManager with the specified number of columns
        val itemsLayoutManager = GridLayoutManager(requireContext(), columnCount)
        // The flag is a string asset that defaults to "false"; the decoration below reads it
        // again.
        if(assetsHelper.getBoolean("FENLATRO_HIGHLIGHT_FIRST_ROW", "false")) {
            val itemLookup = HighlightSpanSizeLookup(1)
            itemsLayoutManager.setSpanSizeLookup(itemLookup)
        }

        binding!!.recyclerView.setLayoutManager(itemsLayoutManager)
        // Declares that item changes do not resize the RecyclerView itself.
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = issueAdapter

        // Remove previous ItemDecoration if it exists
        itemDecoration?.let { binding!!.recyclerView.removeItemDecoration(it) }

        // Add a new ItemDecoration to handle spacing between items
        itemDecoration = GridSpacingItemDecoration(columnCount, resources.getDimension(R.dimen.issues_gridview_padding).toInt(), assetsHelper.getBoolean("FENLATRO_HIGHLIGHT_FIRST_ROW", "false"))
        binding!!.recyclerView.addItemDecoration(itemDecoration!!)

        // Setup Pagination
        paginator?.let {
            // This local shadows the pageSize field, so the scroll listener gets columnCount and
            // not the 15 used for fetching.
            val pageSize = columnCount
            binding!!.recyclerView.addOnScrollListener(LoadMoreScrollListener(itemsLayoutManager, it, pageSize) )
        }
        // Pull-to-refresh reloads with shouldReload false; setData and setErrorMessage stop the
        // spinner.
        binding!!.swipeRefresh.setOnRefreshListener { loadIssues(false) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppUtils.logWarning(AppLog.log, "FenlaTroFragment -> onConfigurationChanged")
        // Tablets recalculate the column count for the new screen width
        if (isTablet) { setupRecyclerView() }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Tied to viewLifecycleOwner, so the menu provider is removed when the view is destroyed.
        requireActivity().addMenuProvider(DashboardMenuProvider(5, this), viewLifecycleOwner)
        // Needs the binding, so it can run only after onCreateView has returned.
        setupRecyclerView();
    }

    /** Shows the loading spinner while a page of issues is fetched (not on pull-to-refresh). */
    fun showProgress() {
        showLoading()
    }

    /**
     * Shows a fetched page of issues: a further page (loadMore) is appended to the shelf, any other
     * load replaces it. The spinners stop and the list is shown.
     */
    fun setData(loadMore: Boolean, response: ShelfIssuesResponse, rowConfigId: Int, pullToRefresh: Boolean) {
        AppLog.log.debug("FenlaTroFragment -> setData (rowConfigId=$rowConfigId, loadMore=$loadMore, pullToRefresh=$pullToRefresh, issues=${response.issueResponse.size})")
        hideLoading()
        binding!!.swipeRefresh.isRefreshing = false
        // For a further page, the new issues follow the old ones: 15 shown plus a page of 15 gives
        // 30. Any other load replaces the list.
        val issues = if (loadMore) issueAdapter.items + response.issueResponse else response.issueResponse
        issueAdapter.updateItems(issues)
        // Rebinds every item, since updateItems is not followed by a finer change notification.
        issueAdapter.notifyDataSetChanged()
        showContent()
    }

    /** A failed load: the spinners stop, and an empty shelf shows the offline message. */
    fun setErrorMessage(pullToRefresh: Boolean) {
        AppLog.log.debug("FenlaTroFragment -> setErrorMessage (pullToRefresh=$pullToRefresh)")
        hideLoading()
        binding!!.swipeRefresh.isRefreshing = false
        // The offline view appears only if the shelf is still empty; otherwise the loaded issues
        // stay visible.
        updateEmptyState()
    }

    /** The oldest issue date; the date picker opens with it as its minimum (see showDatePickerDialog). */
    fun setMinIssueDate(date: String) {
        // Stored in filterTo, which showDatePickerDialog passes to the picker.
        filterTo = date
    }

    fun showDatePickerDialog() {
        // Open Datepicker for filtering
        val datePicker = DatePickerBottomSheetFragment.newInstance(filterFrom, filterTo)
        val supportFragmentManager = requireActivity().supportFragmentManager
        // The first lambda reloads with shouldReload true; the second stores the chosen range in
        // filterFrom and filterTo.
        datePicker.showPicker(supportFragmentManager, { loadIssues(true) }) { from, to -> // On Filter selected
                filterFrom = from; filterTo = to
        }
    }

    /**
     * The list neared its end: loads [page] with the current filter and appends it. Once the page
     * arrived, the paginator asks for the next page, or stops when the server reported the last
     * one or the load failed.
     */
    fun loadMoreIssues(page: Int) {
        lifecycleScope.launch {
            AppLog.log.debug("FenlaTroFragment -> loadMoreIssues page=$page")
            // Requests pageSize issues for this page, filtered by filterFrom, for the current
            // rowConfigId and dashboard flag.
            val result = fenlaTroPresenter.fetchFilteredIssues(isOpenedFromDashboard, rowConfigId, pageSize, page, filterFrom)
            // Passes the result on as a further page (true) that did not come from pull-to-refresh
            // (false).
            fenlaTroPresenter.getIssues(result, rowConfigId, true, false)
            paginator?.apply {
                val totalPages = (result as? app.bookmark.SuccessResult)?.data?.shelfPage?.totalPages
                argument = page + 1
                // Zero-based pages: with totalPages 3, page 1 sets argument 2 and is not finished,
                // while page 2 gives 3 >= 3 and finishes. A failed result always finishes, and a
                // success without totalPages never does.
                finished = result !is app.bookmark.SuccessResult || (totalPages != null && page + 1 >= totalPages)
                // Clearing loading lets the scroll listener request the next page.
                loading = false
            }
        }
    }

    /**
     * Whether the archive's date picker is offered on [date]: the app settings give the archive an
     * available period of more than zero days (as FenlaTroPresenter.updateMenuItemVisibility
     * checks).
     */
    suspend fun verifyAvailableDate(date: java.util.Date): Boolean {
        // No settings, or no availablePeriod in them, returns false, and so does a period of 0.
        val availablePeriod = fenlaTroPresenter.repository.settingsRepository.getSettings()?.availablePeriod
        AppLog.log.debug("FenlaTroFragment -> verifyAvailableDate($date): availablePeriod=$availablePeriod")
        return availablePeriod != null && availablePeriod > 0
    }
}
