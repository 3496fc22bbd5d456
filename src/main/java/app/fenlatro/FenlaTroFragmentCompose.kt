/*
 * Builds the shelf screen for one row configuration and keeps it in step with FenlaTroViewModel.
 * onCreateView reads the title, dashboard flag, date-picker request and row config id, stores them
 * on the view model and calls loadUiState before any Compose content exists. The ComposeView then
 * renders FenlaTroScreen from that view model. Lifecycle and connectivity callbacks go into the
 * view model. Its sideEffects flow comes back through onViewCreated, which either opens the date
 * picker or opens a tapped issue.
 */
package app.fenlatro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import bb.StatsEvent as AnalyticsStatsEvent
import app.download.IssueLoader
import app.valraro.DatePickerBottomSheetFragment
import app.dashboard.DashboardMenuProvider
import app.issues2.AssetsHelper
import logging.AppLog
import app.statistics3.StatsEvent
import app.util3.AppUiHelper
import app.util3.UrlHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hosts the grid shelf screen in a ComposeView and forwards connectivity, maintenance and region
 * callbacks to FenlaTroViewModel.
 */
@AndroidEntryPoint
class FenlaTroFragmentCompose : HiltFragment() {
    /**
     * Filled from the arguments in onCreateView; until then, or when the argument is absent, title
     * yields an empty string.
     */
    var shelfTitle: String? = null

    @Inject
    lateinit var datePickerProvider: AppUiHelper
    @Inject
    lateinit var issueLoader: IssueLoader
    @Inject
    lateinit var urlHelper: UrlHelper
    @Inject
    lateinit var assetsHelper: AssetsHelper

    /**
     * The viewModels() delegate scopes this to the fragment, so it outlives view recreation and
     * keeps the row config id written in onCreateView.
     */
    private val fenlaTroViewModel: FenlaTroViewModel by viewModels()

    override val title: String get() = shelfTitle ?: ""

    override fun onInternetConnected() {
        super.onInternetConnected()
        AppLog.d("FenlaTroFragmentCompose -> onInternetConnected")
        fenlaTroViewModel.updateRefreshing(false)
    }

    override fun onMaintenanceInactive() {
        AppLog.d("FenlaTroFragmentCompose -> onMaintenanceInactive")
        // The same staleness check also runs on every onResume.
        fenlaTroViewModel.refreshIfStale()
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()
        AppLog.d("FenlaTroFragmentCompose -> onNoInternetConnection")
        fenlaTroViewModel.updateRefreshing(true)
    }

    override fun onRegionChanged() {
        fenlaTroViewModel.loadNewIssues(false)
    }

    fun showDatePicker() {
        // The picker opens on the view model's current selected and minimum dates; both a chosen
        // date and a dismissal are reported back to the view model.
        val datePicker = DatePickerBottomSheetFragment.newInstance(fenlaTroViewModel.selectedDate, fenlaTroViewModel.minDate)
        datePicker.show(
            requireActivity().supportFragmentManager,
            { date -> fenlaTroViewModel.onDateSelected(date) },
            { fenlaTroViewModel.onDatePickerDismissed() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val bundle = arguments
        shelfTitle = bundle?.getString("BUNDLE_FENLATRO_TITLE", null)
        val isOpenedFromDashboard = bundle?.getBoolean("BUNDLE_FENLATRO_ISOPENEDFROMDASHBOARD", false) ?: false
        // Both the asset flag and the argument must be true; with the flag false the argument is
        // ignored and no picker opens.
        val shouldOpenDatePicker =
            if (assetsHelper.getBoolean("SHOW_DATEPICKER_IN_FENLATRO_ARCHIVE", "false")) {
                bundle?.getBoolean("BUNDLE_FENLATRO_OPENDATEPICKER", false) ?: false
            } else {
                false
            }
        // Stays -1 when neither the back stack entry nor the arguments supply an id.
        var rowConfigId: Int = -1

        // Under MainActivity the id comes from the navigation entry's saved state, not from the
        // arguments; after removal, a later onCreateView on the same entry falls back to -1 unless
        // the id is set again.
        if (requireActivity() is MainActivity) {
            // The row config id is handed over through the back stack entry and consumed once
            findNavController().currentBackStackEntry?.savedStateHandle?.get<Int>("rowConfigId")?.let {
                rowConfigId = it
            }
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Int>("rowConfigId")
        } else if (bundle != null) {
            rowConfigId = bundle.getInt("BUNDLE_FENLATRO_ROWCONFIGID", -1)
        }
        val isTablet = getResources().getBoolean(R.bool.isTablet)

        // These fields are written before loadUiState runs, which also receives the same values as
        // parameters.
        fenlaTroViewModel.rowConfigId = rowConfigId
        fenlaTroViewModel.isOpenedFromDashboard = isOpenedFromDashboard
        AppLog.d("FenlaTroViewModel -> prepareUiState rowConfigId=$rowConfigId, isFromDashboard=$isOpenedFromDashboard, openDatePicker=$shouldOpenDatePicker")
        fenlaTroViewModel.loadUiState(rowConfigId, isOpenedFromDashboard, shouldOpenDatePicker)
        AppLog.d("FenlaTroFragmentCompose -> rowConfigId:$rowConfigId, shelfTitle:$shelfTitle, isOpenedFromDashboard:$isOpenedFromDashboard, openDatePicker:$shouldOpenDatePicker")

        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, because onCreateView can run
            // several times for one fragment instance.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            setContent {
                FenlaTroScreen(viewModel = fenlaTroViewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.d("FenlaTroViewModel -> checkUserGuidance")
        // Launched in the view model's scope, so the guidance update can finish even if the
        // fragment pauses first.
        fenlaTroViewModel.viewModelScope.launch {
            fenlaTroViewModel.updateUserGuidance()
        }
        // One analytics event is sent per resume, including a return from another screen.
        val statsEvent = StatsEvent().apply {
            this.type = AnalyticsStatsEvent.Fenlatro
        }
        statsManager.sendEvent(statsEvent)
        fenlaTroViewModel.refreshIfStale()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with viewLifecycleOwner, so the menu provider is removed along with the view.
        requireActivity().addMenuProvider(DashboardMenuProvider(4, this), viewLifecycleOwner)
        // Collection is cancelled when the view is destroyed and starts again for each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            fenlaTroViewModel.sideEffects.collect { sideEffect ->
                if (sideEffect is MinDateSet && sideEffect.shouldShowDatePicker) {
                    showDatePicker()
                }
                if (sideEffect is IssueEvent) {
                    onIssueEvent(sideEffect)
                }
            }
        }
    }

    /**
     * Whether the archive's date picker is offered on [date]: the app settings give the archive an
     * available period of more than zero days (as FenlaTroPresenter.updateMenuItemVisibility
     * checks).
     */
    suspend fun verifyAvailableDate(date: java.util.Date): Boolean {
        // Missing settings or a null period give false; for example, 0 gives false and 30 gives
        // true, whatever the date, which is only logged.
        val availablePeriod = fenlaTroViewModel.repository.settingsRepository.getSettings()?.availablePeriod
        AppLog.d("FenlaTroFragmentCompose -> verifyAvailableDate($date): availablePeriod=$availablePeriod")
        return availablePeriod != null && availablePeriod > 0
    }

    /**
     * A tapped tile of the shelf: the issue opens as on the other issue screens
     * ([onIssueClick]; an issue with sub-issues opens its sub-issue dialog).
     */
    fun onIssueEvent(event: IssueEvent) {
        val issueEvent = event.issueUiEvent
        AppLog.d("FenlaTroFragmentCompose -> onIssueEvent: $issueEvent")
        if (issueEvent is issue.config.OnIssueClicked) {
            // Only OnIssueClicked is acted on, and other issue events are only logged; the issue
            // is looked up by id among those the view model has loaded.
            onIssueClick(fenlaTroViewModel.findLoadedIssue(issueEvent.issueId), true, false)
        }
    }
}
