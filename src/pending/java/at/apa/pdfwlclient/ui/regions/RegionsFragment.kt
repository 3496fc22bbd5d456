/*
 * Region picker whose back-press handling is tied to whether a region has been chosen yet. Loading
 * runs in the view's coroutine scope; the presenter reports back through onRegionsLoaded, which
 * records any region already marked selected, lets the presenter fill the list and wires Continue.
 * Picking a region stores it, asks the presenter to select it, hides the list and button, and
 * tracks a region-change event. Continue finishes the activity only once a region is held, and the
 * connectivity callbacks switch between the list and a no-connection screen.
 */
package at.apa.pdfwlclient.ui.regions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import at.apa.external.statistic.shared.StatsEvent
import at.apa.pdfwlclient.data.model.api.Region
import at.apa.pdfwlclient.data.model.api.RegionGroupWithRegions
import at.apa.pdfwlclient.ui.BaseFragment
import at.apa.pdfwlclient.whitelabel.R
import d2.RegionsPresenter
import d2.RegionsView
import j2.BackPressHelper
import j2.ErrorScreen
import javax.inject.Inject
import kotlinx.coroutines.launch
import m0.RegionChangeStatsEvent
import m0.SimpleStatsEvent
import m0.StatsManager
import q2.RegionsBinding
import sc.a_2

@StabilityInferred(parameters = 0)
class RegionsFragment : BaseFragment(), RegionsView {

    companion object {
        fun newInstance(): RegionsFragment {
            return RegionsFragment()
        }
    }

    private var _binding: RegionsBinding? = null
    private val binding get() = _binding!!

    /**
     * @param noRegionSelected
     * true, if no region has been selected yet
     */
    private val noRegionSelected = MutableLiveData(true)
    /**
     * Set either from the loaded data or by the user's pick. Whether it is non-null decides the
     * Continue action and the result of hasRegionBeenSelected.
     */
    private var selectedRegion: Region? = null
    /**
     * Kept so onDestroyView can remove it; each view creation registers a fresh callback, and
     * removal stops them from piling up.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    @Inject
    lateinit var regionsFragmentPresenter: RegionsPresenter

    @Inject
    lateinit var statsManager: StatsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
        // The presenter is attached for the whole fragment lifetime rather than the view lifetime,
        // and it is detached only in onDestroy.
        regionsFragmentPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        regionsFragmentPresenter.detachView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RegionsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backPressedCallback?.remove()
        backPressedCallback = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen tracks another region-select event.
        statsManager.trackEvent(SimpleStatsEvent(StatsEvent.RegionSelect))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback observes noRegionSelected, which flips to false once a region is known;
        // while it is active, a back press shows the region-needed message.
        backPressedCallback =
            BackPressHelper.addBackPressedCallback(this, noRegionSelected) { onBackPressedRequested() }

        // The list stays hidden until onRegionsLoaded reveals it, and it does so only when
        // connected.
        binding.regionList.visibility = View.INVISIBLE
        // Runs in the view's lifecycleScope, so it is cancelled on view destroy.
        viewLifecycleOwner.lifecycleScope.launch {
            regionsFragmentPresenter.loadRegions()
        }
    }

    override fun onRegionsLoaded(regions: MutableList<RegionGroupWithRegions>) {
        // Every group is scanned without breaking out early, so if several regions are marked
        // selected, the last one found wins.
        for (rw in regions) {
            for (r in rw.regions) {
                if (r.isSelected) {
                    selectedRegion = r
                    noRegionSelected.value = false
                    a_2.a("onRegionsLoaded -> setSelectedRegion -> region: $selectedRegion")
                }
            }
        }

        val recyclerView = binding.regionList

        regionsFragmentPresenter.showRegions(
            recyclerView,
            regions,
            selectedRegion?.shortCut
        )

        binding.btnContinue.setOnClickListener { onContinueClick(it) }
        binding.btnContinue.requestFocus()

        // When offline, the list stays invisible here; onInternetConnected shows it once the
        // connection returns.
        if (isConnected) {
            binding.regionList.isVisible = true
        }
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        viewUtil.showErrorScreen(ErrorScreen.Type.NO_CONNECTION, binding.internetLayout.noconnection)

        binding.internetLayout.noconnection.visibility = View.VISIBLE
        binding.regionList.visibility = View.INVISIBLE
        binding.btnContinue.visibility = View.INVISIBLE
    }

    override fun onInternetConnected() {
        super.onInternetConnected()
        binding.internetLayout.noconnection.visibility = View.GONE
        binding.regionList.visibility = View.VISIBLE
        binding.btnContinue.visibility = View.VISIBLE
    }

    override fun onRetryClick() {
        hideProgress()

        binding.regionList.isVisible = true
        binding.btnContinue.isVisible = true
    }

    override fun hideRegionList() {
        binding.regionList.visibility = View.INVISIBLE
    }

    override fun onRegionSelected(region: Region) {
        selectedRegion = region
        noRegionSelected.value = false
        a_2.a("setSelectedRegion -> region: $selectedRegion")

        // This uses the fragment's lifecycleScope rather than the view's, so the selection keeps
        // running if the view is destroyed but the fragment is not.
        lifecycleScope.launch {
            regionsFragmentPresenter.selectRegion(region)
        }

        // The list and button are hidden right after a pick, while the selection runs.
        binding.regionList.visibility = View.INVISIBLE
        binding.btnContinue.visibility = View.INVISIBLE

        statsManager.trackEvent(
            RegionChangeStatsEvent(
                statType = StatsEvent.RegionChange,
                region.shortCut
            )
        )
    }

    private fun onBackPressedRequested() =
        showMessage(R.string.region_selection_needed)

    /**
     * Without a held region, the activity stays open and only the region-needed message is shown.
     */
    private fun onContinueClick(v: View) {
        if (selectedRegion != null) {
            requireActivity().finish()
        } else {
            showMessage(R.string.region_selection_needed)
        }
    }

    /**
     * Public check reporting whether a region is held, whether it came from loading or from a user
     * pick.
     */
    fun hasRegionBeenSelected(): Boolean {
        val hasRegionBeenSelected = selectedRegion != null
        a_2.a("hasRegionBeenSelected: $hasRegionBeenSelected, selectedRegion: $selectedRegion")
        return hasRegionBeenSelected;
    }
}
