package app.fenlatro

import androidx.lifecycle.viewModelScope
import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import app.model2.ShelfIssuesResponse
import app.util3.AppUtils
import kotlinx.coroutines.launch

/**
 * Reloads the first page of issues of [viewModel]: replaces its issue tiles and loaded issues,
 * clears the refreshing flag and (re)starts the progress and issue event collectors.
 */
class ReloadFirstIssuePageTask(private val viewModel: FenlaTroViewModel) {

    suspend operator fun invoke() {
        val issues = viewModel.issues
        val result = FenlaTroViewModel.loadIssues(viewModel, 0, viewModel.selectedIssueId) as Result<*>
        if (result is SuccessResult<*>) {
            val response = result.data as ShelfIssuesResponse
            // The tiles are built (a suspending step) before the shown ones are replaced, so two
            // reloads running at once each leave one page, not both.
            val items = FenlaTroViewModel.toIssueItems(viewModel, response.issueResponse, 0)
            issues.clear()
            issues.addAll(items)
            val uiStateFlow = viewModel.uiStateFlow
            // Compare-and-set retry: the update is rebuilt from the latest value until no
            // concurrent writer changed the state in between.
            while (true) {
                val oldState = uiStateFlow.value
                val newState = oldState.copy(isLoading = false, isRefreshing = false, currentPage = 0)
                if (uiStateFlow.compareAndSet(oldState, newState)) {
                    viewModel.loadedIssues.clear()
                    viewModel.loadedIssues.addAll(response.issueResponse)
                    AppUtils.logDebug(
                        timber.log.Timber.Forest,
                        "FenlaTroViewModel -> subscription -> registerIssueSubscriptions"
                    )
                    // The previous refresh job is cancelled before its replacement starts, so only
                    // one refresh runs per viewModel.
                    viewModel.refreshJob?.cancel(null)
                    viewModel.refreshJob = null
                    viewModel.refreshJob = viewModel.viewModelScope.launch {
                        FenlaTroLaunchCoroutine(1, viewModel)()
                    }
                    // The load job is started only once and then kept across refreshes.
                    if (viewModel.loadJob == null) {
                        viewModel.loadJob = viewModel.viewModelScope.launch {
                            FenlaTroLaunchCoroutine(2, viewModel)()
                        }
                    }
                    break
                }
            }
        }
        if (result is ErrorResult<*>) {
            val error = result.error
            timber.log.Timber.Forest.e("FenlaTroViewModel -> loadNewIssues error: ${error.message}")
            val uiStateFlow = viewModel.uiStateFlow
            // Refreshing is also cleared on error; otherwise the refresh indicator would never
            // stop.
            while (true) {
                val oldState = uiStateFlow.value
                val newState = oldState.copy(isLoading = false, isRefreshing = false, currentPage = 0)
                if (uiStateFlow.compareAndSet(oldState, newState)) {
                    break
                }
            }
        }
    }
}
