/*
 * Shows the saved bookmarks in a swipe-to-refresh list, with a no-content view when the adapter is
 * empty and a contextual action bar for multi-selection. onCreateView builds the binding.
 * onViewCreated then attaches the fragment to bookmarksPresenter, adds a menu provider and sets up
 * the list. Each onResume registers an event job, sends a stats event and calls syncBookmarks, and
 * onPause clears the presenter's subscriptions and finishes any action mode. The binding is null
 * outside the view's lifetime, so the methods that use binding!! must run only while the view
 * exists; hideRefresh instead returns quietly.
 */
package app.reader.ui

import android.content.res.Configuration
import android.os.Bundle
import at.apa.pdfwlclient.straubing_tagblatt.databinding.FragmentBookmarksBinding
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bookmark.BookmarkHelper
import app.dashboard.DashboardMenuProvider
import app.databinding.NoContentLayoutBinding
import logging.AppLog
import app.main2.BaseIssueFragment
import app.personal.PersonalFragment
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsPage
import app.util3.AppUtils
import app.util3.AppUiHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.ApaSwipeToRefresh
import at.apa.pdfwlclient.views.TintedProgressBar
import kotlinx.coroutines.launch

class BookmarksFragment : BaseIssueFragment() {

    /**
     * These are lateinit, so reading one before it is assigned throws; onCreate hands the fragment
     * to fragmentComponent.intoFragment before any view callback reads them.
     */
    lateinit var bookmarksPresenter: BookmarksRepository
    lateinit var bookmarksAdapter: BookmarksAdapter
    lateinit var bookmarksActionModeCallback: BookmarksActionModeCallback
    lateinit var bookmarkHelper: BookmarkHelper

    // Holds the root layout, the no-content binding, the recycler view and the swipe layout
    var binding: FragmentBookmarksBinding? = null

    /**
     * A position is present only while selected, because toggleSelection deletes it rather than
     * storing false, so size() is the selection count.
     */
    @JvmField var selectedPositions = SparseBooleanArray()
    /**
     * Non-null while the contextual action bar is open; isActionModeActive and toggleSelection
     * both decide on this test.
     */
    @JvmField var actionMode: ActionMode? = null
    var backPressedCallback: DashboardMenuProvider? = null
    /**
     * Cleared every time the view is created.
     */
    @JvmField var pendingSync = false

    override fun getTitle(): String {
        return ""
    }

    override fun getScreenName(): String {
        return "MAIN_BOOKMARKS"
    }

    /** The contextual action bar callback ([bookmarksActionModeCallback]), as the Java callers name it. */
    val actionModeCallback: BookmarksActionModeCallback
        get() = bookmarksActionModeCallback

    /** The name this screen is logged under ([describe]). */
    val logTag: String
        get() = describe

    /**
     * Decides from the adapter's item count. With zero items it fills the no-content layout for
     * the bookmark type and shows it; otherwise it hides it. It needs a live view, since it
     * dereferences binding with !!.
     */
    fun updateEmptyView() {
        if (bookmarksAdapter.items.size == 0) {
            AppUiHelper.showNoContentState(binding!!.noContentLayout.root, "NOCONTENT_TYPE_BOOKMARK")
            binding!!.noContentLayout.root.visibility = View.VISIBLE
        } else {
            binding!!.noContentLayout.root.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.intoFragment(this)
    }

    /**
     * After onDestroyView has nulled the binding this does nothing, and it only stops a spinner
     * that is actually running.
     */
    fun hideRefresh() {
        val currentBinding = binding ?: return
        if (currentBinding.swipetorefresh.isRefreshing) {
            currentBinding.swipetorefresh.isRefreshing = false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bookmarks, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.no_content_layout
        val noContentView = ViewBindings.findChildViewById<View>(view, R.id.no_content_layout)
        if (noContentView != null) {
            val noContent = NoContentLayoutBinding.bind(noContentView)
            missingId = R.id.progress_loading
            if (ViewBindings.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) != null) {
                missingId = R.id.recyclerview
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerview)
                if (recyclerView != null) {
                    missingId = R.id.swipetorefresh
                    val swipeToRefresh = ViewBindings.findChildViewById<ApaSwipeToRefresh>(view, R.id.swipetorefresh)
                    if (swipeToRefresh != null) {
                        // The children found above are only checked for presence; the binding
                        // itself is then built from the root, which must be a FrameLayout or the
                        // cast throws.
                        val root = view as FrameLayout
                        binding = FragmentBookmarksBinding.bind(root)
                        return root
                    }
                }
            }
        }
        // For example, if no_content_layout and progress_loading exist but recyclerview does not,
        // missingId was last set to R.id.recyclerview, and that resource name goes into the
        // message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Kept so that the next setupRecyclerView can remove the old decoration first; otherwise each
     * rerun on a tablet configuration change would stack another set of spacing.
     */
    var itemDecoration: SpacingDecoration? = null
    var isTablet = false

    /**
     * Called from onViewCreated, and again from onConfigurationChanged on tablets, so every step
     * here must be repeatable on the same RecyclerView.
     */
    fun setupRecyclerView() {
        binding!!.recyclerview.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerview.setHasFixedSize(true)
        bookmarksAdapter.bookmarksCallback = this
        binding!!.recyclerview.adapter = bookmarksAdapter

        itemDecoration?.let {
            binding!!.recyclerview.removeItemDecoration(it)
        }

        val tabletContentWidth = resources.getDimension(R.dimen.bookmarks_tablet_content_width).toInt()

        val displaySize = app.util3.AppUiHelper.getDisplaySize(requireActivity())
        val screenWidth = displaySize[0]

        val padding = resources.getDimension(R.dimen.cardview_padding).toInt()
        val leftPadding: Int
        val rightPadding: Int
        if (isTablet) {
            // Centres the content. For example, screenWidth 1200 and tabletContentWidth 800 give
            // 200 on each side. A screen narrower than the content width gives a negative value.
            leftPadding = (screenWidth - tabletContentWidth) / 2
            rightPadding = leftPadding
        } else {
            leftPadding = padding
            rightPadding = padding
        }
        // The array is ordered top, start, end, bottom. Bottom takes rightPadding, so on tablets
        // the bottom spacing equals the side margin instead of the cardview padding.
        val contentPadding = intArrayOf(padding, leftPadding, rightPadding, rightPadding)

        AppUtils.logDebug(
            AppLog.logger,
            "calculateContentPadding: screenWidth=$screenWidth, tabletWidth=$tabletContentWidth, leftPadding=$leftPadding, rightPadding=$rightPadding",
        )

        val top: Int = contentPadding[0]
        val start: Int = contentPadding[1]
        val end: Int = contentPadding[2]
        val bottom: Int = contentPadding[3]
        // SpacingDecoration takes bottom, the fragment, start, end, top, which is not the array's
        // order, so keep the two aligned when changing either.
        itemDecoration = SpacingDecoration(bottom, this@BookmarksFragment, start, end, top)

        itemDecoration?.let {
            binding!!.recyclerview.addItemDecoration(it)
        }

        // This is 128 dp in pixels: with density 2.0 the spinner's end target is 256 px.
        val distanceToTriggerSync = (2 * 64 * resources.displayMetrics.density).toInt()
        binding!!.swipetorefresh.setProgressViewEndTarget(true, distanceToTriggerSync)
        binding!!.swipetorefresh.setOnRefreshListener(BookmarksRefreshListener(this))
    }

    /**
     * Runs BookmarkSyncJob only when the fragment is attached, the user setting (default true)
     * allows sync, and both the list id and aboNummer are non-empty. In every other case it logs
     * and runs ReaderMenuJob. forceRefresh reaches only that fallback job.
     */
    fun syncBookmarks(forceRefresh: Boolean) {
        if (attached) {
            val prefs = preferencesHelper.prefs
            if (prefs.getBoolean(
                    "BOOKMARKS_SYNC_ENABLED_BY_USER",
                    true
                ) && preferencesHelper.bookmarksListId.isNotEmpty() && preferencesHelper.aboNummer.isNotEmpty()
            ) {
                // Set before the job is launched, so the helper already refers to this fragment
                // when the job starts.
                bookmarkHelper.fragment = this

                // Launched in the fragment's lifecycleScope, so the job is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch { BookmarkSyncJob(this@BookmarksFragment, 4).run() }
                return
            }
        }

        AppLog.logger.info("#Bookmark-Sync: no network available or sync not enabled")
        lifecycleScope.launch { ReaderMenuJob(this@BookmarksFragment, forceRefresh, 0).run() }
    }

    override fun onPause() {
        super.onPause()
        bookmarksPresenter.clearSubscriptions()
        actionMode?.finish()
    }

    override fun onResume() {
        super.onResume()
        val presenter = bookmarksPresenter
        // Registered on every resume under the key IssueEvent, and onPause clears subscriptions
        // again, so the two calls pair up for each period on screen.
        presenter.registerJob("IssueEvent", BookmarkEventsJob(presenter))
        val event = StatsEvent().apply { type = StatsPage.Bookmarks }
        statsManager.sendEvent(event)
        syncBookmarks(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter holds the fragment only while
        // its view exists.
        bookmarksPresenter.detachView()
        backPressedCallback?.let {
            requireActivity().removeMenuProvider(it)
        }
        // Nulled after super so that later callbacks find no stale views; hideRefresh depends on
        // this.
        binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.logger.debug("onConfigurationChanged")
        // Only tablets rebuild the list, because only their side padding depends on the current
        // screen width.
        if (isTablet) {
            setupRecyclerView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookmarksPresenter.attachView(this)

        isTablet = resources.getBoolean(R.bool.isTablet)
        pendingSync = false
        // Tied to viewLifecycleOwner, and onDestroyView also removes it explicitly.
        backPressedCallback = DashboardMenuProvider(2, this)
        backPressedCallback?.let {
            requireActivity().addMenuProvider(it, viewLifecycleOwner)
        }

        setupRecyclerView()
    }

    /**
     * Flips one position and notifies the adapter with payload 8 on select and 9 on deselect, so
     * only that row rebinds. The first toggle opens the action mode with the new count, and later
     * toggles only update its title; for example, tapping position 3 and then 5 shows counts 1 and
     * then 2.
     */
    fun toggleSelection(position: Int) {
        AppUtils.logDebug(AppLog.logger, "toggleSelection position$position")
        if (!selectedPositions[position]) {
            selectedPositions.put(position, true)
            bookmarksAdapter.notifyItemChanged(position, 8)
        } else {
            selectedPositions.delete(position)
            bookmarksAdapter.notifyItemChanged(position, 9)
        }

        if (actionMode == null) {
            startActionMode(selectedPositions.size())
            return
        }

        bookmarksActionModeCallback.updateSelectionTitle(selectedPositions.size())
    }

    /**
     * The callback's fragment is assigned only after startSupportActionMode returns. The parent is
     * cast to PersonalFragment, so hosting this fragment anywhere else makes the cast throw.
     */
    fun startActionMode(selectionSize: Int) {
        AppLog.logger.info("startActionMode size=$selectionSize")
        actionMode = (requireActivity() as AppCompatActivity).delegate.startSupportActionMode(bookmarksActionModeCallback)
        bookmarksAdapter.clearSelection()
        bookmarksActionModeCallback.fragment = this
        bookmarksActionModeCallback.updateSelectionTitle(selectionSize)
        (parentFragment as PersonalFragment).setSwipeLocked(true)
    }

    fun isActionModeActive(): Boolean {
        return actionMode != null
    }

    companion object {
        const val initialPosition = 0
    }
}
