/*
 * Runs one splash start-up step picked by index, mostly forwarding to the activity's
 * splashPresenter. Index 0 runs SplashPresenterCoroutine with index 0 on the IO dispatcher.
 * Indexes 1 and 7 both patch the device. Others register the device, apply crash reporter keys,
 * delete marked issues, reset bookmark state or start the combined init calls. Any index not
 * matched, including negative ones, waits and then shows a feedback dialog.
 */
package app.splash

import androidx.appcompat.app.AlertDialog
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * One of the start-up steps of the splash screen, selected by [index].
 */
class SplashStartCoroutine(
    private val activity: SplashActivity,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                val presenter = activity.splashPresenter
                withContext(Dispatchers.IO, SplashPresenterCoroutine(presenter, 0))
            }
            1 -> {
                val presenter = activity.splashPresenter
                presenter.patchDeviceCall()
            }
            2 -> {
                val presenter = activity.splashPresenter
                presenter.doDeviceRegisterCall()
            }
            3 -> {
                activity.crashlyticsReporter.applyCustomKeys()
            }
            4 -> {
                val presenter = activity.splashPresenter
                presenter.deleteMarkedIssues()
            }
            5 -> {
                activity.bookmarkHelper.resetBookmarkState()
            }
            6 -> {
                val presenter = activity.splashPresenter
                presenter.doAllNecessaryInitCalls()
            }
            7 -> {
                val presenter = activity.splashPresenter
                presenter.patchDeviceCall()
            }
            8 -> {
                val presenter = activity.splashPresenter
                // The presenter's view is nullable, so no feedback email is sent when it is null.
                val view = presenter.view as SplashActivity?
                if (view != null) {
                    presenter.activityProvider.sendFeedbackEmail(view)
                }
            }
            else -> {
                // delay suspends and can be cancelled, so cancelling the coroutine within the
                // 20000 ms skips the log line and the dialog.
                delay(20000L)
                timber.log.Timber.Forest.d("SplashActivity -> Show feedback dialog after 20 seconds delay")
                val builder = AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                builder.setMessage(R.string.splashscreen_feedback_info)
                // show() returns the created dialog, which is kept in secondDialog;
                // setVisibleConditionToFalse runs only after the dialog is shown.
                activity.secondDialog = builder
                    .setPositiveButton(R.string.splashscreen_feedback_button, SplashDialogClickListener(activity, 4))
                    .setNegativeButton(R.string.cancel, SplashDialogClickListener(activity, 5))
                    .show()
                activity.setVisibleConditionToFalse()
            }
        }
    }
}
