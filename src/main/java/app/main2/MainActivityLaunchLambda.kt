/*
 * Runs one start-up or drawer action inside a coroutine, chosen by index. The actions are: notices
 * and message dialogs, the toolbar logo and deletion guidance, opening the configured archive,
 * showing the imprint, sending feedback, logging out and showing device info. Any other index
 * forwards navigation events to the activity. Each branch gets its collaborators from the
 * MainActivity it was given: presenter, data manager, settings and helpers.
 */
package app.main2

import at.apa.pdfwlclient.ui.main.MainActivity
import android.widget.ImageView
import android.content.Intent
import app.archive.ArchiveOpener
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.getCalvitraDataConfig
import at.apa.pdfwlclient.ui.inappwebview.InAppWebViewActivity
import app.event.NavigationEventHolder
import logging.AppLog
import kotlinx.coroutines.CoroutineScope

class MainActivityLaunchLambda(val activity: MainActivity, val index: Int) {

    suspend fun run(scope: CoroutineScope) {


        when (index) {
            0 -> {
                activity.mainPresenter.loadIssueNotice()
                activity.mainPresenter.showMessageDialogs()
            }
            1 -> {
                val secondaryToolbarLogo = activity.binding.logoHolder.secondary as ImageView
                activity.mainPresenter.loadToolbarLogo(secondaryToolbarLogo)
                activity.mainPresenter.checkAutomaticDeletionGuidance()
            }
            2 -> {
                // runSuspended wraps the settings lookup, and its outcome is matched as
                // SuccessResult or ErrorResult; an error is only logged.
                val dataManagerSuspendCall = activity.dataManager.runSuspended {
                    activity.dataManager.settingsRepository.getCalvitraDataConfig(activity.clientSettingsHelper.clientSettings.menuArchiveCategoryKey)
                }
                when (dataManagerSuspendCall) {
                    is SuccessResult -> {
                        val calvitraRowConfig = dataManagerSuspendCall.value
                        val id = calvitraRowConfig.categoryId
                        val title = calvitraRowConfig.title
                        // A config without a category id opens nothing and logs nothing.
                        if (id != null) {
                            ArchiveOpener.openArchive(activity, id, title, false, true)
                        }
                    }
                    is ErrorResult -> {
                        AppLog.error(dataManagerSuspendCall.error, "Error while getting archive")
                    }
                }
            }
            3 -> {

                // The online imprint is used only when a connection is reported and its URL is
                // non-empty. For example, when offline, or online with an empty URL, the local
                // imprint file is shown in InAppWebViewActivity instead.
                if (activity.hasInternetConnection && activity.clientSettingsHelper.clientSettings.imprintUrl?.url?.isNotEmpty() == true) {
                    activity.clientSettingsHelper.clientSettings.imprintUrl?.let { activity.urlHelper.openWeblink(activity, it) }
                }
                else {
                    val url = activity.fileUtil.imprintFile.toString()
                    activity.startActivity(Intent(activity, InAppWebViewActivity::class.java).putExtra("WEBVIEWURL", url).putExtra("BUNDLE_WEBVIE_SIMPLE", true))
                }
            }
            4 -> {
                // Without an attached presenter view, no feedback email is started.
                activity.mainPresenter.view?.let { activity.mainPresenter.resourceStore.sendFeedbackEmail(it) }
            }
            5 -> {
                activity.mainPresenter.userStore.logoutUserOnBackend()
            }
            6 -> {
                activity.mainPresenter.showDeviceInfoDialog()
            }
            else -> {
                // Each emitted event goes to onNavigationEvent, and run does not return until this
                // collection ends.
                NavigationEventHolder.event.collect { activity.onNavigationEvent(it) }
            }
        }
    }

}
