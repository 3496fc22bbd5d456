/*
 * Hosts a swipeable pager of personal pages whose tabs live in the activity's shared TabLayout
 * rather than in this fragment's own layout. onCreate pulls dependencies from the DI components,
 * onCreateView builds the binding by hand around the inflated pager, and onViewCreated wires the
 * adapter, page callback and tab mediator. onDestroyView undoes that wiring. The tab strip shows
 * while resumed and hides when paused, locked or destroyed. A connection error triggers a bookmark
 * sync on the page at position 1 if it is still alive.
 */
package app.personal

import app.di.AppComponent2
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.databinding.PersonalBinding
import app.event.ConnectionError
import app.event.GeneralEvent
import logging.AppLog
import app.main2.BaseIssueFragment
import app.reader.ui.BookmarksFragment
import com.google.android.material.tabs.TabLayoutMediator
import errors.ErrorReporter
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.MainActivity
import com.google.android.material.tabs.TabLayout

class PersonalFragment : BaseIssueFragment() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that span
     * throws because of the !! in its getter.
     */
    private var _binding: PersonalBinding? = null
    /**
     * Assigned in onViewCreated from the activity, so calling setTabLayoutVisible before then
     * throws for an uninitialized property.
     */
    lateinit var tabLayout: TabLayout
    private val binding: PersonalBinding
        get() = _binding!!
    var pagerAdapter: PersonalPagerAdapter? = null
    /**
     * Kept current by pageChangeCallback after each page selection, whether by swipe or by tab tap
     * through the mediator.
     */
    var selectedTab = DEFAULT_POSITION

    override fun getScreenName() = "MAIN_PERSONAL"

    fun getTrackingName() = ""

    override fun handleEvent(event: GeneralEvent) {
        if (event is ConnectionError) {
            AppLog.info("GeneralEvent -> collect: $event in MAIN_PERSONAL -> sync Bookmarks")
            (pagerAdapter?.weakFragments?.get(1)?.get() as BookmarksFragment?)?.syncBookmarks(false)
        }
    }

    fun setTabLayoutVisible(visible: Boolean) {
        if (!visible) {
            tabLayout.visibility = View.GONE
            return
        }
        tabLayout.visibility = View.VISIBLE
    }

    /*
     * true locks the drawer, disables paging and hides the tabs; false reverts that
     */
    fun setSwipeLocked(locked: Boolean) {
        if (!locked) {
            (activity as MainActivity?)?.setDrawerLocked(false)
            binding.viewPager.isUserInputEnabled = true
            setTabLayoutVisible(true)
        } else {
            (activity as MainActivity?)?.setDrawerLocked(true)
            binding.viewPager.isUserInputEnabled = false
            setTabLayoutVisible(false)
        }
    }

    /** The bookmarks action mode's name for [setSwipeLocked]: true while the action mode is shown. */
    fun setActionModeActive(active: Boolean) = setSwipeLocked(active)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // field injection from the fragment and app components
        val component = fragmentComponent
        // Dependencies come from two graphs: the fragment component directly and the app component
        // reached by casting its subtitleStyle; all are set here before any view exists.
        val appComponent = component.subtitleStyle as AppComponent2
        viewUtil = appComponent.viewUtilProvider.get()
        mainBaseFragmentPresenter = component.deepLinkHandlerProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        preferencesHelper = appComponent.preferencesHelperProvider.get()
        statsManager = appComponent.statsManagerProvider.get()
        issueOpenActivityHandler = component.issueOpenerProvider.get()
        dateUtil = appComponent.dateUtilProvider.get()
        issueOpenManager = appComponent.issueOpenerProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        urlHelper = appComponent.urlHelperProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_personal, container, false)
        val viewPager = view.findViewById<ViewPager2?>(R.id.personal_viewpager)
        // Without the pager the layout is unusable, so the problem is reported and null is
        // returned, leaving the fragment without a view.
        if (viewPager == null) {
            val message = "Missing required view with ID: ${view.resources.getResourceName(R.id.personal_viewpager)}"
            ErrorReporter.report(message)
            return null
        }
        // The root must be a FrameLayout or this cast throws.
        _binding = PersonalBinding(
            rootView = view as FrameLayout,
            viewPager = viewPager
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tab strip belongs to the activity, so it is hidden and stripped of every selection
        // listener, including the color handler added in onViewCreated.
        setTabLayoutVisible(false)
        tabLayout.clearOnTabSelectedListeners()
        // This must run before _binding is cleared, since the binding getter throws afterwards.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        setTabLayoutVisible(false) // hide tab
    }

    /**
     * Paired with the hide in onPause, so the shared strip appears only while this fragment is in
     * the foreground.
     */
    override fun onResume() {
        super.onResume()
        setTabLayoutVisible(true) // show tab
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prepare viewpager
        pagerAdapter = PersonalPagerAdapter(this)
        // handleEvent later reads this array by page position.
        pagerAdapter?.weakFragments = SparseArray()
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Two pages on each side of the current one stay created; from position 0 that keeps pages
        // 1 and 2 alive, so handleEvent can reach page 1 without it being shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = pagerAdapter
        // prepare tab
        tabLayout = requireActivity().findViewById<TabLayout>(R.id.tabLayout_personal)!!
        tabLayout.addOnTabSelectedListener(TabColorHandler(0, this))
        // The mediator needs the adapter already set on the pager, which is why it is attached
        // after the adapter assignment.
        TabLayoutMediator(tabLayout, binding.viewPager, PersonalTabTitles(this)).attach()
        binding.viewPager.isUserInputEnabled = true
    }

    // listen swipe
    val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(positionSwipe: Int) {
            selectedTab = positionSwipe
        }
    }
}
