/*
 * Shows news ticker channels as swipeable ViewPager2 pages, with channel tabs in a tab strip owned
 * by the activity. Loading starts in loadContentTypesAndParseNewsTicker on connectivity or reload
 * events, and results come back through showChannels or onNewsTickerChannelsParsed. That method
 * stores the channels in a view model scoped to this fragment, rebuilds the pager adapter and
 * re-attaches the tabs. Because the channels live in the view model, a recreated view re-renders
 * them in onViewCreated without a new load. A channel id and item id handed over through the
 * navigation back-stack entry are read once, and after parsing they are used to jump to that
 * channel and item. The presenter is injected in onCreate before onViewCreated attaches it, and
 * binding is non-null only from a successful onCreateView until onDestroyView.
 */
package app.newsticker

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import at.apa.pdfwlclient.straubing_tagblatt.databinding.FragmentNewstickerBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import bb.StatsEvent as ScreenName


import errors.ErrorReporter
import app.event.GeneralEvent
import app.event.ReloadEvent
import app.event.BaseUrlEvent
import app.event.BaseUrlChangeEvent
import app.data.AuthViewController
import app.util3.UrlHelper


import app.livecontent.ScreenSlidePagerAdapter
import app.livecontent.TabTextColorizer

import app.main2.BaseIssueFragment
import app.main2.DeepLinkHandler
import app.model.ChannelItem

import app.issue.IssueOpener2

import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import app.ui.binding.StatusViewBinding
import app.util3.AppUiHelper
import app.util3.DateUtil
import app.util3.DeviceHelper
import app.util3.AppUtils
import app.util3.OfflineMessageType
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.ApaSwipeToRefresh
import at.apa.pdfwlclient.views.TintedProgressBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util3.dpToPx

class NewsTickerFragment : BaseIssueFragment() {

    /**
     * Built in init against this fragment's own ViewModelStore and resolved on first access
     * through getViewModel.
     */
    val viewModelLazy: ViewModelLazy<ListViewModel>
    /**
     * Attached to this fragment in onViewCreated and unsubscribed in onDestroyView, once per view
     * lifetime.
     */
    lateinit var newsTickerPresenter: PremiumContentTypesLoader
    @JvmField
    var binding: FragmentNewstickerBinding? = null
    @JvmField
    var adapter: ScreenSlidePagerAdapter? = null
    /**
     * Looked up in the activity in onViewCreated. Being lateinit, any use before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabLayout: TabLayout

    /**
     * Created once in init and registered on each new pager in onViewCreated, then unregistered in
     * onDestroyView.
     */
    val pageChangeCallback: NewsTickerChannelPageCallback
    /**
     * Read on tablet configuration changes and handed to SelectNewsTickerTabAction.
     */
    var pendingScrollPosition: Int = 0
    /**
     * Channel to jump to after the next parse. It is cleared once handled, and stays set when the
     * channel is missing or its page fragment does not exist yet.
     */
    var channelId: String? = null
    /**
     * Item to scroll to inside the target channel. It is passed to that channel's page fragment
     * but never cleared here.
     */
    var newsItemId: String? = null
    /**
     * Last load started, kept so that overlapping load requests can be dropped.
     */
    var loadJob: Job? = null

    /** The colorizer and mediator last attached to the shared tab strip, removed before a rebuild. */
    private var tabColorizer: TabTextColorizer? = null
    private var tabMediator: TabLayoutMediator? = null

    /** Tablets show the channel tabs as soon as the pager is set up. */
    private val isTablet: Boolean
        get() = resources.getBoolean(R.bool.isTablet)

    /**
     * The owner producer returns this fragment, so ViewModelStoreLambda kind 0 yields its
     * ViewModelStore and kind 1 its default CreationExtras. The factory lambda falls back to the
     * fragment's own default factory. LazyThreadSafetyMode.NONE means the owner lazy has no
     * synchronization.
     */
    init {
        val ownerProducer: () -> androidx.lifecycle.ViewModelStoreOwner = { this }
        val storeOwnerProducer: () -> androidx.lifecycle.ViewModelStoreOwner = { ownerProducer() }
        val owner = lazy(LazyThreadSafetyMode.NONE, storeOwnerProducer)
        @Suppress("UNCHECKED_CAST")
        this.viewModelLazy = ViewModelLazy(
            ListViewModel::class,
            ViewModelStoreLambda(owner, 0) as () -> ViewModelStore,
            { (owner.value as? androidx.lifecycle.HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
            ViewModelStoreLambda(owner, 1) as () -> CreationExtras
        )
        // Passing this at construction lets the callback reach the fragment across view
        // recreations without being rebuilt.
        this.pageChangeCallback = NewsTickerChannelPageCallback(this)
    }

    fun getViewModel(): ListViewModel {
        return this.viewModelLazy.value
    }

    /**
     * A reload happens only when no channels are cached. The pager and swipe refresh are
     * re-enabled in every case, which undoes onNoInternetConnection.
     */
    override fun onInternetConnected() {
        super.onInternetConnected()
        if (getViewModel().items.isEmpty()) {
            loadContentTypesAndParseNewsTicker()
        }
        binding!!.noConnection.rootView.visibility = View.INVISIBLE
        binding!!.newstickerViewpager.visibility = View.VISIBLE
        binding!!.swipetorefresh.isEnabled = true
    }

    /**
     * The offline state replaces the pager only when nothing is loaded yet. With cached channels,
     * the old pages stay visible and refreshable.
     */
    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        if (getViewModel().items.isEmpty()) {
            viewUtil.showNoConnectionState(OfflineMessageType.OFFLINE_NEWSTICKER, binding!!.noConnection.rootView)
            binding!!.noConnection.rootView.visibility = View.VISIBLE
            binding!!.newstickerViewpager.visibility = View.INVISIBLE
            binding!!.swipetorefresh.isEnabled = false
        }
    }

    override fun getScreenName(): String {
        return "MAIN_NEWSTICKER"
    }

    override fun handleEvent(event: GeneralEvent) {
        // Only these three event types trigger a reload, and every other GeneralEvent is ignored.
        if (event is ReloadEvent || event is BaseUrlEvent || event is BaseUrlChangeEvent) {
            timber.log.Timber.Forest.v("GeneralEvent -> collect $event in MAIN_NEWSTICKER -> loadContentTypesAndParseNewsTicker")
            loadContentTypesAndParseNewsTicker()
        }
    }

    fun loadContentTypesAndParseNewsTicker() {
        val loadJobTmp = this.loadJob
        // "!= true" covers both a null job and a finished one. For example, the first call
        // launches a job, a second call while it runs logs and skips, and a call after it
        // completes launches again. The job runs in lifecycleScope, so it is cancelled with the
        // fragment.
        if (loadJobTmp?.isActive != true) {
            this.loadJob = lifecycleScope.launch { LoadNewsTickerTask(this@NewsTickerFragment)(this) }
            return
        }
        timber.log.Timber.Forest.w("NewTicker -> loadContentTypesAndParseNewsTicker job was already started, skip second call")
    }

    /** The presenter's name for [onNewsTickerChannelsParsed]: shows the parsed channels. */
    fun showChannels(channels: List<ChannelItem>) = onNewsTickerChannelsParsed(channels)

    /**
     * Runs after every successful parse and from onViewCreated with cached items. It must run with
     * a live binding, because it dereferences binding!! throughout.
     */
    fun onNewsTickerChannelsParsed(channels: List<ChannelItem>) {
        timber.log.Timber.Forest.d("NewsTickerFragment -> onNewsTickerChannelsParsed channels: $channels")
        getViewModel().items = channels
        this.adapter = ScreenSlidePagerAdapter(this, this, getViewModel().items)
        val pager = binding!!.newstickerViewpager
        pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        pager.adapter = adapter
        // Keeps up to three pages on each side of the current one alive, so neighbouring channels
        // are not recreated on every swipe.
        pager.offscreenPageLimit = 3
        // Tabs, the top margin and the pending-channel jump only apply with two or more channels.
        // A single channel gets just the pager and the refresh listener.
        if (getViewModel().items.size > 1) {
            // The old colorizer and mediator are removed first, so repeated parses do not stack
            // listeners or keep a mediator bound to a stale adapter.
            tabColorizer?.let { tabLayout.removeOnTabSelectedListener(it) }
            tabMediator?.detach()
            tabColorizer = TabTextColorizer(1).also { tabLayout.addOnTabSelectedListener(it) }
            val pager2_field = binding!!.newstickerViewpager
            tabMediator = TabLayoutMediator(tabLayout, pager2_field, NewsTickerBinder(this)).also { it.attach() }
            // On other devices the strip becomes visible once the fragment is resumed.
            if (isTablet || isResumed) {
                tabLayout.visibility = View.VISIBLE
            }
            // The refresh layout moves down 48 dp whenever tabs are set up. Nothing here resets
            // the margin if a later parse returns a single channel.
            val topMargin = viewUtil.dpToPx(48.0f)
            val layoutParams = binding!!.swipetorefresh.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = topMargin
            binding!!.swipetorefresh.layoutParams = layoutParams
            // Linear search for the channel's index, with -1 when absent. For example, items [a,
            // b, c] and channelId "b" give 1, while "x" gives -1 and leaves both pending ids set.
            if (this.channelId != null) {
                val iterator = getViewModel().items.iterator()
                var indexOf = 0
                while (true) {
                    if (!iterator.hasNext()) {
                        indexOf = -1
                        break
                    }
                    if (iterator.next().id == this.channelId) {
                        break
                    }
                    indexOf++
                }
                val logTree = timber.log.Timber.Forest
                logTree.d("NewsTicker -> switchToNewsTickerChannel channelId: " + this.channelId + ", newsItemId: " + this.newsItemId + ", position: " + indexOf + ", channels: " + getViewModel().items)
                // After a match the page is switched. Without an item id the pending channel is
                // done. With one, the id goes to the page fragment, and channelId is cleared only
                // if that fragment already exists, so a later parse can retry.
                if (indexOf > -1) {
                    binding!!.newstickerViewpager.currentItem = indexOf
                    if (this.newsItemId == null) {
                        this.channelId = null
                    } else {
                        val adapter_obj = this.adapter
                        if (adapter_obj != null) {
                            val reference = adapter_obj.fragmentReferences.get(indexOf)
                            // The cast throws ClassCastException if the stored page is not a
                            // NewsTickerItemFragment.
                            val fragment_obj = reference?.get() as NewsTickerItemFragment?
                            if (fragment_obj != null) {
                                val str2 = this.newsItemId
                                AppUtils.logDebug(logTree, "NewsTicker -> setNewsItemGuid: $str2")
                                fragment_obj.newsItemId = str2
                                val itemAdapter = fragment_obj.adapter
                                // The scroll happens only when the page's adapter already holds
                                // items. Otherwise only newsItemId is stored on the page fragment.
                                if ((if (itemAdapter != null) itemAdapter.items.size else 0) > 0) {
                                    fragment_obj.scrollToItem()
                                }
                                this.channelId = null
                            }
                        }
                    }
                }
            }
        }
        // The refresh listener is set on every parse, including the single-channel case.
        binding!!.swipetorefresh.setOnRefreshListener(NewsTickerBinder(this))
    }

    /**
     * Fills the base class dependencies and the presenter before any view exists, which
     * onViewCreated relies on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Field injection from the fragment's dependency component
        val componentInjector = fragmentComponent
        val component2_obj = componentInjector.subtitleStyle
        viewUtil = component2_obj.viewUtilProvider.get()
        mainBaseFragmentPresenter = componentInjector.deepLinkHandlerProvider.get()
        issueOpenManager = component2_obj.issueOpenerProvider.get()
        preferencesHelper = component2_obj.preferencesHelperProvider.get()
        statsManager = component2_obj.statsManagerProvider.get()
        authViewManager = component2_obj.authViewManagerProvider.get()
        dateUtil = component2_obj.dateUtilProvider.get()
        urlHelper = component2_obj.urlHelperProvider.get()
        issueOpenActivityHandler = componentInjector.issueOpenerProvider.get()
        dataManager = component2_obj.dataManagerProvider.get()
        // The presenter comes from an untyped provider and is cast, so a mismatched binding fails
        // here with ClassCastException.
        this.newsTickerPresenter = componentInjector.bodyStyle.repositoryProvider.get() as PremiumContentTypesLoader
    }

    /**
     * Checks each required child in turn, and i always holds the id being checked, so the report
     * names the first missing view. On a miss it returns null and binding stays null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated_obj = inflater.inflate(R.layout.fragment_newsticker, container, false)
        var i = R.id.newsticker_viewpager
        val pager2_field = ViewBindings.findChildViewById<ViewPager2>(inflated_obj, R.id.newsticker_viewpager)
        if (pager2_field != null) {
            i = R.id.no_connection
            val status_view_field = ViewBindings.findChildViewById<View>(inflated_obj, R.id.no_connection)
            if (status_view_field != null) {
                val status_view_binding = StatusViewBinding.bindNoConnection(status_view_field)
                i = R.id.progress_loading
                val tintedprogressbar_obj = ViewBindings.findChildViewById<TintedProgressBar>(inflated_obj, R.id.progress_loading)
                if (tintedprogressbar_obj != null) {
                    i = R.id.swipetorefresh
                    val apaswipetorefresh_obj = ViewBindings.findChildViewById<ApaSwipeToRefresh>(inflated_obj, R.id.swipetorefresh)
                    if (apaswipetorefresh_obj != null) {
                        val layout = inflated_obj as FrameLayout
                        binding = FragmentNewstickerBinding.bind(layout)
                        return layout
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: ".plus(inflated_obj.resources.getResourceName(i)))
        return null
    }

    /**
     * Steps that use binding run before binding is cleared at the end.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.newstickerViewpager.unregisterOnPageChangeCallback(this.pageChangeCallback)
        // The tab strip belongs to the activity and outlives this view, so it is hidden and
        // stripped here.
        tabLayout.visibility = View.GONE
        // The mediator holds this view's pager, so it is let go with the view.
        tabMediator?.detach()
        tabMediator = null
        tabColorizer = null
        // Clears every tab-selected listener on the shared strip, not only the colorizer added by
        // this fragment.
        tabLayout.clearOnTabSelectedListeners()
        newsTickerPresenter.unsubscribe()
        this.binding = null
    }

    /**
     * The shared strip is hidden while paused. onResume shows it again only when there are two or
     * more channels.
     */
    override fun onPause() {
        super.onPause()
        tabLayout.visibility = View.GONE
    }

    /**
     * Sends a news ticker screen statistics event on every resume.
     */
    override fun onResume() {
        super.onResume()
        val statsmanager_obj = statsManager
        val statsevent_obj = StatsEvent()
        statsevent_obj.type = ScreenName.NewsTicker
        statsmanager_obj.sendEvent(statsevent_obj)
        if (getViewModel().items.size > 1) {
            tabLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Applies to tablets only. The position is captured now, and the tab action runs 50 ms later
     * on the main thread.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (resources.getBoolean(R.bool.isTablet)) {
            val i = this.pendingScrollPosition
            Handler(Looper.getMainLooper()).postDelayed(SelectNewsTickerTabAction(i, this), 50L)
        }
    }

    /**
     * Each key is read and then removed from the back-stack entry's saved state, so a recreated
     * view does not repeat the same jump.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val savedstatehandle_obj = findNavController().currentBackStackEntry?.savedStateHandle
        this.channelId = savedstatehandle_obj?.get<String>("channelId")
        val savedstatehandle_obj2 = findNavController().currentBackStackEntry?.savedStateHandle
        savedstatehandle_obj2?.remove<String>("channelId")
        val savedstatehandle_obj3 = findNavController().currentBackStackEntry?.savedStateHandle
        this.newsItemId = savedstatehandle_obj3?.get<String>("newsTickerItemId")
        val savedstatehandle_obj4 = findNavController().currentBackStackEntry?.savedStateHandle
        savedstatehandle_obj4?.remove<String>("newsTickerItemId")
        timber.log.Timber.Forest.d("NewsTicker -> onViewCreated ->  channelId: " + this.channelId + ", newsItemId: " + this.newsItemId)
        newsTickerPresenter.attachView(this)
        // The "!!" throws NullPointerException if the activity layout lacks this tab strip.
        this.tabLayout = requireActivity().findViewById<TabLayout>(R.id.tabLayout_newsTicker)!!
        binding!!.newstickerViewpager.registerOnPageChangeCallback(this.pageChangeCallback)
        // When the view is recreated with cached channels, they are rendered at once and no load
        // is started.
        if (getViewModel().items.isNotEmpty()) {
            onNewsTickerChannelsParsed(getViewModel().items)
        }
    }

    companion object {
        /** The index the news ticker's shared listeners use for this screen. */
        const val DEFAULT_INDEX = 0
    }
}
