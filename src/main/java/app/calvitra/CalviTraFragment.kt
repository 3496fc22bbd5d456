/*
 * Shows the main list as a vertical list of category rows, which CalviTraPresenter fills and
 * CalviTraRowAdapter draws. onCreate takes the presenter, the adapter and the base screen's
 * services from the fragment component. onCreateView builds the binding by hand, and onViewCreated
 * attaches the presenter and wires up the list and pull-to-refresh. Loads run in lifecycleScope on
 * resume (only when one is due), in onHidden, on a region change and on a swipe. The binding
 * exists only from onCreateView to onDestroyView, where it is set back to null after the presenter
 * is detached.
 */
package app.calvitra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ActivityClientSettingsTestBinding
import app.di.AppComponent2
import app.event.GeneralEvent
import app.event.RegionChanged
import app.issues2.AssetsHelper
import app.issues3.IssueListener
import logging.AppLog
import app.main2.BaseIssueFragment
import app.model2.IssueResponse
import app.statistics3.StatsEvent
import app.tasks.SwitchInvoker
import app.ui.binding.StatusViewBinding
import app.util3.AppUtils
import app.util3.AppUiHelper
import app.util3.OfflineMessageType
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import at.apa.pdfwlclient.views.ApaSwipeToRefresh
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView
import at.apa.pdfwlclient.views.TintedProgressBar
import javax.inject.Inject
import kotlinx.coroutines.launch
import widget.model.WidgetConfig

/**
 * Die Hauptliste wird als CalviTra-Liste dargestellt
 */
class CalviTraFragment : BaseIssueFragment(), IssueListener {

    /**
     * Assigned in onCreate from the fragment component; every load of the rows goes through it.
     */
    @Inject
    lateinit var calviTraPresenter: CalviTraPresenter

    /**
     * Assigned in onCreate from the app component's assets helper provider.
     */
    @Inject
    lateinit var issueRepository: AssetsHelper

    /** The asset settings, under the name the row decoration reads them by (= issueRepository). */
    val assetsHelper: AssetsHelper
        get() = issueRepository

    /**
     * Holds the rows that the presenter clears and appends to directly; isFirstRowEmpty decides
     * both the offline view and the forced refresh on resume.
     */
    @Inject
    lateinit var calviTraRowAdapter: CalviTraRowAdapter

    /**
     * Non-null only from onCreateView to onDestroyView; the binding!! calls here and in the
     * presenter expect the view to exist when they run.
     */
    internal var binding: ActivityClientSettingsTestBinding? = null

    override fun onIssueTapped(issue: IssueResponse) {
        DebugInfoScreenActivity.start(requireActivity(), issue, issue.isActive)
    }

    override fun getTitle(): String = getString(R.string.bottombar_menu_calvitra)

    /**
     * The long click and the shelf item change both go to onIssueClick with the same true flag and
     * pass clickedView on; the position and the orientation are only logged.
     */
    override fun onIssueLongClicked(appearancePosition: Int, issue: IssueResponse, clickedView: Boolean) {
        AppLog.logger.debug("MAIN_CALVITRA -> IssueViewHolder -> onIssueLongClick $appearancePosition")
        onIssueClick(issue, true,clickedView)
    }

    override fun onShelfItemChanged(orientationOld: Int, issue: IssueResponse, config: WidgetConfig?, clickedView: Boolean) {
        AppLog.logger.debug("MAIN_CALVITRA -> IssueViewHolder -> onIssueClick $orientationOld")
        onIssueClick(issue, true,clickedView)
    }

    /**
     * Undoes the offline state whatever the row content: the no-connection layout is hidden and
     * the list is shown again.
     */
    override fun onInternetConnected(){
        super.onInternetConnected()
        binding!!.let{
            it.noConnectionLayout.rootView.visibility = View.GONE
            it.recyclerView.visibility =  View.VISIBLE
        }
    }

    override fun onNoInternetConnection(){
        super.onNoInternetConnection()
        // The offline message replaces the list only when the first row has no content, so rows
        // that are already loaded stay on screen.
        if(calviTraRowAdapter.isFirstRowEmpty()){
            hideLoading()
            binding!!.let{
                AppUiHelper.showNoConnectionState(OfflineMessageType.OFFLINE_CALVITRA, it.noConnectionLayout.rootView)
                it.noConnectionLayout.rootView.visibility = View.VISIBLE
                // INVISIBLE keeps the list's size in the layout, unlike GONE.
                it.recyclerView.visibility =  View.INVISIBLE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = fragmentComponent
        // The screen's own dependencies: the presenter from the screen presenters of the
        // component, the row adapter from the fragment group, then the base screen's ones.
        val appComponent = component.subtitleStyle as AppComponent2
        // The casts throw a ClassCastException if the providers hand out another type, so the
        // component must supply these exact classes.
        calviTraPresenter = component.bodyStyle.settingsProvider.get() as CalviTraPresenter
        issueRepository = appComponent.assetsHelperProvider.get()
        calviTraRowAdapter = component.linkStyle.get() as CalviTraRowAdapter
        // The remaining assignments fill the base screen's fields from the same two components.
        mainBaseFragmentPresenter = component.deepLinkHandlerProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        preferencesHelper = appComponent.preferencesHelperProvider.get()
        statsManager = appComponent.statsManagerProvider.get()
        authViewManager = appComponent.authViewManagerProvider.get()
        issueOpenActivityHandler = component.issueOpenerProvider.get()
        urlHelper = appComponent.urlHelperProvider.get()
        issueOpenManager = appComponent.issueOpenerProvider.get()
        dateUtil = appComponent.dateUtilProvider.get()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root.
        val root = inflater.inflate(R.layout.fragment_calvitra, container, false)
        root.run {
            // a missing required child view fails like the generated view binding
            fun <T : View> required(id: Int): T = findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            // required throws a NullPointerException that names the resource when an id is absent,
            // so a layout without these views fails here and not on first use.
            val noConnectionLayout = StatusViewBinding.bindNoConnection(required<View>(R.id.no_connection_layout))
            // The progress bar is only checked for presence and is not kept in the binding.
            required<TintedProgressBar>(R.id.progress_loading)
            // The root is cast to FrameLayout, so the layout's top element must be one.
            binding =
                    ActivityClientSettingsTestBinding(
                            this as FrameLayout,
                            noConnectionLayout,
                            required<OrientationAwareRecyclerView>(R.id.recyclerview),
                            required<ApaSwipeToRefresh>(R.id.swipetorefresh)
                    )
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // destroy all the adapters
        calviTraRowAdapter.issueItemAdapters.forEach { it.unregisterSubscriptions() }
        // Pairs with attachView in onViewCreated; the binding is cleared afterwards so the old
        // views are not held past the view's lifetime.
        calviTraPresenter.detachView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Statistik
        val event = StatsEvent()
        // Sends a Calvitra stats event on every resume; the presenter then reloads only if the
        // first row is empty or the last check is more than 15 minutes old.
        event.type = bb.StatsEvent.Calvitra
        statsManager.sendEvent(event)

        // Auto Refresh
        calviTraPresenter.performPeriodicRefresh(calviTraRowAdapter.isFirstRowEmpty())
    }

    override fun onHidden() {
        // Reloads with refreshing false, so the loading indicator is shown and not the swipe
        // spinner.
        lifecycleScope.launch { calviTraPresenter.getCalviTraRows(false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attach before any listener can start a load, because getCalviTraRows checks the view
        // is attached first.
        calviTraPresenter.attachView(this)

        // One vertical list with a single adapter for all rows; setHasFixedSize tells RecyclerView
        // that the list's own size does not change with its content.
        binding!!.recyclerView.run{
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = calviTraRowAdapter
            // A link clicked in a row's ad opens in the browser, like a clicked PDF ad page.
            calviTraRowAdapter.callback = { url: String -> urlHelper.openExternalUrl(requireContext(), url) {} }
            // The decoration receives the fragment itself and reads assetsHelper from it.
            addItemDecoration(CalviTraRowDecoration(this@CalviTraFragment))
            addOnItemTouchListener(ScrollStopTouchListener())
        }
        // A swipe starts the spinner and loads with refreshing true, so getCalviTraRows skips
        // showLoading and stops the spinner itself after success or error.
        binding!!.swipeRefresh.setOnRefreshListener {
            binding!!.swipeRefresh.setRefreshing(true); lifecycleScope.launch { calviTraPresenter.getCalviTraRows(true) } }
    }

    override fun getScreenName(): String = "MAIN_CALVITRA"
    override fun handleEvent(event: GeneralEvent) {
        // Only RegionChanged triggers a reload; every other event is ignored.
        when(event){
            is RegionChanged -> {
                AppLog.logger.info("GeneralEvent -> collect RegionChanged in MAIN_CALVITRA -> refresh")
                lifecycleScope.launch { calviTraPresenter.getCalviTraRows(false) }
            }
            else -> {}
        }
    }

    companion object {
        const val TAG = 0
    }
}
