/*
 * Presenter that loads issue pages and the earliest issue date through DataManager and passes the
 * results to the attached FenlaTroFragment. Repository calls run on the caller's coroutine
 * context, while each view call is wrapped in withContext(Dispatchers.Main). The isFromDashboard
 * flag selects the saved-issue endpoints over the all-issue ones. getIssues expects its success
 * data to be a ShelfIssuesResponse, the type fetchFilteredIssues returns.
 */
package app.valraro

import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import app.data.DataManager
import app.issues2.AppPreferences
import logging.AppLog
import app.model2.DashboardIssueRequest
import app.model2.DashboardIssueRequestCriteria
import app.model2.ShelfIssuesRequest
import app.model2.ShelfIssuesRequestCriteria
import app.model2.ShelfIssuesResponse
import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import app.settings2.UserGuidanceDialogFragment
import app.settings2.UserGuidanceType
import app.ui.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenlaTroPresenter(val repository: DataManager, val settings: AppPreferences) : BasePresenter<FenlaTroFragment>() {

    /** The attached view; callers check it is attached first ([checkViewAttached]). */
    private fun mvpView(): FenlaTroFragment = getView()!!

    /**
     * Turns an already fetched Result into view updates and does no fetching itself. Any Result
     * subtype other than success or error leaves the view as the progress call left it.
     */
    suspend fun getIssues(response: Result<Any?>, rowConfigId: Int, loadMore: Boolean, pullToRefresh: Boolean) {
        AppLog.info("FenlaTroPresenter -> getIssues (loadMore=" + loadMore + ", pullToRefresh=" + pullToRefresh + ")");
        // Must come before mvpView(), whose !! throws if no view is attached.
        checkViewAttached();
        // Pull-to-refresh skips showProgress; first loads and loadMore both show it.
        if (!pullToRefresh) {
            withContext(Dispatchers.Main) {
                mvpView().showProgress()
            }
        }
        when (response) {
            is SuccessResult -> {
                // Throws ClassCastException if a success carries any other type.
                val issuesResponse = response.data as ShelfIssuesResponse
                for (issue in issuesResponse.issueResponse) {
                    // Each issue's downloaded flag is filled in before the switch to Main, so setData
                    // gets issues with the flag already set.
                    issue.isDownloaded = repository.settingsRepository.isIssueAvailable(issue.issueId)
                }
                withContext(Dispatchers.Main) {
                    mvpView().setData(loadMore, issuesResponse, rowConfigId, pullToRefresh)
                }
            }

            is ErrorResult -> {
                val error = response.exception
                AppLog.error(error, "FenlaTroPresenter -> getIssues exception=" + error.message)
                withContext(Dispatchers.Main) {
                    mvpView().setErrorMessage(pullToRefresh)
                }
            }


            else -> {}
        }
    }


    /**
     * An error is only logged as a warning and setMinIssueDate is not called, so the view keeps
     * any earlier date.
     */
    suspend fun getMinIssueDate(isFromDashboard: Boolean, rowConfigId: Int) {
        AppLog.info("FenlaTroPresenter" + "getMinIssueDate" + " (rowConfigId=" + rowConfigId + ", isFromDashboard=" + isFromDashboard + ")");
        checkViewAttached()
        val result: Result<String>

        if (!isFromDashboard) {
            result = repository.minIssueDateAll(rowConfigId)
        } else {
            result = repository.minIssueDateSaved(rowConfigId)
        }

        when (result) {
            is SuccessResult -> {
                val data = result.data
                withContext(Dispatchers.Main) {
                    mvpView().setMinIssueDate(data)
                }
            }

            is ErrorResult -> {
                val error = result.exception
                AppLog.warn("FenlaTroPresenter -> getMinIssueDate exception = " + error.message)
            }

            else -> {}
        }

    }


    /**
     * Returns the repository's Result unchanged and never touches the view. For example,
     * pageNum=2, pageSize=20, rowConfigId=7 and isFromDashboard=true send
     * DashboardIssueRequest(page=2, size=20, criteria with widgetConfigId=7) to getIssuesSaved.
     * With false, the same numbers go into a ShelfIssuesRequest sent to getIssues.
     */
    suspend fun fetchFilteredIssues(isFromDashboard: Boolean, rowConfigId: Int, pageSize: Int, pageNum: Int,
                                    dateTo: String): Result<ShelfIssuesResponse> {
        val result: Result<ShelfIssuesResponse>

        if (!isFromDashboard) {
            var issuesRequest = ShelfIssuesRequest(page = pageNum, size = pageSize,
                ShelfIssuesRequestCriteria(rowConfigId, dateTo))

            result = repository.getIssues(issuesRequest)
        } else {
            // saved
            var issuesRequest = DashboardIssueRequest(page = pageNum, size = pageSize,
                DashboardIssueRequestCriteria(dateTo, widgetConfigId = rowConfigId))

            result = repository.getIssuesSaved(issuesRequest)
        }
        return result
    }


    /**
     * Shows the guidance at most once per preference store, and only when availablePeriod is above
     * zero. Null settings, a null period or 0 skip it without touching the flag.
     */
    suspend fun showArchiveDatePickerGuidance(fragmentManager: FragmentManager) {
        // get period if there was any set
        val settings = repository.settingsRepository.getSettings()
        if (settings != null) {
            val availablePeriod = settings.availablePeriod
            if (availablePeriod != null && availablePeriod > 0) {
                // show guidance
                val preferences = this.settings.prefs
                if (preferences.getBoolean("USERGUIDANCE_SHOW_ARCHIVE_DATEPICKER", true)) {
                    // The flag is written false before the sheet is shown, so a failure in
                    // showBottomSheet still counts as shown.
                    preferences.edit().putBoolean("USERGUIDANCE_SHOW_ARCHIVE_DATEPICKER", false).apply()
                    val bsDialogFragment = UserGuidanceDialogFragment.newInstance(UserGuidanceType.USERGUIDANCE_ARCHIVE_DATEPICKER, 0, 0L)
                    bsDialogFragment.showBottomSheet(fragmentManager)
                }
            }
        }
    }

    /**
     * The item is hidden first, so it ends visible only when availablePeriod is above zero and
     * showWhenSaved is true. Null settings leave it hidden.
     */
    suspend fun updateMenuItemVisibility(menuItem_datePicker: MenuItem, showWhenSaved: Boolean) {
        menuItem_datePicker.setVisible(false)
        // get period if there was any set
        val settings = repository.settingsRepository.getSettings()
        if (settings != null) {
            val availablePeriod = settings.availablePeriod
            if (availablePeriod != null && availablePeriod > 0 && showWhenSaved) {
                menuItem_datePicker.setVisible(true)
            }
        }
    }

}
