/*
 * Fetches the earliest issue date for a content type, either among saved issues or among all
 * issues. On success it stores the date as the view model's pendingIssueId and then emits
 * MinDateSet on pagingState.
 */
package app.fenlatro

import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import logging.AppLog

/**
 * Loads the minimum issue date for [contentType], stores it in the view model
 * and emits it together with [refresh].
 */
class MinIssueDateFetchCoroutine(
    private val shouldShowDatePicker: Boolean,
    private val viewModel: FenlaTroViewModel,
    private val contentType: Int,
    private val refresh: Boolean,
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository
        val result: Result<*> = if (shouldShowDatePicker) {
            repository.minIssueDateSaved(contentType)
        } else {
            repository.minIssueDateAll(contentType)
        }

        if (result is SuccessResult) {
            // A success must carry a String; the same date is both stored and emitted, and refresh
            // is passed through unchanged.
            val minIssueDate = result.data as String
            AppLog.debug("FenlaTroViewModel -> getMinIssueDate onSuccess: " + minIssueDate)
            viewModel.pendingIssueId = minIssueDate
            viewModel.pagingState.emit(MinDateSet(minIssueDate, refresh))
        }

        // A failure is only logged, and nothing is stored or emitted.
        if (result is ErrorResult) {
            AppLog.error("FenlaTroViewModel -> getMinIssueDate exception = " + result.throwable.message)
        }
    }
}
