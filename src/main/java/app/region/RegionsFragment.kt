/*
 * Screen for picking a region. onCreate takes the presenter, statistics manager and UI helper from
 * the fragment component and attaches the presenter. onCreateView builds the binding only if every
 * required child view exists, and onViewCreated starts LoadRegionsTask; onRegionsLoaded later
 * fills the list. Both loaded data and region clicks write selectedRegion and loadingState, and
 * loadingState is bound to the back callback. The binding exists only between onCreateView and
 * onDestroyView, so each binding!! use relies on being called in that window.
 */
package app.region

import android.os.Bundle
import app.ui.binding.FragmentRegionsBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseFragment
import app.base2.appComponent
import app.di.AppComponent
import app.di.AppComponent2
import app.model2.Region
import app.model2.RegionGroupWithRegions
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsAction
import app.base2.FragmentComponent
import app.ui.binding.StatusViewBinding
import app.util3.ActionBackCallback
import app.util3.AppUiHelper
import app.util3.AppUtils
import app.util3.OfflineMessageType
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import errors.ErrorReporter
import kotlinx.coroutines.launch
import logging.AppLog
import androidx.viewbinding.ViewBindings

class RegionsFragment : BaseFragment() {

    lateinit var regionsFragmentPresenter: RegionsFragmentPresenter
    lateinit var statsManager: StatisticsManager

    /**
     * Set only when onCreateView finds all required views, and cleared in onDestroyView.
     */
    @JvmField var binding: FragmentRegionsBinding? = null
    @JvmField var selectedRegion: Region? = null

    @JvmField var backCallback: ActionBackCallback? = null
    /**
     * Starts true and is set to false once any region becomes selected, either from loaded data or
     * from a click.
     */
    @JvmField val loadingState: MutableLiveData<Boolean> = MutableLiveData(true)

    override fun onInternetConnected() {
        super   .onInternetConnected()
        // Restores the list and next button that onNoInternetConnection hid.
        binding!!.noConnectionLayout.rootView.visibility = View.GONE
        binding!!.regionRecyclerview     .visibility          = View.VISIBLE
        binding!!.regionNext           .visibility          = View.VISIBLE
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        showLoading()
        // The offline message is drawn into the no-connection layout before that layout is made
        // visible.
        AppUiHelper.showNoConnectionState(OfflineMessageType.OFFLINE_REGION, binding!!.noConnectionLayout.rootView)
        binding!!.noConnectionLayout.rootView.visibility = View.VISIBLE
        binding!!.regionRecyclerview.visibility = View.INVISIBLE
        binding!!.regionNext      .visibility = View.INVISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These providers must be read before attach below, because the presenter is attached to a
        // fragment whose fields are already filled.
        fragmentComponent.let { fragmentComponent: FragmentComponent ->
            val appComponent = fragmentComponent.appComponent as AppComponent2
            viewUtil = appComponent.viewUtilProvider.get() as AppUiHelper
            regionsFragmentPresenter = (fragmentComponent.bodyStyle as AppComponent).dbProvider.get() as RegionsFragmentPresenter
            statsManager = appComponent.statsManagerProvider.get() as StatisticsManager
        }
        regionsFragmentPresenter.attach(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_regions, container, false)
        // id of the last looked-up view, reported when a required view is missing
        var id = R.id.guideline20p
        // The child views are checked in a fixed order, and id is advanced before each lookup. If
        // region_next is missing, for example, id holds R.id.region_next when the chain stops.
        // Only the no-connection layout, the button and the recycler view go into the binding; the
        // other views are only checked for presence.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline20p) != null) {
            id = R.id.guideline80p
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline80p) != null) {
                id = R.id.no_connection_layout
                val noConnectionView = ViewBindings.findChildViewById<View>(view, R.id.no_connection_layout)
                if (noConnectionView != null) {
                    val noConnectionBinding = StatusViewBinding.bindNoConnection(noConnectionView)
                    id = R.id.progress_loading
                    if (ViewBindings.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) != null) {
                        id = R.id.region_header
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.region_header) != null) {
                            id = R.id.region_next
                            val button = ViewBindings.findChildViewById<Button>(view, R.id.region_next)
                            if (button != null) {
                                id = R.id.region_recyclerview
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.region_recyclerview)
                                if (recyclerView != null) {
                                    id = R.id.region_text
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.region_text) != null) {
                                        // Casting assumes the inflated root is a ConstraintLayout.
                                        val layout = view as ConstraintLayout
                                        binding = FragmentRegionsBinding(layout, noConnectionBinding, button, recyclerView)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any missing view reports its resource name and returns no view, and binding stays null.
        ErrorReporter.report("Missing required view with ID: ${view.resources.getResourceName(id)}")
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching in onDestroy pairs with attaching in onCreate, so the presenter stays attached
        // while the view is torn down and recreated.
        regionsFragmentPresenter.detach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The back callback belongs to the view lifecycle, so it is removed together with the
        // binding.
        backCallback?.remove()
        backCallback = null
        binding      = null
    }

    override fun onResume() {
        super  .onResume()
        statsManager.sendEvent(StatsEvent().apply { type = StatsAction.RegionSelect })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Connects loadingState to a back callback that runs RegionSelectionNeededAction. The
        // returned callback is kept so onDestroyView can remove it.
        backCallback = AppUtils.bindFlagToFragment(
            this,
            loadingState,
            RegionSelectionNeededAction(this)
        )

        // The list stays hidden until onRegionsLoaded shows it.
        binding!!.regionRecyclerview.visibility = View.INVISIBLE
        // The task is invoked with this coroutine's scope and is cancelled with the fragment's
        // lifecycleScope.
        lifecycleScope.launch { LoadRegionsTask(this@RegionsFragment)(this) }
    }

    /**
     * Shows the region groups the presenter loaded. A region flagged as selected becomes the
     * selected one (the last such wins), which also lets the screen be left with back.
     */
    fun onRegionsLoaded(regionGroups: List<RegionGroupWithRegions>) {
        for (group in regionGroups) {
            for (region in group.regions) {
                if (region.isSelected) {
                    selectedRegion = region
                    loadingState.value = false
                    AppLog.logger.info("RegionsFragment -> onRegionsLoaded -> setSelectedRegion -> region: $selectedRegion")
                }
            }
        }
        // If the view is gone by the time results arrive, the selection is still recorded above
        // but nothing is shown.
        val recyclerView = binding?.regionRecyclerview ?: return
        // A new adapter is built on every load, so the adapter's selectedIndex starts again from
        // its own initial value.
        val adapter = RegionGroupAdapter(regionsFragmentPresenter)
        adapter.items = regionGroups
        // The layout manager is created only once, so a repeated load keeps the existing one.
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        recyclerView.adapter = adapter
        recyclerView.visibility = View.VISIBLE
        // The next button closes the screen once a region is chosen; before that it asks for one.
        binding!!.regionNext.setOnClickListener {
            if (selectedRegion != null) requireActivity().finish() else showError(R.string.region_selection_needed)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
