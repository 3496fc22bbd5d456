package app.fenlatro

import app.event.EventBus
import app.event.ProgressStateHolder
import kotlinx.coroutines.flow.filterNotNull

/**
 * Coroutine body launched by [FenlaTroViewModel]; [type] selects the work:
 * 0 shows the archive date picker guidance once, 1 collects download progress,
 * any other value collects issue events.
 */
class FenlaTroLaunchCoroutine(
    private val type: Int,
    private val viewModel: FenlaTroViewModel,
) {
    suspend operator fun invoke() {
        when (type) {
            0 -> showArchiveDatePickerGuidance()
            // The collector's type codes differ from this class's: 0 there means progress, 1 means
            // issue events.
            1 -> ProgressStateHolder.state.filterNotNull().collect(FenlaTroCollector(viewModel, 0))
            else -> EventBus.events.collect(FenlaTroCollector(viewModel, 1))
        }
    }

    private suspend fun showArchiveDatePickerGuidance() {
        val preferences = viewModel.preferences
        val settings = viewModel.repository.settingsRepository.getSettings()
        // Missing settings count as interval 0, so the guidance is skipped and its flag stays set
        // for a later launch.
        val publicationInterval = settings?.publicationInterval ?: 0
        // the guidance is shown only once, the flag is cleared before emitting
        if (publicationInterval > 0 && preferences.prefs.getBoolean("USERGUIDANCE_SHOW_ARCHIVE_DATEPICKER", true)) {
            preferences.prefs.edit().putBoolean("USERGUIDANCE_SHOW_ARCHIVE_DATEPICKER", false).apply()
            viewModel.pagingState.emit(ShowArchiveDatePicker)
        }
    }
}
