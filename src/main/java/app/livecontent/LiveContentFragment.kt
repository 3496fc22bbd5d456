/*
 * Shows live-content channels as pages of a ViewPager2. When there is more than one channel it
 * also shows tabs, which live in a TabLayout owned by the activity. When the device is online, the
 * channel list is fetched through LiveContentPresenter if none is cached or the last check is more
 * than 12 hours old; fetches run under a Mutex so they happen one after another. The presenter
 * calls back into showLiveContent, which builds the adapter and selects the page matching a
 * channel id taken once from the navigation back stack. Reload and base-url events are passed to
 * the web-view pages the adapter still holds.
 */
package app.livecontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.StatusViewBinding
import app.event.BaseUrlChangeEvent
import app.event.BaseUrlEvent
import app.event.GeneralEvent
import app.event.ReloadEvent
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.livechannel.LiveContentChannel
import app.main2.BaseIssueFragment
import timber.log.Timber
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsType
import app.util3.AppUiHelper
import app.util3.OfflineMessageType

class LiveContentFragment : BaseIssueFragment() {

    private var _binding: LiveContentBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; reading it outside that window
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * This is a fragment field, so it outlives the view; after the view is recreated the cached
     * list can rebuild the pager without a network call.
     */
    internal var channels: List<LiveContentChannel> = ArrayList()
    internal var pagerAdapter: ScreenSlidePagerAdapter? = null
    /**
     * The channel id is set in onViewCreated from the back-stack saved state and compared against
     * channel ids in showLiveContent to pick the start page.
     */
    internal var channelId: String? = null
    internal var anchor: String? = null

    /**
     * Assigned in onViewCreated; onPause, onResume, onDestroyView and showLiveContent all rely on
     * that having run first.
     */
    private lateinit var tabLayout: TabLayout

    /**
     * Positions of the channels in the pager, keyed by channel id
     */
    private val channelPositions = HashMap<String, Int>()

    /**
     * The callback is registered on the pager in onViewCreated and unregistered in onDestroyView.
     */
    private val pageChangeListener = LiveContentPageCallback(this)

    /**
     * The mediator is kept so a repeated showLiveContent can detach the previous one before
     * attaching a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Only withLock uses this mutex, so overlapping loadLiveContent calls never run at the same
     * time.
     */
    private val scope = Mutex()

    @Inject
    internal lateinit var liveContentPresenter: LiveContentPresenter

    override fun onInternetConnected() {
        super.onInternetConnected()
        binding.secondary.rootView.visibility = View.GONE
        binding.primary.visibility = View.VISIBLE

        val liveContentChannelsEmpty: Boolean = channels.isEmpty()
        // 12 × 60 × 60 × 1000 = 43,200,000 ms.
        val updateDelta = 12 * 60 * 60 * 1000L // 12h
        // A missing key defaults to 0, so the first check is always stale. For example, a last
        // check at time T read at T+13h gives 46,800,000 > 43,200,000, so the content is reloaded.
        val liveContentNeedUpdate = Date().time - preferencesHelper.sharedPreferences.getLong("LAST_CHECK_LIVECONTENT_XML", 0L) > updateDelta

        if (!liveContentChannelsEmpty && !liveContentNeedUpdate) {
            // check live content already initialized
            val pagerAdapter = binding.primary.adapter
            // After the view is recreated the new pager has no adapter, so it is rebuilt from the
            // cached channels.
            if (pagerAdapter == null) {
                Timber.Forest.d("LiveContent -> liveContentChannel adapter is null -> reinitialize")
                showLiveContent(channels)
            } else {
                Timber.Forest.d("LiveContent -> liveContentChannel already initialized -> do nothing")
            }
        } else {
            // The timestamp is written before loading, so a failed load still counts as a check. A
            // retry then comes only after 12 hours, or sooner if no channels are cached.
            preferencesHelper.sharedPreferences.edit().putLong("LAST_CHECK_LIVECONTENT_XML", Date().time).apply()
            Timber.Forest.d("LiveContent -> liveContentChannels is empty OR 12 hours passed -> do call!")
            // The coroutine is tied to the fragment lifecycle, and the lock keeps repeated
            // connectivity callbacks from loading in parallel.
            lifecycleScope.launch {
                withLock { liveContentPresenter.loadLiveContent() }
            }
        }
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        hideLoading()
        AppUiHelper.showNoConnectionState(OfflineMessageType.OFFLINE_LIVECONTENT, binding.secondary.rootView)
        binding.secondary.rootView.visibility = View.VISIBLE
        binding.primary.visibility = View.GONE
    }

    override fun getTitle(): String = getString(R.string.bottombar_menu_livecontent)

    override fun getScreenName(): String = "MAIN_LIVECONTENT"

    override fun handleEvent(event: GeneralEvent) {
        if (event is ReloadEvent) {
            Timber.Forest.v("GeneralEvent -> collect $event in MAIN_LIVECONTENT -> reloadFragments")
            if (channels.isNotEmpty()) {
                val adapter = pagerAdapter
                if (adapter != null) {
                    // Null entries are skipped by the safe calls, so pages the adapter no longer
                    // holds are simply not reloaded.
                    val references = adapter.fragmentReferences
                    for (i in 0 until references.size()) {
                        (references.get(i)?.get() as LiveContentWebViewFragment?)?.reload()
                    }
                }
            }
        } else if (event is BaseUrlEvent || event is BaseUrlChangeEvent) {
            Timber.Forest.v("GeneralEvent -> collect $event in MAIN_LIVECONTENT -> reloadFragmentsWithBaseUrl")
            if (channels.isNotEmpty()) {
                val adapter = pagerAdapter
                if (adapter != null) {
                    val references = adapter.fragmentReferences
                    for (i in 0 until references.size()) {
                        val fragment = references.get(i)?.get() as LiveContentWebViewFragment?
                        if (fragment != null) {
                            fragment.reloadBaseUrl()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen here, because onViewCreated and onInternetConnected use the
        // presenter.
        fragmentComponent.inject(this)
    }

    /**
     * Checks the required views by hand in a fixed order: the pager, then the no-connection view,
     * then the progress bar. The id of the first missing view goes into the NullPointerException;
     * for example, a found pager with no no_connection view reports no_connection. The root view
     * must be a FrameLayout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_livecontent, container, false)

        // id of the first required view that is missing
        var id = R.id.livecontent_viewpager
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.livecontent_viewpager)
        if (pager != null) {
            id = R.id.no_connection
            val noConnectionView = ViewBindings.findChildViewById<View>(view, R.id.no_connection)
            if (noConnectionView != null) {
                val noConnection = StatusViewBinding.bindNoConnection(noConnectionView)
                if (ViewBindings.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) != null) {
                    val layout = view as FrameLayout
                    _binding = LiveContentBinding(layout, pager, noConnection)
                    return layout
                }
                id = R.id.progress_loading
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The tab layout belongs to the activity and outlives this view, so it is hidden here
        // explicitly.
        tabLayout.visibility = View.GONE
        binding.primary.unregisterOnPageChangeCallback(pageChangeListener)
        tabLayout.clearOnTabSelectedListeners()
        liveContentPresenter.detachView()
        // The binding is cleared last because the steps above still read it.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this keeps the shared tab strip visible only while this fragment
        // is resumed.
        tabLayout.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        val statsEvent = StatsEvent()
        statsEvent.type = StatsType.LiveContent
        statsManager.sendEvent(statsEvent)

        // With a single channel the tabs stay hidden.
        if (channels.size > 1) {
            tabLayout.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value is read and then removed, so a later view recreation does not jump to the
        // same channel or anchor again.
        channelId = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>("channelId")
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>("channelId")
        anchor = findNavController().currentBackStackEntry?.savedStateHandle?.get<String>("anchor")
        findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>("anchor")

        Timber.Forest.d("LiveContent -> onViewCreated -> channelId: $channelId, anchor: $anchor")

        liveContentPresenter.attachView(this)

        // The !! throws if the host activity has no view with this id.
        tabLayout = requireActivity().findViewById<TabLayout>(R.id.tabLayout_livecontent)!!
        binding.primary.registerOnPageChangeCallback(pageChangeListener)

        // disable swipe to next tab
        binding.primary.setUserInputEnabled(false)
    }

    /**
     * Runs the given suspend action while holding the fragment's mutex; callers suspend until any
     * earlier action has finished.
     */
    suspend fun withLock(action: suspend () -> Unit) {
        scope.withLock {
            action()
        }
    }

    fun showLiveContent(liveContentChannels: List<LiveContentChannel>) {
        Timber.Forest.d("LiveContent -> showLiveContent: $liveContentChannels")
        channels = liveContentChannels
        // A new adapter is created on every call, which replaces the pages and their fragment
        // references.
        pagerAdapter = ScreenSlidePagerAdapter(this, this, channels)

        binding.primary.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.primary.adapter = pagerAdapter
        // Up to 3 pages on each side of the current one stay alive.
        binding.primary.offscreenPageLimit = 3

        if (channels.size > 1) {
            // The old mediator and listeners are removed first, so repeated calls do not stack tab
            // bindings.
            tabLayoutMediator?.detach()
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.addOnTabSelectedListener(TabTextColorizer(0))
            // The tab configuration callback is empty, so the mediator sets nothing on the tabs.
            tabLayoutMediator = TabLayoutMediator(tabLayout, binding.primary) { _, _ ->
            }
            tabLayoutMediator?.attach()
            tabLayout.visibility = View.VISIBLE
            hideLoading()

            // The pager's top margin is set to 48dp converted to pixels, and only when tabs are
            // shown.
            val px = AppUiHelper.dpToPx(48F)
            val params = binding.primary.layoutParams as FrameLayout.LayoutParams
            params.topMargin = px
            binding.primary.layoutParams = params
        }

        // Each channel id is mapped to its pager index. If ids repeat, the later index wins, and
        // the last channel matching channelId becomes the current page.
        liveContentChannels.forEachIndexed { position, item ->
            channelPositions[item.id] = position

            if (channelId == item.id) {
                binding.primary.currentItem = position
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
