package app.flow

import android.os.Bundle
import app.dorsaria.DorsariaDialog
import app.event.CenterSpinner
import app.event.EventBus
import app.issues.AppEvent
import app.issues.BaseFragment
import app.issues.ConnectionEvent
import app.issues.MaintenanceEvent
import app.issues.OpenDorsaRiaDialog
import app.issues.RegionChangedEvent
import app.issues.ResourceMessage
import app.issues.ShowSnackBar
import app.issues.StringMessage
import app.util3.createSnackbarForContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

/**
 * Collects the events of a screen's [app.issues.StateViewModel] for [fragment] while its view
 * lives (launched from BaseFragment.onViewCreated in the view lifecycle scope) and hands each to
 * the fragment's hook: a connection change to onInternetConnected/onNoInternetConnection, a region
 * change to onRegionChanged, the end of maintenance to onMaintenanceInactive, the loaded
 * sub-issues to the sub-issue dialog (as the presenter screens open it, hiding the centre spinner
 * that onIssueClick showed), a snackbar event to a snackbar. Other events have no hook here.
 */
class ViewModelEventCollector(
    private val eventFlow: SharedFlow<*>,
    private val fragment: BaseFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        eventFlow.collect { event -> onEvent(event as AppEvent) }
    }

    private fun onEvent(event: AppEvent) {
        Timber.Forest.d("AppEvent -> ${fragment.fragmentId} received $event")
        when (event) {
            is ConnectionEvent ->
                if (event.isWithInternet) fragment.onInternetConnected() else fragment.onNoInternetConnection()
            is RegionChangedEvent -> fragment.onRegionChanged()
            is MaintenanceEvent -> if (!event.isActive) fragment.onMaintenanceInactive()
            is OpenDorsaRiaDialog -> openSubIssuesDialog(event)
            is ShowSnackBar -> {
                val text = when (val message = event.message) {
                    is ResourceMessage -> fragment.getString(message.resId)
                    is StringMessage -> message.text
                    else -> null
                }
                createSnackbarForContext(fragment.requireActivity(), text).show()
            }
            else -> {}
        }
    }

    private fun openSubIssuesDialog(event: OpenDorsaRiaDialog) {
        val fragmentManager = fragment.childFragmentManager
        // Repeated events would otherwise stack a second dialog on top of the first.
        if (fragmentManager.findFragmentByTag("DorsariaDialog") != null) {
            Timber.Forest.w("onGetSubIssues -> DorsariaDialog already added, do not open second dialog.")
        } else {
            val dialog = DorsariaDialog()
            dialog.arguments = Bundle().apply {
                putParcelable("EXTRA_MAINISSUE", event.mainIssue)
                putParcelableArrayList("EXTRA_SUBISSUELIST", ArrayList(event.subIssues))
            }
            dialog.show(fragmentManager, "DorsariaDialog")
        }
        EventBus.post(CenterSpinner(event.mainIssue.issueId, false))
    }
}
