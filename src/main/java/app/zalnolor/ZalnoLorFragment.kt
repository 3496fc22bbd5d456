package app.zalnolor

import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.ApaSwipeToRefresh
import at.apa.pdfwlclient.views.TintedProgressBar
import bb.StatsEvent
import app.issues3.IssueScreen
import app.collections.GridSpacingDecoration
import app.dashboard.DashboardMenuProvider
import widget.model.WidgetConfig
import app.factory.MediaRequestFactory
import app.issues3.IssueItemAdapter
import app.issues3.IssueListener
import app.main2.BaseIssueFragment
import app.model2.IssueResponse
import logging.AppLog
import app.personal.PersonalFragment
import app.ui.binding.StatusViewBinding
import app.ui.layout.ReaderNavigationBinding
import app.util3.AppUtils
import kotlinx.coroutines.launch
import app.util3.getDisplaySize
import app.util3.showNoContentState

/**
 * ZalnoLorFragment shows the locally stored issues in a grid and supports
 * selecting several issues through an action mode.
 */
class ZalnoLorFragment : BaseIssueFragment(), IssueListener {

    // Views of the inflated layout, null while no view exists
    var binding: ReaderNavigationBinding? = null

    // The currently active ActionMode instance for the screen, if any
    @JvmField var actionMode: ActionMode? = null

    // Whether every issue is selected; toggled by the action mode's select-all item
    @JvmField var allSelected = false

    // Adapter holding the issue items, created on first use
    val adapter: IssueItemAdapter by lazy { issueItemAdapterFactory.createWithDefaults(IssueScreen.ZALNOLOR) }

    // Presenter responsible for loading the issues of this screen
    lateinit var zalnoLorPresenter: ZalnoLorPresenter

    // Callback for handling interactions with the action mode for the screen
    lateinit var zalnoLorActionModeCallback: ZalnoLorActionModeCallback

    /**
     * The spanCount variable determines the number of columns in a grid
     * layout for displaying items in a [RecyclerView].
     */
    var spanCount: Int = 0

    /**
     * A sparse array used to keep track of which positions are currently selected.
     */
    @JvmField var selectedPositions = SparseBooleanArray()

    /**
     * Keeps a reference to the spacing decoration to remove and re-apply as needed.
     */
    var itemDecoration: GridSpacingDecoration? = null

    /**
     * Menu provider added to the activity while the view exists.
     */
    var backPressCallback: DashboardMenuProvider? = null

    // Injected in onCreate; not used directly on this screen
    lateinit var issueItemAdapterFactory: MediaRequestFactory

    /**
     * Injects the dependencies of this screen and of its base class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = fragmentComponent
        val appComponent = component.subtitleStyle as app.di.AppComponent2
        viewUtil = appComponent.viewUtilProvider.get()
        mainBaseFragmentPresenter = component.deepLinkHandlerProvider.get()
        issueOpenManager = appComponent.issueOpenerProvider.get()
        preferencesHelper = appComponent.preferencesHelperProvider.get()
        statsManager = appComponent.statsManagerProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        dateUtil = appComponent.dateUtilProvider.get()
        issueOpenActivityHandler = component.issueOpenerProvider.get()
        urlHelper = appComponent.urlHelperProvider.get()
        zalnoLorPresenter = component.bodyStyle.zalnoLorPresenterProvider.get() as ZalnoLorPresenter
        zalnoLorActionModeCallback = component.tabStyle.get() as ZalnoLorActionModeCallback
        issueItemAdapterFactory = component.issueItemAdapterFactory
    }

    /**
     * Creates the view for the My Issues screen, inflates the layout and binds its views.
     * Throws if one of the required views is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is cast to FrameLayout below, so the layout's root view must be a FrameLayout.
        val viewId = R.layout.fragment_zalnolor
        val view : View = inflater.inflate(viewId, container, false)
        // Holds the id of the view that is checked next, for the error message
        var missingId = R.id.no_content_layout
        val noContentView = ViewBindings.findChildViewById<View>(view, R.id.no_content_layout)
        if (noContentView != null) {
            val noContent = StatusViewBinding.bindNoContent(noContentView)
            missingId = R.id.progress_loading
            // The progress bar is only checked for presence and is not kept in the binding.
            if (ViewBindings.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) != null) {
                missingId = R.id.recyclerview
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerview)
                if (recyclerView != null) {
                    missingId = R.id.swipetorefresh
                    val swipeToRefresh = ViewBindings.findChildViewById<ApaSwipeToRefresh>(view, R.id.swipetorefresh)
                    if (swipeToRefresh != null) {
                        val layout = view as FrameLayout
                        binding = ReaderNavigationBinding(layout, noContent, recyclerView, swipeToRefresh)
                        return layout
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Attaches the presenter, adds the menu provider and sets up the grid.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before configureGrid, and loading starts in onResume, so the presenter can
        // reach this view by then.
        zalnoLorPresenter.attachView(this)
        resources.getBoolean(R.bool.isTablet)
        allSelected = false
        // Registered with viewLifecycleOwner, so the provider goes away with the view, not the
        // fragment.
        backPressCallback = DashboardMenuProvider(3, this).also { handler ->
            requireActivity().addMenuProvider(
                handler,
                viewLifecycleOwner
            )
        }
        configureGrid()
    }

    /**
     * Detaches the view from the presenter, removes the menu provider and nullifies the binding object.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before binding is cleared, because the presenter reaches the views through
        // binding!! and would throw on a null binding.
        zalnoLorPresenter.detachView()
        adapter.unregisterSubscriptions()
        backPressCallback?.let { callback -> requireActivity().removeMenuProvider(callback) }
        binding = null
    }

    /**
     * Finishes the action mode if active.
     */
    override fun onPause() {
        super.onPause()
        // Leaving the screen ends the action mode, so it does not stay open when the screen
        // resumes.
        actionMode?.finish()
    }

    /**
     * Records the screen statistics and launches a coroutine that loads the local issues.
     */
    override fun onResume() {
        super.onResume()
        val event = app.statistics3.StatsEvent()
        event.type = StatsEvent.ZalnoLor
        statsManager.track(event)
        // Runs on every resume; false makes the presenter show the loading indicator and then hide
        // it again.
        lifecycleScope.launch { zalnoLorPresenter.loadLocalIssues(false) }
    }

    /**
     * Returns the title of the fragment.
     */
    override fun getTitle(): String = ""

    /**
     * Returns the screen name constant for analytics tracking.
     */
    override fun getScreenName(): String = "MAIN_MY_ISSUES"

    /**
     * Toggles the selection of the item while the action mode is active,
     * otherwise opens the issue.
     */
    override fun onShelfItemChanged(position: Int, detail: IssueResponse, item: WidgetConfig?, folderId: Boolean) {
        // While the action mode is open, taps change the selection instead of opening the issue.
        if (actionMode != null) {
            this.toggleSelection(position)
            return
        }
        this.onIssueClick(detail, false, folderId)
    }

    /**
     * Toggles the selection of the long-pressed item.
     */
    override fun onIssueLongClicked(position: Int, issue: IssueResponse, fromActionMode: Boolean) {
        this.toggleSelection(position)
    }

    /**
     * Handles issue debug clicks (not needed for this screen).
     */
    override fun onIssueTapped(issue: IssueResponse) {
        AppUtils.logDebug(AppLog, "onIssueDebugClick not needed in " + this.describe)
    }

    /**
     * Toggles the selection state of the item at the given position and updates the adapter.
     * If no action mode is active, starts a new action mode with the count of selected items.
     * Otherwise, passes the current selection size to the action mode callback.
     */
    fun toggleSelection(i: Int) {
        AppUtils.logDebug(AppLog, "toggleSelection position=$i")
        // get returns false for absent keys, and deselecting deletes the key, so size() counts
        // only selected positions.
        if (!selectedPositions.get(i)) {
            selectedPositions.put(i, true)
            adapter.notifyItemChanged(i, 2)
        } else {
            selectedPositions.delete(i)
            adapter.notifyItemChanged(i, 3)
        }
        // Only the first toggle starts the action mode; later ones only update the count, which
        // can drop to 0 with the mode still open.
        if (actionMode == null) startActionMode(selectedPositions.size())
        else zalnoLorActionModeCallback.updateSelectionCount(selectedPositions.size())
    }

    /**
     * Starts the action mode for the current fragment with the given count of selected items.
     */
    fun startActionMode(size: Int) {
        AppLog.debug("startActionMode size=$size")
        // Throws ClassCastException if the host activity is not an AppCompatActivity.
        actionMode = (activity as AppCompatActivity).delegate.startSupportActionMode(zalnoLorActionModeCallback)
        adapter.notifyDataSetChanged()
        // The callback gets this fragment before its count is set.
        zalnoLorActionModeCallback.fragment = this
        zalnoLorActionModeCallback.updateSelectionCount(size)
        (parentFragment as PersonalFragment).setTabLayoutVisible(true)
    }

    /**
     * No-op on this screen.
     */
    override fun showMaintenanceDialog() {}

    /**
     * Shows the no-content view if the adapter is empty, hides it otherwise.
     */
    fun updateEmptyState() {
        // Uses binding!!, so call only while the view exists.
        if (adapter.items.isEmpty()) {
            viewUtil.showNoContentState(binding!!.noContent.rootView, "NOCONTENT_TYPE_ZALNOLOR")
            binding!!.noContent.rootView.visibility = View.VISIBLE
            return
        }
        binding!!.noContent.rootView.visibility = View.GONE
    }

    /**
     * [configureGrid] sets up the RecyclerView's grid layout manager, its spacing and pull to refresh.
     */
    fun configureGrid() {
        // Columns = display width / (cell width + 2 * padding), rounded down; e.g. 1080 / (300 + 2
        // * 20) = 3. A display narrower than one cell gives 0, which GridLayoutManager rejects.
        spanCount = viewUtil.getDisplaySize(
            requireActivity()
        )[DEFAULT_POSITION] / (resources
                    .getDimension(R.dimen.issues_gridview_fixed_width).toInt()
                  + 2 * resources.getDimension(R.dimen.issues_gridview_padding).toInt())
        val layoutManager = GridLayoutManager(context, spanCount)
        binding!!.recyclerView.layoutManager = layoutManager
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = adapter
        // configureGrid runs again on every configuration change, so the old decoration is removed
        // first to keep spacing from stacking.
        itemDecoration?.let { binding!!.recyclerView.removeItemDecoration(it) }
        itemDecoration = GridSpacingDecoration(
            spanCount,
            resources
                .getDimension(R.dimen.issues_gridview_padding)
                .toInt(),
            true
        )
        binding!!.recyclerView.addItemDecoration(itemDecoration!!)
        // Pull to refresh
        val actionBarHeight: Int = (resources.displayMetrics.density * 2 * 64).toInt()
        binding!!.swipeToRefresh.apply {
            setProgressViewEndTarget(true, actionBarHeight)
        }
        binding!!.swipeToRefresh.setOnRefreshListener(ZalnoLorRefreshListener(this@ZalnoLorFragment))
    }

    /**
     * [onConfigurationChanged] reconfigures the grid layout for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.info("onConfigurationChanged")
        // The display width may have changed, so the column count and spacing are recomputed.
        configureGrid()
    }

    companion object {
        /**
         * Index of the width in the display size array.
         */
        const val DEFAULT_POSITION = 0
    }
}
