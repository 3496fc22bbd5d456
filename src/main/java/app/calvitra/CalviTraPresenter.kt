/*
 * Loads the rows of the main list in two stages: first the row configs, then the shelf issues of
 * each row one after another. Each loaded row is pushed into the fragment's row adapter as soon as
 * it arrives. The fragment calls getCalviTraRows from its lifecycleScope and calls
 * performPeriodicRefresh on resume, which keeps the time of the last load in shared preferences.
 * Every UI step goes through getView(), so a missing view skips the UI work but not the network
 * calls.
 */
package app.calvitra

import androidx.lifecycle.lifecycleScope
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.DataManager
import app.issues2.AppPreferences
import logging.AppLog
import app.model2.ShelfIssuesRequest
import app.model2.ShelfIssuesRequestCriteria
import app.ui.BasePresenter
import app.util3.logDebug
import kotlinx.coroutines.launch

class CalviTraPresenter(
        private val shelfRepository: DataManager,
        private val localRepository: AppPreferences) : BasePresenter<CalviTraFragment>() {

    /**
     * When refreshing is true, a swipe started the load: the loading indicator is left alone and
     * the swipe spinner is stopped at the end. When it is false, the loading indicator is shown
     * now and hidden at the end.
     */
    suspend fun getCalviTraRows(refreshing: Boolean) {
        checkViewAttached()
        if(!refreshing) (getView() as CalviTraFragment?)?.showLoading()

        when (val result =  shelfRepository.getCalviTraRows()) {
            is SuccessResult -> {
                AppLog.logger.debug("getCalviTraRows: ${result.data}")
                val calvitraRows = result.data
                (getView() as CalviTraFragment?)?.calviTraRowAdapter?.run {
                    // The old rows are cleared before any new row is fetched, so the list stays
                    // empty while the per-row requests run.
                    rows.clear()
                    refreshItems()
                }
                // Rows are requested one at a time, each asking for page 0 of its category with
                // its own page size; a missing page size falls back to 1 and a missing category to
                // 0.
                calvitraRows.forEachIndexed { index, row ->
                    when (val result = shelfRepository.getShelfIssues(ShelfIssuesRequest(0, row.pageSize ?: 1, ShelfIssuesRequestCriteria(row.categoryId ?: 0)))) {
                        is SuccessResult -> {
                            // Before a row is shown, each of its issues is flagged as downloaded
                            // or not by the local availability check.
                            val shelfData = result.data
                            // check if item is already downloaded
                            shelfData.issueResponse.forEach{ it.isDownloaded = shelfRepository.settingsRepository.isIssueAvailable(it.issueId) as Boolean }
                            row.issueResponse = shelfData
                            logDebug(AppLog.logger, "getCalviTraRows -> getShelfIssues -> (pos: $index): calvitraRowConfig=$shelfData")
                            (getView() as CalviTraFragment?)?.calviTraRowAdapter?.run {
                                rows.add(row)
                                // Rows are appended in config order, and each insert is announced
                                // at its new last index.
                                notifyItemInserted(rows.size - 1)
                            }
                        }
                        is ErrorResult -> {
                            // A failed row is logged and skipped, so adapter positions can differ
                            // from config indices: if row 1 of three fails, config row 2 ends up
                            // at position 1.
                            AppLog.logger.error(result.e, "getCalviTraRows -> getShelfIssues -> (pos: $index): ${result.e.message}")
                        }
                    }
                }
                (getView() as CalviTraFragment?)?.run  {
                    // The spinner is turned off only if it is still running.
                    if(refreshing) binding!!.run {  if(swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false } else hideLoading()
                }
            }
            is ErrorResult -> {
                AppLog.logger.error(result.e, "getCalviTraRows error")
                (getView() as CalviTraFragment?)?.run  {
                    if(refreshing) binding!!.run {  if(swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false } else hideLoading()
                }
            }
        }
    }

    /**
     * Loads when the first row is empty or when more than REFRESH_AGE ms have passed since the
     * stored time. With no stored time the default 0 makes the age the whole clock value, so the
     * first call loads. Example: a check 10 minutes ago gives 600000 ms, which is under 900000, so
     * nothing loads.
     */
    fun performPeriodicRefresh(isFirstRowEmpty: Boolean) {
        if (isFirstRowEmpty || System.currentTimeMillis() - localRepository.sharedPreferences.getLong("LAST_CHECK_REST_CALVITRA", 0L) > REFRESH_AGE) {
            val currentTimeMillis = System.currentTimeMillis()
            val editor = localRepository.sharedPreferences.edit()
            // The time is saved before the load starts, so a failed load still counts as a check;
            // only an empty first row forces the next load sooner.
            editor.putLong("LAST_CHECK_REST_CALVITRA", currentTimeMillis)
            editor.apply()
            AppLog.logger.debug("CalviTra: 15 minutes passed, do call again")
            (getView() as CalviTraFragment?)?.run {
                AppLog.logger.debug("MAIN_CALVITRA -> onFetchingDataNeeded()")
                // Runs in the fragment's lifecycleScope, so the load is cancelled when that
                // lifecycle is destroyed.
                lifecycleScope.launch { calviTraPresenter.getCalviTraRows(false) }
            }
        }
    }

    companion object {
        private const val REFRESH_AGE = 15 * 60 * 1000 // in milliseconds, is 15 minutes
    }
}
