/*
 * Presenter for a screen of type BaseIssueFragment that turns deep links into widget or issue
 * screens. handleDeepLink looks up a dashboard widget config by key and, when it has a category,
 * runs OpenWidgetArchiveAction. loadIssue resolves an issue either directly by id or through a
 * mutation shortcut, then hands the result to ShowDeepLinkIssueAction. Repository calls run in the
 * caller's coroutine context, while every UI step switches to Dispatchers.Main. updateWidgetStates
 * loads an issue's child issues, sets their read and current flags, attaches them to the parent
 * and passes them to the attached view.
 */
package app.main2

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.DataManager
import app.issue.IssueOpenMetaData
import app.issue.IssueOpener2
import app.model2.DashboardWidgetConfig
import app.model2.IssueResponse
import app.ui.BasePresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity
import logging.AppLog

class DeepLinkHandler(private val repository: DataManager) : BasePresenter<BaseIssueFragment>() {

    suspend fun handleDeepLink(lifecycleOwner: AppCompatActivity?, deepLinkKey: String?) {
        // The key is passed to the repository as given, even when null; an error result is only
        // logged, and nothing reaches the view.
        when (val result = repository.getDashboardWidgetConfigByKey(deepLinkKey)) {
            is SuccessResult -> {
                // A success result here must carry a DashboardWidgetConfig, or the cast fails.
                val config = result.result as DashboardWidgetConfig

                // A config without a categoryId is ignored silently; the category id is passed to
                // the action as it.
                config.categoryId?.let {
                    AppLog.d("deeplink -> onDeepLink, getDashboardWidgetConfigByKey $deepLinkKey -> open Fenlatro")

                    // The action is built and invoked on the main dispatcher.
                    withContext(Dispatchers.Main) {
                        val updateStatusAfterConsecutiveClick = OpenWidgetArchiveAction(lifecycleOwner, it, config)
                        updateStatusAfterConsecutiveClick.invoke()
                    }
                }
            }
            is ErrorResult -> {
                val e = result.result
                AppLog.e(e, "Error while getting DashboardWidgetConfigByKey")
            }
        }
    }

    suspend fun loadIssue(
        issueId: String?,
        pageId: String?,
        newsItemId: String?,
        mutationShortcut: String?,
        key: String?,
        linkToOpen: Int
    ) {
        val deepLinkAsString =
            "getIssueFromBackendById -> issueId=$issueId, pageId=$pageId, newsItemId=$newsItemId, mutationShortCut=$mutationShortcut, date=$key"
        AppLog.d(deepLinkAsString)

        checkViewAttached()
        withContext(Dispatchers.Main) {
            view?.showLoading()
        }

        // An issue id takes priority over a mutation shortcut; for example, issueId "" with
        // mutationShortcut "abc" goes down the mutation branch, and the key is sent along with the
        // shortcut.
        val resultWithIssue = if (!issueId.isNullOrEmpty()) {
            repository.getIssue(issueId)

        } else if (!mutationShortcut.isNullOrEmpty()) {
            when (val currentIssueByMutation = repository.getCurrentIssueByMutation(mutationShortcut, key)) {
                is SuccessResult -> {
                    // the mutation only yields the issue id, the issue itself is loaded by that id
                    val newIssueId = (currentIssueByMutation as SuccessResult<Int>).result.toString()
                    // The mutation's Int result is turned into a string id, for example 42 becomes
                    // "42".
                    repository.getIssue(newIssueId)
                }
                is ErrorResult -> {
                    // The error is wrapped again, so both branches give a value the action can
                    // handle in the same way.
                    ErrorResult((currentIssueByMutation as ErrorResult).result)
                }
            }
        } else {
            // When neither an id nor a shortcut is given, the action still runs, but with a null
            // result.
            null
        }

        withContext(Dispatchers.Main) {
            // The presenter itself is passed to the action, not the coroutine scope.
            ShowDeepLinkIssueAction(this@DeepLinkHandler, resultWithIssue, pageId, newsItemId, linkToOpen).onPerform()
        }
    }

    /**
     * Opens the issue [issueId] straight away (the attached screen's click on an issue that needs
     * no download), through the screen's issue opener with default metadata; reader and messages
     * go to [activity]. Nothing opens while no screen is attached.
     */
    suspend fun openIssue(activity: AppCompatActivity, issueId: String) {
        // Returns without opening anything when no screen is attached.
        val screen = view ?: return
        screen.issueOpenManager.openIssue2(issueId, IssueOpenMetaData(), IssueOpener2(activity, screen.issueOpenManager), null)
    }

    private suspend fun updateWidgetStates(issue: IssueResponse) {
        checkViewAttached()
        withContext(Dispatchers.Main) {
            view?.showLoading()
        }

        when (val result = repository.getIssuesByDashboardWidgetConfigId(issue.issueId)) {
            is SuccessResult -> {
                val listWithIssues = result.result

                // Each child's isRead comes from settingsRepository.isIssueAvailable for its own
                // id, and its isCurrent is copied from the parent issue.
                listWithIssues.forEach { updateTheStates ->
                    updateTheStates.isRead =
                        repository.settingsRepository.isIssueAvailable(updateTheStates.issueId)
                    updateTheStates.isCurrent =
                        issue.isCurrent
                }

                // With an empty list, childrenIssues keeps its old value, and neither hideLoading
                // nor onIssueParts is called.
                if (listWithIssues.isNotEmpty()) {
                    issue.childrenIssues = listWithIssues
                }

                withContext(Dispatchers.Main) {
                    if (listWithIssues.isNotEmpty()) {
                        view?.hideLoading()
                        view?.onIssueParts(listWithIssues, issue)
                    }
                }
            }
            is ErrorResult -> {
                val e = result.result
                withContext(Dispatchers.Main) {
                    // Failures are reported to the view as a snackbar rather than through the log.
                    view?.showSnackBar(
                        e, message = "Error while getIssuesByDashboardWidgetConfigId"
                    )
                }
            }
        }

    }
}
